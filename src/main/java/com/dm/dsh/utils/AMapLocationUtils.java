package com.dm.dsh.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dm.lib.core.common.BaseApp;

/**
 * One position fix per start. The listener is called once, on the main thread, and the client
 * is stopped and let go right after.
 */
public class AMapLocationUtils {

    public interface OnLocationListener {
        void onLocationSuccess(AMapLocation location);

        /**
         * @param errorInfo readable reason, shown to the user
         */
        void onLocationFail(String errorInfo);
    }

    public static void start(final OnLocationListener listener) {
        final AMapLocationClient client = new AMapLocationClient(BaseApp.getAppContext());
        client.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                client.onDestroy();
                if (location.getErrorCode() == 0) {
                    listener.onLocationSuccess(location);
                } else {
                    listener.onLocationFail(location.getErrorInfo());
                }
            }
        });
        client.startLocation();
    }
}
