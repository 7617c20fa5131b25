package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap location SDK's client. There is no location device here: the position is
 * the one the Java system property {@code dsh.location} gives as "lat,lng" (read at each fix),
 * by default {@link #DEFAULT_LOCATION}. Fixes arrive on the main thread, see
 * AMapLocationClientOption for how many.
 */
public class AMapLocationClient {
    public static final String DEFAULT_LOCATION = "30.2741,120.1551";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) {
                mListener.onLocationChanged(locate());
            }
            if (!mOption.onceLocation && mOption.interval > 0) {
                mHandler.postDelayed(this, mOption.interval);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.mListener = listener;
    }

    public void startLocation() {
        mHandler.removeCallbacks(mReport);
        mHandler.post(mReport);
    }

    public void stopLocation() {
        mHandler.removeCallbacks(mReport);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private static AMapLocation locate() {
        String setting = System.getProperty("dsh.location", DEFAULT_LOCATION);
        String[] parts = setting.split(",");
        try {
            AMapLocation location = new AMapLocation(0, "success");
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setTime(System.currentTimeMillis());
            return location;
        } catch (RuntimeException e) {
            return new AMapLocation(1, "dsh.location is not \"lat,lng\": " + setting);
        }
    }
}
