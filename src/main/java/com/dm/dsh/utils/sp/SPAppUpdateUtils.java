package com.dm.dsh.utils.sp;

import com.dm.lib.utils.AppInfoUtils;

public class SPAppUpdateUtils {

    private SPAppUpdateUtils() {
    }

    public static SPAppUpdateUtils instance() {
        return new SPAppUpdateUtils();
    }

    /**
     * True when the server's version code is above the installed one, e.g. 121 against 120.
     */
    public boolean isNew(int versionCode) {
        return versionCode > AppInfoUtils.getVersionCode();
    }
}
