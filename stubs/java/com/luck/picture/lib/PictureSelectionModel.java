package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PictureSelector library: the picker's settings, then forResult opens it.
 */
public class PictureSelectionModel {
    private final PictureSelector mSelector;
    private final Intent mIntent = new Intent();

    PictureSelectionModel(PictureSelector selector) {
        this.mSelector = selector;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mIntent.putExtra(PictureSelectorActivity.EXTRA_MAX_SELECT_NUM, maxSelectNum);
        return this;
    }

    /**
     * @param mode PictureConfig.SINGLE or PictureConfig.MULTIPLE (the default)
     */
    public PictureSelectionModel selectionMode(int mode) {
        mIntent.putExtra(PictureSelectorActivity.EXTRA_SELECTION_MODE, mode);
        return this;
    }

    /**
     * Images shown as already picked.
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        mIntent.putParcelableArrayListExtra(PictureSelectorActivity.EXTRA_SELECTED, new ArrayList<>(selected));
        return this;
    }

    public void forResult(int requestCode) {
        mSelector.startForResult(mIntent, requestCode);
    }
}
