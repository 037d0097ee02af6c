// Stand-in for the uni-app runtime's WeChat sign-in callback screen; the sign-in service is not
// rebuilt: this screen signs nobody in and ends at once.
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
