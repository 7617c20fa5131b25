package com.utils;

import android.os.Environment;

import java.io.File;

/**
 * Stand-in for the MP3 recorder library's com.utils.FileUtils (not served by any registry here):
 * where recordings are kept.
 */
public class FileUtils {

    /**
     * The recordings folder on external storage, ending with a separator so a file name can be
     * appended.
     */
    public static String getAppPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "AudioRecord" + File.separator;
    }
}
