/*
 * Checks the sign-in and pay callback screens. Each must resolve from an explicit intent naming
 * the app's package, which proves the manifest declares it, and each must finish as soon as it is
 * created. The pay screen must also report RESULT_CANCELED.
 */
package com.obbenex.yawa.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXCallbackActivitiesTest {

    // The explicit Intent that WeChat, another app, sends back to this app.
    private static Intent fromWeChat(Class<? extends Activity> screen) {
        Intent intent = new Intent().setClassName("com.obbenex.yawa", screen.getName());
        // A null result means the manifest does not register the screen under that package name.
        // The test then fails before it launches anything.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        return intent;
    }

    @Test
    public void signInCallbackResolvesAndEnds() {
        Activity screen = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class))
                .setup().get();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void payCallbackResolvesAndEndsUnpaid() {
        Activity screen = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class))
                .setup().get();
        assertTrue(screen.isFinishing());
        // The unpaid outcome is checked through the shadow, because the result code is only set,
        // not delivered to a caller.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
