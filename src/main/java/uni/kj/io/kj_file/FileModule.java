/*
 * Lets JS call select to open the system file picker, then reports the chosen file's absolute path
 * and name through a kept-alive callback. select must run first, since it stores the callback that
 * onActivityResult later uses for request code 200. Success and failure both send the same
 * filePath, fileName and error keys.
 */
package uni.kj.io.kj_file;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class FileModule extends WXModule {
    /**
     * Each select call replaces this, so results go to the latest caller.
     */
    private JSCallback mjsCallback;

    // json数组转字符串
    public String JSONArray2String(JSONArray jsonArray) {
        String result = "";
        // A null or empty array gives an empty string.
        if (jsonArray != null && jsonArray.size() > 0) {
            for (Object o : jsonArray) {
                if (o.equals("application/pdf")) {
                    continue;
                }
                result += o + "|";
            }
            // Drops the trailing "|" left by the loop, if any type was kept.
            result = result.isEmpty() ? result : result.substring(0, result.length() - 1);
        }
        return result;
    }

    // json数组转字符数组
    public String[] JSONArray2StrArr(JSONArray jsonArray) {
        // A null array throws here; select catches it and reports the message.
        return jsonArray.toArray(new String[jsonArray.size()]);
    }

    @JSMethod(uiThread = true)
    public void select(JSONObject options, JSCallback callback) {
        mjsCallback = callback;
        //设置mime类型
        JSONArray mimeTypes = null;
        try {
            // A missing key gives null, and a non-array value leaves mimeTypes null.
            mimeTypes = (JSONArray) options.get("mimeTypes");
        } catch (Exception e) {

        }
        JSONArray types = null;
        try {
            types = (JSONArray) options.get("types");
        } catch (Exception e) {

        }

        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, JSONArray2StrArr(mimeTypes));
            intent.setType(JSONArray2String(types));
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            ((Activity) mUniSDKInstance.getContext()).startActivityForResult(intent, 200);
        } catch (Exception e) {
            // Failure reply: empty path and name plus the exception message.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("filePath", "");
            jsonObject.put("fileName", "");
            jsonObject.put("error", e.getMessage());
            mjsCallback.invokeAndKeepAlive(jsonObject);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Code 200 matches this result to the picker started in select.
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            //获取文件Uri:真是路径:filePath
            Uri contentUri = data.getData();
            String filePath = FileTool.getFileAbsolutePath(mUniSDKInstance.getContext(), contentUri);
            // Keeps the text after the last slash, so /sdcard/a/b.txt gives b.txt.
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("filePath", filePath);

            jsonObject.put("fileName", fileName);

            jsonObject.put("error", "");

            mjsCallback.invokeAndKeepAlive(jsonObject);


        }

        // Every result still reaches the base class, matched or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
