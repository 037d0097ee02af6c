/*
 * Exercises FileModule's select and onActivityResult directly, along with FileTool's handling of
 * document Uris. DataProvider is registered under the "media" and "downloads" authorities, so that
 * content queries return _data paths the test can predict.
 */
package uni.kj.io.kj_file;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FileModuleTest {

    // In place of the device's MediaStore and downloads providers: _data is made from the asked Uri and _id.
    public static class DataProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // The row holds a single value, which fits the one-column projection that FileTool
            // asks for.
            cursor.addRow(new Object[]{"/storage" + uri.getPath() + (args == null ? "" : "/" + args[0])});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true lets Robolectric register the provider. The insert, delete and update
            // operations are not used and do nothing.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * A successful answer carries an empty error string rather than omitting it.
     */
    private static void assertAnswer(String path, String name, Object answer) {
        JSONObject json = (JSONObject) answer;
        assertEquals(path, json.get("filePath"));
        assertEquals(name, json.get("fileName"));
        assertEquals("", json.get("error"));
    }

    @Test
    public void pickAnswersPathAndName() throws Exception {
        // A plain Activity hosts the module here, so results are handed to the module by hand
        // rather than forwarded by a page.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        FileModule module = new FileModule();
        module.mUniSDKInstance = new WXSDKInstance(page);
        List<Object> answers = new ArrayList<>();
        // answers::add serves as the callback, keeping each answer in the order it arrives.
        module.select(JSON.parseObject("{\"mimeTypes\":[\"text/plain\"],\"types\":[\"text/plain\"]}"), answers::add);
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();

        File file = new File(page.getFilesDir(), "a.txt");
        file.createNewFile();
        // A file Uri needs no provider, and the expected name is the file's last path segment.
        module.onActivityResult(started.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertAnswer(file.getPath(), "a.txt", answers.get(0));

        // The provider is registered only after the file case, which shows that file Uris resolve
        // without it.
        Robolectric.setupContentProvider(DataProvider.class, "media");
        Uri picked = Uri.parse("content://media/external/file/b.txt");
        module.onActivityResult(started.requestCode, Activity.RESULT_OK, new Intent().setData(picked));
        // This Uri is not a document Uri, so FileTool falls back to the generic query:
        // /external/file/b.txt becomes "/storage/external/file/b.txt".
        assertAnswer("/storage/external/file/b.txt", "b.txt", answers.get(1));

        // Request code 201 is not the picker's code of 200, so the module ignores it and no third
        // answer appears.
        module.onActivityResult(201, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(2, answers.size());

        // A types list of only PDF still opens the picker.
        module.select(JSON.parseObject("{\"mimeTypes\":[\"application/pdf\"],\"types\":[\"application/pdf\"]}"), answers::add);
        // The second select starts the picker again and answers nothing until a result arrives.
        assertEquals(200, shadowOf(page).getNextStartedActivityForResult().requestCode);
        assertEquals(2, answers.size());
    }

    @Test
    public void documentUrisResolveByProvider() {
        // Calls FileTool directly with Uris built by DocumentsContract.buildDocumentUri, one case
        // for each branch of document id decoding.
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(DataProvider.class, "media");
        Robolectric.setupContentProvider(DataProvider.class, "downloads");
        String downloads = "com.android.providers.downloads.documents";
        assertEquals(Environment.getExternalStorageDirectory() + "/Download/a.txt", path(context,
                "com.android.externalstorage.documents", "primary:Download/a.txt"));
        assertEquals("/sdcard/x.pdf", path(context, downloads, "raw:/sdcard/x.pdf"));
        assertEquals("/storage/public_downloads/7", path(context, downloads, "7"));
        // The media branch queries the images external content Uri with "12" as its argument,
        // giving "/storage/external/images/media/12".
        assertEquals("/storage/external/images/media/12", path(context,
                "com.android.providers.media.documents", "image:12"));
    }

    /**
     * Wraps the authority and id into a document Uri so that each assertion names only the inputs.
     */
    private static String path(Context context, String authority, String documentId) {
        return FileTool.getFileAbsolutePath(context, DocumentsContract.buildDocumentUri(authority, documentId));
    }
}
