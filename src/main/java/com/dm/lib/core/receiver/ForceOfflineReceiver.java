package com.dm.lib.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.dm.lib.core.common.BaseApp;
import com.dm.lib.utils.ToastMaker;

/**
 * Forces the user offline: {@link #send(int, String)} broadcasts inside the app, and the receiver
 * that {@link BaseApp} registers shows the message, closes every screen and starts the app again
 * from its launcher screen, so the user has to sign in again.
 * Anything else that must drop the signed-in state can listen for {@link #ACTION} too.
 */
public class ForceOfflineReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.dm.lib.action.FORCE_OFFLINE";
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_MESSAGE = "message";

    public static void register(Context context) {
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(new ForceOfflineReceiver(), new IntentFilter(ACTION));
    }

    public static void send(int code, String message) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(EXTRA_CODE, code);
        intent.putExtra(EXTRA_MESSAGE, message);
        LocalBroadcastManager.getInstance(BaseApp.getAppContext()).sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ToastMaker.showShort(intent.getStringExtra(EXTRA_MESSAGE));
        BaseApp.finishAllActivity();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(launch);
    }
}
