package com.amap.api.maps.model;

/**
 * Stand-in for the AMap 3D map SDK: icons from drawable resources.
 */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor("resource_" + resId);
    }
}
