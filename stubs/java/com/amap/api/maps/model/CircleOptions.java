/*
 * Colours and stroke width are only stored, and nothing is drawn, unlike the SDK.
 */
package com.amap.api.maps.model;

/**
 * Stand-in for the AMap 3D map SDK: a circle's description; the radius is in metres.
 */
public class CircleOptions {
    LatLng center;
    double radius;
    private int mFillColor;
    private int mStrokeColor;
    private float mStrokeWidth;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.mFillColor = color;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        this.mStrokeColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        this.mStrokeWidth = width;
        return this;
    }
}
