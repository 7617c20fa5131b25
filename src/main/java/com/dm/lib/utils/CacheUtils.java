package com.dm.lib.utils;

import android.content.Context;
import android.text.format.Formatter;

import com.dm.lib.core.common.BaseApp;

import java.io.File;

/**
 * The app's cache folders: the internal one and, when there is one, the external one.
 */
public class CacheUtils {

    /**
     * The internal cache folder, ending with a separator.
     */
    public static String getCacheDir() {
        return BaseApp.getAppContext().getCacheDir().getAbsolutePath() + File.separator;
    }

    /**
     * The size of both cache folders, readable, e.g. "1.20 MB".
     */
    public static String getTotalCacheSize() {
        Context context = BaseApp.getAppContext();
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return Formatter.formatFileSize(context, size);
    }

    /**
     * Deletes everything inside both cache folders, keeping the folders.
     */
    public static void clearAllCache() {
        Context context = BaseApp.getAppContext();
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
