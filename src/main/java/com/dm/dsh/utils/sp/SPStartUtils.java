/*
 * Detects the first launch of a new app version by comparing a version code stored in the
 * "start_first" preferences with the current one.
 */
package com.dm.dsh.utils.sp;

import com.dm.lib.utils.AppInfoUtils;
import com.dm.lib.utils.SPUtils;

public class SPStartUtils {

    private static final String KEY_VERSION = "version";

    private SPUtils sp = SPUtils.newInstance("start_first");

    private SPStartUtils() {
    }

    public static SPStartUtils instance() {
        return new SPStartUtils();
    }

    public boolean isFirst() {
        int version = sp.get(KEY_VERSION, 0);
        // An unsaved version defaults to 0. With current version 310, a stored 0 gives true, while
        // a stored 305 gives false because it is not below 300.
        return version != AppInfoUtils.getVersionCode() && version < 300;
    }

    public void setStarted() {
        sp.save(KEY_VERSION, AppInfoUtils.getVersionCode());
    }

}
