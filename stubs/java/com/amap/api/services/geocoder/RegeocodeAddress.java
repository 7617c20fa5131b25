package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK: the address found for a point.
 */
public class RegeocodeAddress {
    private final String mFormatAddress;

    RegeocodeAddress(String formatAddress) {
        this.mFormatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return mFormatAddress;
    }
}
