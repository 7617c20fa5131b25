package com.amap.api.maps;

/**
 * Stand-in for the AMap 3D map SDK: the map's controls and gestures. This map has no controls
 * to show and pans by dragging when scroll gestures are on.
 */
public class UiSettings {
    boolean scrollGesturesEnabled = true;
    private boolean mZoomControlsEnabled = true;
    private boolean mMyLocationButtonEnabled;
    private boolean mZoomGesturesEnabled = true;
    private boolean mRotateGesturesEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        this.mZoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.mMyLocationButtonEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        this.mZoomGesturesEnabled = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        this.scrollGesturesEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        this.mRotateGesturesEnabled = enabled;
    }
}
