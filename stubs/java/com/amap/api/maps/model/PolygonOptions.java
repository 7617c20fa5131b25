/*
 * Polygon reads only the corners and visibility. Colours, stroke and z-index are stored but never
 * drawn, unlike the SDK.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the AMap 3D map SDK: a polygon's description, its corners in order.
 */
public class PolygonOptions {
    final List<LatLng> points = new ArrayList<>();
    boolean visible = true;
    private int mStrokeColor;
    private int mFillColor;
    private float mStrokeWidth;
    private float mZIndex;

    public PolygonOptions add(LatLng... points) {
        Collections.addAll(this.points, points);
        return this;
    }

    public PolygonOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        this.mStrokeColor = color;
        return this;
    }

    public PolygonOptions fillColor(int color) {
        this.mFillColor = color;
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        this.mStrokeWidth = width;
        return this;
    }

    public PolygonOptions zIndex(float zIndex) {
        this.mZIndex = zIndex;
        return this;
    }

    public PolygonOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
