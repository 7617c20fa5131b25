package com.luck.picture.lib.config;

/**
 * Stand-in for the PictureSelector library: selection modes, and the result's extra.
 */
public final class PictureConfig {
    /**
     * One image: a tap on it picks it and closes the picker.
     */
    public static final int SINGLE = 1;
    /**
     * Several images, up to the maximum, confirmed with the done button.
     */
    public static final int MULTIPLE = 2;
    /**
     * The picks, an ArrayList of LocalMedia, in the result Intent.
     */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
