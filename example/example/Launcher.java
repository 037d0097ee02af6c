/*
 * Drives the example host from system properties. It builds a PageActivity intent from -Dmodule,
 * -Dmethod and -Doptions and lets Robolectric set it up, which calls the module's method. It then
 * reads the first activity the page started for a result and prints that activity's action, type,
 * MIME types and request code. Finally it feeds back RESULT_OK with -Duri as data, so the module's
 * onActivityResult runs and the page callback prints the answer.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the example host under Robolectric, plays the system picker with -Duri and prints what
 * the module did. Run: mvn test -Dtest=Launcher -Dmodule=... -Dmethod=... -Doptions=... -Duri=...
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class Launcher {
    @Test
    public void launch() {
        Intent page = PageActivity.intent(System.getProperty("module"), System.getProperty("method"),
                System.getProperty("options"));
        ShadowActivity shadow = shadowOf(Robolectric.buildActivity(PageActivity.class, page).setup().get());
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // Nothing was started when the module answered at once, for example with an error, and the
        // callback has already printed that answer.
        if (started == null) {
            System.out.println("started: nothing");
            return;
        }
        Intent intent = started.intent;
        System.out.println("started: " + intent.getAction() + ", type " + intent.getType() + ", mime types "
                + Arrays.toString(intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES))
                + ", request " + started.requestCode);
        // The result goes through the shadow, which calls PageActivity.onActivityResult with the
        // original request code, and that forwards it to the module.
        shadow.receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(System.getProperty("uri"))));
    }
}
