package com.dm.lib.utils;

import android.util.DisplayMetrics;

import com.dm.lib.core.common.BaseApp;

/**
 * The screen size, read from the app context's display metrics.
 */
public class DisplayInfoUtils {

    private final DisplayMetrics mMetrics;

    private DisplayInfoUtils() {
        mMetrics = BaseApp.getAppContext().getResources().getDisplayMetrics();
    }

    public static DisplayInfoUtils getInstance() {
        return new DisplayInfoUtils();
    }

    public int getWidthPixels() {
        return mMetrics.widthPixels;
    }
}
