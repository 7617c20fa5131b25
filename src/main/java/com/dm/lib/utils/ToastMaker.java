package com.dm.lib.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.dm.lib.core.common.BaseApp;

/**
 * Short toasts from any thread: the toast is always shown on the main thread.
 */
public class ToastMaker {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(@StringRes int resId) {
        showShort(ResUtils.getString(resId));
    }

    public static void showShort(final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApp.getAppContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
