/*
 * Receives JPush broadcast intents, logs every extra, and dispatches on the action string to one
 * private handler per event. A custom message also signals CallBackMsgNotifyUtils with "1". An
 * opened notification hands its EXTRA JSON to DshJumper, which chooses the page to show. Intents
 * with no action or no extras are dropped, and any Throwable raised while handling is caught and
 * printed, so it never leaves onReceive.
 */
package com.dm.dsh.utils.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dm.dsh.utils.callback.CallBackMsgNotifyUtils;
import com.dm.dsh.utils.jump.DshJumper;
import com.dm.lib.utils.LogUtils;

import org.json.JSONException;

/**极光推送广播接收
 *
 */

public class JPushReceiver extends BroadcastReceiver {
    public static final String TAG = JPushReceiver.class.getSimpleName();

    public JPushReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The null check must come first because a switch on a null String throws
            // NullPointerException.
            if (intent.getAction() == null) return;

            Bundle bundle = intent.getExtras();
            // Every case reads from the extras, so a broadcast without them is ignored entirely.
            if (bundle == null) return;

            Log.e(TAG, "[JPushReceiver] onReceive : \naction : " + intent.getAction() + " \nextras : "
                    + printBundle(bundle));

            switch (intent.getAction()) {
                case "cn.jpush.android.intent.REGISTRATION":
                    //接收Registration Id
                    String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                    Log.e(TAG, "[JPushReceiver] 接收Registration Id : " + regId);
                    onReceiveRegistrationId(regId);
                    break;
                case "cn.jpush.android.intent.MESSAGE_RECEIVED":
                    String message = bundle.getString("cn.jpush.android.MESSAGE");
                    Log.e(TAG, "[JPushReceiver] 接收到推送下来的自定义消息 : " + message);
                    // Listeners are told before onReceiveMessage runs, and the value sent is
                    // always "1", not the message text.
                    CallBackMsgNotifyUtils.doCallBackMethod("1");
                    onReceiveMessage(context, message);
                    break;
                case "cn.jpush.android.intent.NOTIFICATION_RECEIVED":
                    int notifyId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                    Log.e(TAG, "[JPushReceiver] 接收到推送下来的通知 : ID = " + notifyId);
                    onReceiveNotification(notifyId);
                    break;
                // The EXTRA string is passed on unparsed; the JSONException that the handler
                // declares would land in the outer catch.
                case "cn.jpush.android.intent.NOTIFICATION_OPENED":
                    Log.e(TAG, "[JPushReceiver] 用户点击打开了通知，打开自定义的Activity");
                    //根据附加信息跳转
                    onReceiveNotificationOpened(context, bundle);
                    break;
                case "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK":
                    String extra = bundle.getString("cn.jpush.android.EXTRA");
                    Log.e(TAG, "[JPushReceiver] 用户收到到RICH PUSH CALLBACK : " + extra);
                    onReceiveRichPushCallback(context, extra);
                    break;
                case "cn.jpush.android.intent.CONNECTION":
                    // This value is read from the intent rather than the bundle, and false is used
                    // when the flag is missing.
                    boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                    LogUtils.w(TAG, "[JPushReceiver] 网络连接状态变化 : " + connected);
                    onReceiveConnectionChange(connected);
                    break;
                default:
                    Log.e(TAG, "[JPushReceiver] Unhandled intent : " + intent.getAction());
                    onReceiveUnhandled(context, intent);
            }
        } catch (Throwable throwable) {
            // Catching Throwable keeps a bad payload from crashing the receiver; the failure is
            // only printed.
            throwable.printStackTrace();
        }
    }

    private void onReceiveUnhandled(Context context, Intent intent) {

    }

    private void onReceiveConnectionChange(boolean connected) {

    }

    private void onReceiveRichPushCallback(Context context, String extra) {


    }

    private void onReceiveNotificationOpened(Context context, Bundle bundle) throws JSONException {
        // While the app is alive, a null or empty EXTRA leads to no navigation, because
        // DshJumper.parse returns early.
        DshJumper.jumpFromReceiver(context, bundle.getString("cn.jpush.android.EXTRA"));
    }

    private void onReceiveNotification(int notifyId) {

    }

    private void onReceiveMessage(Context context, String message) {

    }

    private void onReceiveRegistrationId(String regId) {

    }

    // 打印所有的 intent extra 数据
    private String printBundle(Bundle bundle) {
        // Produces one "\n\tkey:K, value:V" line per extra. For example, a single REGISTRATION_ID
        // extra of abc gives "\n\tkey:cn.jpush.android.REGISTRATION_ID, value:abc", and an empty
        // bundle gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append("\n\tkey:").append(key).append(", value:").append(bundle.get(key));
        }
        return sb.toString();
    }
}
