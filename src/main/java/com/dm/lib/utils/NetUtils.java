/*
 * Reads the active network from the app context's ConnectivityManager, so callers can guard
 * network work with the returned flag and leave the user message to this method.
 */
package com.dm.lib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dm.dsh.R;
import com.dm.lib.core.common.BaseApp;

public class NetUtils {

    /**
     * True when a network is connected; otherwise tells the user and returns false.
     */
    public static boolean doWithCheckNet() {
        ConnectivityManager cm = (ConnectivityManager) BaseApp.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, and a network that exists but is not yet connected also
        // counts as offline.
        if (info != null && info.isConnected()) {
            return true;
        }
        // The toast text comes from the lib_net_unavailable string resource.
        ToastMaker.showShort(R.string.lib_net_unavailable);
        return false;
    }
}
