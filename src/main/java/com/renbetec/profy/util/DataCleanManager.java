/*
 * Empties the app's internal cache folder and, when external storage is mounted, its external
 * cache folder. Each folder's contents are deleted recursively, and the two folders themselves are
 * kept.
 */
package com.renbetec.profy.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Clears the app's cache folders.
 */
public class DataCleanManager {

    /**
     * 清除内部缓存和外部缓存的内容
     */
    public static void cleanApplicationData(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
        // The external cache is only touched while storage reports mounted. getExternalCacheDir
        // can still return null, and deleteFilesByDirectory returns early on null.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * 删除文件夹里的内容，文件夹本身保留
     */
    private static void deleteFilesByDirectory(File directory) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A subfolder is emptied before its own delete call, because File.delete fails on a
            // folder that still has entries. The result of delete is not checked.
            if (file.isDirectory()) {
                deleteFilesByDirectory(file);
            }
            file.delete();
        }
    }
}
