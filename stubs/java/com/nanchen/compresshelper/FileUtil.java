package com.nanchen.compresshelper;

import java.io.File;

/**
 * Stand-in for CompressHelper's FileUtil (com.nanchen:compresshelper, not served by any registry
 * here): file checks.
 */
public class FileUtil {

    public static boolean isFileExists(String path) {
        return new File(path).exists();
    }
}
