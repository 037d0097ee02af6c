/*
 * Keeps one lazily created shared instance whose public activity and application fields let other
 * classes reach Android objects; File_AppProxy fills in application at startup.
 */
package uni.kj.io.kj_file;

import android.app.Activity;
import android.app.Application;

public class CallBack {
    private static CallBack mSingleton = null;

    public Activity activity;
    public Application application;

    private CallBack() {
        //禁止外部通过关键字 new 创建示例对象
    }

    /**
     * Every call returns the same instance, created on first use.
     */
    public static CallBack getInstance() {
        //有值则直接返回, 无值则创建
        if (mSingleton == null) {
            //同步
            synchronized (CallBack.class) {
                //使用时生成实例
                if (mSingleton == null) {
                    mSingleton = new CallBack();
                }
            }
        }
        return mSingleton;
    }


}
