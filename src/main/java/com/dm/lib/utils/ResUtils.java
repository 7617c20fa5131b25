/*
 * Each getter resolves a resource id against BaseApp's application context, so callers need no
 * Context of their own. Values follow the application's configuration and theme, not those of any
 * activity.
 */
package com.dm.lib.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import com.dm.lib.core.common.BaseApp;

/**
 * Resources read through the app context.
 */
public class ResUtils {

    public static String getString(@StringRes int id) {
        return BaseApp.getAppContext().getString(id);
    }

    public static int getColor(@ColorRes int id) {
        // ContextCompat chooses the theme-aware color lookup on newer platforms and the older one
        // below them.
        return ContextCompat.getColor(BaseApp.getAppContext(), id);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(BaseApp.getAppContext(), id);
    }

    /**
     * getDimension returns pixels as a float already scaled by density, e.g. 10dp at density 2
     * gives 20.0, and leaves rounding to the caller.
     */
    public static float getDimens(@DimenRes int id) {
        return BaseApp.getAppContext().getResources().getDimension(id);
    }

    public static int getInteger(@IntegerRes int id) {
        return BaseApp.getAppContext().getResources().getInteger(id);
    }
}
