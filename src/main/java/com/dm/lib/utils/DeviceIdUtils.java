package com.dm.lib.utils;

import java.util.UUID;

/**
 * A stable id for this install: made once and kept in the app's storage.
 */
public class DeviceIdUtils {

    private static final String SP_NAME = "device_id";
    private static final String KEY_ID = "id";

    public static synchronized String getId() {
        SPUtils sp = SPUtils.newInstance(SP_NAME);
        String id = sp.get(KEY_ID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.save(KEY_ID, id);
        }
        return id;
    }
}
