/*
 * Startup hook that stores the Application in the shared CallBack instance.
 */
package uni.kj.io.kj_file;

import android.app.Application;

import io.dcloud.weex.AppHookProxy;

public class File_AppProxy implements AppHookProxy {
    @Override
    public void onCreate(Application application) {
        CallBack.getInstance().application = application;

    }
}
