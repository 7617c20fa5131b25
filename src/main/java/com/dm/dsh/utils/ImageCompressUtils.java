package com.dm.dsh.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dm.lib.core.common.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks pictures before upload, on the calling thread, into a folder of the app's cache.
 */
public class ImageCompressUtils {

    /**
     * The longest side a compressed picture may keep, in pixels.
     */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * Writes a smaller JPEG copy of the picture to a new file of its own. When the source cannot
     * be read or the copy cannot be written, the source itself is returned; never null.
     */
    public static File compress(File source) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            return source;
        }
        try {
            File folder = compressFolder();
            folder.mkdirs();
            File target = File.createTempFile("compress_", ".jpg", folder);
            try (FileOutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            }
            return target;
        } catch (IOException e) {
            return source;
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Empties the folder of compressed pictures.
     */
    public static void deleteCompressFile() {
        FileUtils.delAllFile(compressFolder().getPath());
    }

    private static File compressFolder() {
        return new File(BaseApp.getAppContext().getCacheDir(), "compress");
    }
}
