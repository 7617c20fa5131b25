package com.dm.dsh.widgat.editimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes the image file at a path; a null or missing path gives null.
 */
public class IMGFileDecoder implements IMGDecoder {

    private String path;

    public IMGFileDecoder(String path) {
        this.path = path;
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
        return BitmapFactory.decodeFile(path, options);
    }
}
