/*
 * Measures and empties the app's cache directories: the internal cache always, and the external
 * cache only when external storage is mounted. getTotalCacheSize adds the byte counts from the
 * recursive getFileSize and passes the total to formatSize for a short unit string. clearCache
 * walks the same two directories with the recursive deleteDir.
 */
package com.ixrorio.tiyu.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

// 缓存大小计算工具类
public class CacheUtil {
    public static void clearCache(Context context) {
        deleteDir(context.getCacheDir());
        //判断sdcard是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    // 递归删除子文件夹，及文件夹下所有文件
    private static boolean deleteDir(File dir) {
        // Children are deleted depth-first, so each directory is empty when its own delete runs.
        // The first child that fails stops the walk with false and leaves the remaining entries in
        // place. A plain file skips the loop and is deleted directly, and the directory passed in
        // is itself deleted last.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * 获取文件大小
     *
     * @param f 文件
     */
    @SuppressWarnings("resource")
    public static long getFileSize(File f) throws Exception {
        long size = 0;
        try {
            // listFiles gives null for a plain file or an unreadable directory. The exception that
            // follows is caught below, so such input counts as 0 bytes instead of failing the
            // call.
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFileSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     */
    public static String formatSize(double size) {
        // Each step divides by 1024, and the first unit whose next step is below 1 is used,
        // rounded half-up to two places. For example, 1536 bytes gives 1.5 kilobytes, megaByte is
        // below 1, so the result is "1.50K"; 5242880 gives "5.00M"; 512 gives "0.50K".
        double kiloByte = size / 1024;

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
    }

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFileSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFileSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }
}
