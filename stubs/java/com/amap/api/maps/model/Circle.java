package com.amap.api.maps.model;

import com.amap.api.maps.AMapUtils;

import java.util.List;

/**
 * Stand-in for the AMap 3D map SDK: a circle on the map, kept as its options.
 */
public class Circle {
    private final CircleOptions mOptions;
    private final List<Object> mOverlays;

    /**
     * @param overlays the map's overlays, that this circle is in until removed
     */
    public Circle(CircleOptions options, List<Object> overlays) {
        this.mOptions = options;
        this.mOverlays = overlays;
    }

    public void setCenter(LatLng center) {
        mOptions.center(center);
    }

    public void setRadius(double radius) {
        mOptions.radius(radius);
    }

    public void setStrokeWidth(float width) {
        mOptions.strokeWidth(width);
    }

    public void setFillColor(int color) {
        mOptions.fillColor(color);
    }

    public void setStrokeColor(int color) {
        mOptions.strokeColor(color);
    }

    public void remove() {
        mOverlays.remove(this);
    }

    /**
     * True when the point lies within the radius of the centre, on the ground.
     */
    public boolean contains(LatLng point) {
        return AMapUtils.calculateLineDistance(mOptions.center, point) <= mOptions.radius;
    }
}
