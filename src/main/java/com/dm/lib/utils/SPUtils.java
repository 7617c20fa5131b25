/*
 * Each instance wraps one private SharedPreferences file: getInstance uses the shared default file
 * and newInstance a named one. Reads return the stored value or the given default, and writes are
 * applied one key at a time.
 */
package com.dm.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dm.lib.core.common.BaseApp;

/**
 * Key-value storage in a SharedPreferences file of the app.
 */
public class SPUtils {

    private static final String DEFAULT_NAME = "sp_default";

    private final SharedPreferences mSp;

    private SPUtils(String name) {
        mSp = BaseApp.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return new SPUtils(DEFAULT_NAME);
    }

    public static SPUtils newInstance(String name) {
        return new SPUtils(name);
    }

    /**
     * Returns def when the key is absent; reading a key stored under another type throws
     * ClassCastException.
     */
    public String get(String key, String def) {
        return mSp.getString(key, def);
    }

    public int get(String key, int def) {
        return mSp.getInt(key, def);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a get
     * right after sees the new value.
     */
    public void save(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public void save(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }
}
