package com.amap.api.maps.model;

/**
 * Stand-in for the AMap 3D map SDK: where the camera looks (the point at the map's centre) and
 * its zoom level.
 */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
