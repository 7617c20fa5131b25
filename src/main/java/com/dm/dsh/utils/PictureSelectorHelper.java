package com.dm.dsh.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the image picker for an Activity or a Fragment; the picks come back to that caller's
 * onActivityResult with the request code given here.
 */
public class PictureSelectorHelper {

    private final PictureSelectionModel mModel;
    private final int mRequestCode;

    private PictureSelectorHelper(PictureSelector selector, int requestCode) {
        mModel = selector.openGallery(PictureMimeType.ofImage());
        mRequestCode = requestCode;
    }

    public static PictureSelectorHelper with(Fragment fragment, int requestCode) {
        return new PictureSelectorHelper(PictureSelector.create(fragment), requestCode);
    }

    public static PictureSelectorHelper with(Activity activity, int requestCode) {
        return new PictureSelectorHelper(PictureSelector.create(activity), requestCode);
    }

    /**
     * @param selected images shown as already picked
     */
    public static PictureSelectorHelper with(Activity activity, int requestCode, List<LocalMedia> selected) {
        PictureSelectorHelper helper = with(activity, requestCode);
        helper.mModel.selectionMedia(selected);
        return helper;
    }

    public PictureSelectorHelper maxSelectNum(int maxSelectNum) {
        mModel.maxSelectNum(maxSelectNum);
        return this;
    }

    public PictureSelectorHelper singleMode(boolean single) {
        mModel.selectionMode(single ? PictureConfig.SINGLE : PictureConfig.MULTIPLE);
        return this;
    }

    /**
     * The picker here has no crop step, so the picked file is used whole.
     */
    public PictureSelectorHelper enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectorHelper selectPhoto() {
        mModel.forResult(mRequestCode);
        return this;
    }

    /**
     * The picked files' paths, or null when the result is not this picker's or was cancelled.
     */
    public List<String> selectResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != mRequestCode || resultCode != Activity.RESULT_OK) {
            return null;
        }
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            paths.add(media.getPath());
        }
        return paths;
    }
}
