package com.dm.dsh.utils.jpush;

import com.dm.lib.core.common.BaseApp;

import cn.jpush.android.api.JPushInterface;

/**
 * This device's push id, sent with requests as jpush_device.
 */
public class JPushHelper {

    public static String getId() {
        return JPushInterface.getRegistrationID(BaseApp.getAppContext());
    }
}
