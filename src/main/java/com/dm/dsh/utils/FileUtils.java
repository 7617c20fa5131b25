package com.dm.dsh.utils;

import com.dm.lib.core.common.BaseApp;

import java.io.File;

/**
 * The app's own folders. (EditWorksViewActivity's getAppPath belongs to com.utils.FileUtils.)
 */
public class FileUtils {

    /**
     * The folder of the edited work pictures, in the app's files, made when missing. Its files
     * stay until the next publish starts.
     */
    public static File createEditWorksFolders() {
        File folder = new File(BaseApp.getAppContext().getFilesDir(), "edit_works");
        folder.mkdirs();
        return folder;
    }

    /**
     * Deletes everything inside the folder, keeping the folder itself.
     */
    public static void delAllFile(String folderPath) {
        File[] files = new File(folderPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                delAllFile(file.getPath());
            }
            file.delete();
        }
    }
}
