/*
 * Both calls get the InputMethodManager from the view's own context. Showing targets the view
 * itself, while hiding needs only its window token, which is null until the view is attached.
 */
package com.dm.lib.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows or hides the soft keyboard for a view's window.
 */
public class InputMethodUtils {

    public static void show(View view) {
        getManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hide(View view) {
        getManager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager getManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
