/*
 * Base for fragments hosted by TextStickerActivity: it caches the host once the activity is
 * created, and subclasses must handle showing and returning to main.
 */
package com.dm.dsh.surface.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dm.dsh.surface.activity.TextStickerActivity;

public abstract class BaseEditFragment extends Fragment {

    protected TextStickerActivity activity;

    protected TextStickerActivity ensureEditActivity() {
        if (activity == null) {
            // The cast throws ClassCastException under any other host activity.
            activity = (TextStickerActivity) getActivity();
        }
        return activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ensureEditActivity();
    }

    public abstract void backToMain();

    public abstract void onShow();
}
