/*
 * Built in two steps, with(activity) then permissions(...), and run by request. request hands the
 * stored list to AndPermission's runtime request and maps its granted and denied callbacks onto
 * the listener.
 */
package com.dm.lib.core.permission;

import android.app.Activity;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * Asks for runtime permissions through AndPermission: {@link PermissionListener#onSuccess()} once
 * all of them are granted, {@link PermissionListener#onFailed()} otherwise, on the main thread.
 */
public class PermissionHelper {

    private final Activity mActivity;
    private String[] mPermissions;

    private PermissionHelper(Activity activity) {
        mActivity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionHelper permissions(String... permissions) {
        // The varargs array is stored as given; request uses whatever was set here last.
        mPermissions = permissions;
        return this;
    }

    public void request(final PermissionListener listener) {
        AndPermission.with(mActivity)
                .runtime()
                .permission(mPermissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The list of granted names is not passed on, so the listener learns only
                        // which outcome it was.
                        listener.onSuccess();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        listener.onFailed();
                    }
                })
                .start();
    }

    public interface PermissionListener {

        void onSuccess();

        void onFailed();
    }
}
