/*
 * Every setting is only stored. Unlike the SDK, this map never shows the user's position.
 */
package com.amap.api.maps.model;

/**
 * Stand-in for the AMap 3D map SDK: how the map would show the user's own position.
 */
public class MyLocationStyle {
    private long mInterval;
    private int mType;
    private int mStrokeColor;
    private int mRadiusFillColor;
    private BitmapDescriptor mIcon;

    public MyLocationStyle interval(long interval) {
        this.mInterval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.mType = type;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.mStrokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.mRadiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.mIcon = icon;
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return mIcon;
    }
}
