/*
 * Reads assets/dcloud_uniplugins.json once at app start into nativePlugins, then builds every
 * hooksClass named there and hands it this application. moduleClass later searches the same parsed
 * array, so it only works after onCreate has filled the array. The static create method builds
 * classes by name for both the hooks here and the modules that PageActivity loads.
 */
package example;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.weex.AppHookProxy;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Example host: does the uni-app runtime's part at app start. It reads assets/dcloud_uniplugins.json,
 * creates each hooksClass and calls its onCreate(this).
 */
public class ExampleApplication extends Application {
    /**
     * Stays null until onCreate parses the asset, so a lookup made earlier throws
     * NullPointerException.
     */
    private JSONArray nativePlugins;

    @Override
    public void onCreate() {
        super.onCreate();
        // A missing asset or malformed JSON becomes an IllegalStateException, so the app fails at
        // start instead of running with no plugins.
        try (InputStream in = getAssets().open("dcloud_uniplugins.json")) {
            nativePlugins = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONArray("nativePlugins");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Entries without hooksClass are skipped. A named class must implement AppHookProxy, or
        // the cast throws ClassCastException.
        for (Object entry : nativePlugins) {
            String hooksClass = ((JSONObject) entry).getString("hooksClass");
            if (hooksClass != null) {
                ((AppHookProxy) create(hooksClass)).onCreate(this);
            }
        }
    }

    // 按名字找模块的类名
    public String moduleClass(String name) {
        // Only entries of type "module" count, and the first matching name wins if a name appears
        // twice. Every entry must carry a plugins array.
        for (Object entry : nativePlugins) {
            for (Object plugin : ((JSONObject) entry).getJSONArray("plugins")) {
                JSONObject json = (JSONObject) plugin;
                if ("module".equals(json.getString("type")) && name.equals(json.getString("name"))) {
                    return json.getString("class");
                }
            }
        }
        // An unknown name throws instead of returning null.
        throw new IllegalArgumentException("no module " + name);
    }

    /**
     * The class needs an accessible no-argument constructor. Any reflective failure is wrapped as
     * an IllegalStateException.
     */
    static Object create(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
