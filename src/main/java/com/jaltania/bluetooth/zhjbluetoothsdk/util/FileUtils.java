/*
 * Creates directories, deletes files and whole trees, and reads a file into memory in one piece.
 * Each helper reports failure through its return value (false or an empty array) rather than by
 * throwing.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers for dial downloads and uploads.
 */
public class FileUtils {

    public static boolean createDirectory(String path) {
        File dir = new File(path);
        // True when the directory already exists or could be made together with its parents; false
        // when the path names an existing file.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Deletes the directory with everything in it.
     */
    public static boolean deleteDirectory(File dir) {
        File[] children = dir.listFiles();
        // listFiles gives null for a plain file or an unreadable directory; then only dir itself
        // is deleted.
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Children go first because File.delete fails on a non-empty directory; a
                    // child that stays behind makes the final delete return false.
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    /**
     * The whole file, or an empty array when it cannot be read.
     */
    public static byte[] readFileBytes(File file) {
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            int read;
            // read may return fewer bytes than asked, so the loop continues until the buffer is
            // full or the stream ends.
            while (offset < bytes.length && (read = in.read(bytes, offset, bytes.length - offset)) != -1) {
                offset += read;
            }
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
}
