package com.luck.picture.lib.config;

/**
 * Stand-in for the PictureSelector library: the kinds of media the gallery offers. Only images
 * are offered here.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
