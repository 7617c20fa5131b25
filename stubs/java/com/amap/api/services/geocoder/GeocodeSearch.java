package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

/**
 * Stand-in for the AMap search SDK's geocoder. The address service is AMap's server, which can't
 * be reached here: a reverse geocode always answers, later on the main thread, with the query's
 * own coordinates as the address, "lat,lng".
 */
public class GeocodeSearch {
    /**
     * Coordinates in AMap's own system.
     */
    public static final String AMAP = "autonavi";
    private static final int SUCCESS = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.mListener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LatLonPoint point = query.getPoint();
                String address = String.format(Locale.US, "%.6f,%.6f", point.getLatitude(), point.getLongitude());
                if (mListener != null) {
                    mListener.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(address)), SUCCESS);
                }
            }
        });
    }
}
