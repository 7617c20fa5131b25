package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the Umeng social SDK: an image to share, a bitmap or a URL.
 */
public class UMImage extends BaseMediaObject {
    private Bitmap mBitmap;
    private String mUrl;

    public UMImage(Context context, Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    public UMImage(Context context, String url) {
        this.mUrl = url;
    }
}
