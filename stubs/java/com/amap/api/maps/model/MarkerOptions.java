/*
 * Icon, z-index and anchor are only stored, and this map draws no marker.
 */
package com.amap.api.maps.model;

/**
 * Stand-in for the AMap 3D map SDK: a marker's description.
 */
public class MarkerOptions {
    LatLng position;
    private BitmapDescriptor mIcon;
    private float mZIndex;
    private float mAnchorU = 0.5f;
    private float mAnchorV = 1f;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.mIcon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.mZIndex = zIndex;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.mAnchorU = u;
        this.mAnchorV = v;
        return this;
    }
}
