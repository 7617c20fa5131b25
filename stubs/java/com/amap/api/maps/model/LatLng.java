package com.amap.api.maps.model;

/**
 * Stand-in for the AMap 3D map SDK: a point, its coordinates kept as given.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
