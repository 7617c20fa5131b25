package com.dm.dsh.widgat.editimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image source into a Bitmap with the given options (inJustDecodeBounds, inSampleSize).
 * Returns null when there is no bitmap, as for a bounds-only pass or an unreadable source.
 */
public interface IMGDecoder {

    Bitmap decode(BitmapFactory.Options options);
}
