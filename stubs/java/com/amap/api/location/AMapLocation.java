package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap location SDK: one position fix. Error code 0 is a fix; any other code
 * comes with its reason in the error info. No address service is reached here, so province, city
 * and district are empty.
 */
public class AMapLocation extends Location {
    private final int mErrorCode;
    private final String mErrorInfo;

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.mErrorCode = errorCode;
        this.mErrorInfo = errorInfo;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }
}
