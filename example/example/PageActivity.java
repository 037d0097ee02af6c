package example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.lang.reflect.Method;

/**
 * Example host: does the uni-app runtime's part for a page. It creates the module that the page
 * names, calls its @JSMethod method with the page's options and a callback that prints what it
 * gets, and hands its activity results on to the module.
 */
public class PageActivity extends Activity {
    public static final String MODULE = "module";
    public static final String METHOD = "method";
    public static final String OPTIONS = "options";

    private WXModule module;
    // The last JSON the module answered the page with.
    public Object answer;

    // The Intent of a page that calls a module's method with the given options JSON.
    public static Intent intent(String moduleName, String method, String options) {
        return new Intent().putExtra(MODULE, moduleName).putExtra(METHOD, method).putExtra(OPTIONS, options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String name = ((ExampleApplication) getApplication()).moduleClass(intent.getStringExtra(MODULE));
        module = (WXModule) ExampleApplication.create(name);
        module.mUniSDKInstance = new WXSDKInstance(this);
        JSCallback callback = data -> {
            answer = data;
            System.out.println("callback: " + JSON.toJSONString(data));
        };
        try {
            Method method = module.getClass().getMethod(intent.getStringExtra(METHOD), JSONObject.class, JSCallback.class);
            if (method.isAnnotationPresent(JSMethod.class)) {
                method.invoke(module, JSON.parseObject(intent.getStringExtra(OPTIONS)), callback);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        module.onActivityResult(requestCode, resultCode, data);
    }
}
