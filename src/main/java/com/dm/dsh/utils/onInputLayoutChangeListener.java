package com.dm.dsh.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the bottom of the window's visible area (it moves up when the soft keyboard opens) and
 * reports each change with the value before it. The first layout only records the value.
 */
public abstract class onInputLayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View mRootView;
    private final Rect mRect = new Rect();
    private int mOldBottom = -1;

    public onInputLayoutChangeListener(View rootView) {
        mRootView = rootView;
    }

    @Override
    public void onGlobalLayout() {
        mRootView.getWindowVisibleDisplayFrame(mRect);
        int bottom = mRect.bottom;
        if (mOldBottom != -1 && bottom != mOldBottom) {
            onLayoutChange(bottom, mOldBottom);
        }
        mOldBottom = bottom;
    }

    public abstract void onLayoutChange(int bottom, int oldBottom);
}
