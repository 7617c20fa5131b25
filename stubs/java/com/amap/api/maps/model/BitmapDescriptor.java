package com.amap.api.maps.model;

/**
 * Stand-in for the AMap 3D map SDK: an icon, named by its id.
 */
public class BitmapDescriptor {
    private final String mId;

    BitmapDescriptor(String id) {
        this.mId = id;
    }

    public String getId() {
        return mId;
    }
}
