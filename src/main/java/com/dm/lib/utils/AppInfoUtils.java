/*
 * Both getters share one lookup of the app's own package with flags 0, so each call asks the
 * PackageManager again; the checked NameNotFoundException is rethrown as an unchecked
 * IllegalStateException.
 */
package com.dm.lib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dm.lib.core.common.BaseApp;

/**
 * The app's own version, from its package info.
 */
public class AppInfoUtils {

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    private static PackageInfo getPackageInfo() {
        Context context = BaseApp.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
