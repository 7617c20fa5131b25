package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PictureSelector library: opens the picker (PictureSelectorActivity) for an
 * Activity or a support Fragment, whose onActivityResult then gets the picks.
 */
public final class PictureSelector {
    private final Activity mActivity;
    private final Fragment mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.mActivity = activity;
        this.mFragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /**
     * @param mimeType PictureMimeType.ofImage(): images are all the picker offers
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    /**
     * The picks in a picker result, as a new list on each call.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> picks = data.getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        return picks == null ? new ArrayList<LocalMedia>() : new ArrayList<>(picks);
    }

    void startForResult(Intent intent, int requestCode) {
        intent.setClass(mActivity, PictureSelectorActivity.class);
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }
}
