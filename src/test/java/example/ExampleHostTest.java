/*
 * Runs ExampleApplication and PageActivity under Robolectric with the packaged
 * dcloud_uniplugins.json. It checks that the registered hook received the application at start. It
 * also checks that the kj_file module's select either starts a picker or answers an error at once.
 */
package example;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import uni.kj.io.kj_file.CallBack;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleHostTest {

    /**
     * setup runs onCreate, so the select call and any immediate answer have already happened when
     * this returns.
     */
    private static PageActivity select(String options) {
        return Robolectric.buildActivity(PageActivity.class, PageActivity.intent("kj_file", "select", options))
                .setup().get();
    }

    @Test
    public void appStartRunsTheRegisteredHook() {
        // assertSame shows that the hook stored this very application instance, not just an equal
        // object.
        assertSame(RuntimeEnvironment.getApplication(), CallBack.getInstance().application);
    }

    @Test
    public void selectOpensThePickerForTheGivenTypes() {
        PageActivity page = select("{\"mimeTypes\":[\"text/plain\",\"image/png\"],"
                + "\"types\":[\"text/plain\",\"application/pdf\",\"image/png\"]}");
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        // Two values are expected to differ here. The intent type is the mimeTypes list joined
        // with "|", giving "text/plain|image/png". EXTRA_MIME_TYPES holds only mimeTypes, so
        // application/pdf from types is absent.
        assertEquals(200, started.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        assertTrue(started.intent.hasCategory(Intent.CATEGORY_OPENABLE));
        assertEquals("text/plain|image/png", started.intent.getType());
        assertArrayEquals(new String[]{"text/plain", "image/png"},
                started.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        // No answer is expected until a result comes back.
        assertNull(page.answer);
    }

    @Test
    public void selectWithoutMimeTypesAnswersTheError() {
        PageActivity page = select("{\"types\":[\"text/plain\"]}");
        // Without mimeTypes no picker starts. The answer arrives at once with empty filePath and
        // fileName and a non-empty error.
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        JSONObject answer = (JSONObject) page.answer;
        assertEquals("", answer.get("filePath"));
        assertEquals("", answer.get("fileName"));
        assertTrue(answer.getString("error").length() > 0);
    }
}
