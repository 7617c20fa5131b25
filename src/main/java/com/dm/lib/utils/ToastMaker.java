/*
 * Both overloads end in the String one, and the resource overload first resolves its text through
 * ResUtils. On the main thread the toast is made at once with the app context. From another
 * thread, a Runnable posted to the main Handler repeats the same call, which then takes the
 * main-thread branch.
 */
package com.dm.lib.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.dm.lib.core.common.BaseApp;

/**
 * Short toasts from any thread: off the main thread the toast is posted to it.
 */
public class ToastMaker {

    /**
     * Bound to the main looper, which Looper.getMainLooper returns from any thread, so the class
     * may first load on a background thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(@StringRes int resId) {
        showShort(ResUtils.getString(resId));
    }

    public static void showShort(final String msg) {
        // A thread with no looper gets null from myLooper, which also fails this test and is
        // posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApp.getAppContext(), msg, Toast.LENGTH_SHORT).show();
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                showShort(msg);
            }
        });
    }
}
