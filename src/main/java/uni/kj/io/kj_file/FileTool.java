/*
 * Maps a picked Uri to a filesystem path. A file Uri gives its path directly, and Uris from the
 * external-storage, downloads and media document providers are decoded from their document id. Any
 * other content Uri is queried for its _data column, and null is returned when nothing fits.
 */
package uni.kj.io.kj_file;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class FileTool {

    // 根据Uri获取文件的绝对路径, 取不到则返回 null
    public static String getFileAbsolutePath(Context context, Uri uri) {
        // This is checked first because a file Uri has no provider authority to match.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String authority = uri.getAuthority();
        // 外部存储文档, id 如 "primary:Download/a.txt"
        if ("com.android.externalstorage.documents".equals(authority)) {
            String id = DocumentsContract.getDocumentId(uri);
            // The part before the first colon is dropped: "primary:Download/a.txt" becomes
            // "<external storage>/Download/a.txt".
            return Environment.getExternalStorageDirectory() + "/" + id.substring(id.indexOf(':') + 1);
        }
        // 下载文档, id 如 "raw:/abs/path" 或数字
        if ("com.android.providers.downloads.documents".equals(authority)) {
            String id = DocumentsContract.getDocumentId(uri);
            // An id of the form "raw:" carries an absolute path, so "raw:/sdcard/x.pdf" gives
            // "/sdcard/x.pdf".
            if (id.startsWith("raw:")) {
                return id.substring("raw:".length());
            }
            Uri downloadUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
            return getDataColumn(context, downloadUri, null, null);
        }
        // 媒体文档, id 如 "image:12"
        if ("com.android.providers.media.documents".equals(authority)) {
            // "image:12" splits into "image" and "12", and the second part becomes the _id
            // selection argument. A prefix other than image, video or audio returns null.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            Uri contentUri = null;
            if ("image".equals(split[0])) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(split[0])) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(split[0])) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            return contentUri == null ? null : getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
        }
        // This fallback covers any other content authority by querying the Uri itself.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    // 查询 Uri 对应的 _data 列
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // The try block closes the cursor. A null or empty cursor gives null, and a missing _data
        // column makes getColumnIndexOrThrow throw IllegalArgumentException.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        }
        return null;
    }
}
