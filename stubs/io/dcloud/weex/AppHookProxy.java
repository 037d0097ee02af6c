// Stand-in for the uni-app runtime's app start hook; not the real runtime.
package io.dcloud.weex;

import android.app.Application;

public interface AppHookProxy {
    void onCreate(Application application);
}
