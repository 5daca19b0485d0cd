/*
 * File helpers for the avatar flow: one saves a bitmap as a JPEG at a given path, the other turns
 * a picked Uri into a readable file path. When the provider exposes no real path, the content is
 * copied to the cache directory.
 */
package com.ixrorio.tiyu.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 把图片以 JPEG 写到 path，已有文件被覆盖；失败返回 null
     */
    public static File saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // The result of mkdirs is not checked; if it fails, the FileOutputStream below throws and
        // the method returns null.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uri 转文件路径：file:// 直接取路径，content:// 先查 _data 列，查不到时把内容复制到缓存目录
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a plain path, so "/sdcard/a.jpg" comes back
        // unchanged.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // The query asks for the _data column. Providers that lack it, return it empty or
            // throw all fall through to the copy below.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index >= 0 && !TextUtils.isEmpty(cursor.getString(index))) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The name is made unique per millisecond. The copy is left in the cache directory for
            // the caller.
            File copy = new File(context.getCacheDir(), "uri_" + System.currentTimeMillis());
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                // By this point FileOutputStream has already created an empty copy file, and it is
                // left behind.
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                return copy.getPath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Any other scheme, for example http, has no local path.
        return null;
    }
}
