package com.amap.api.maps.model;

/**
 * Stand-in for the AMap 3D map SDK: the map's gesture callbacks. This map reports onMapStable
 * when the camera has stopped moving.
 */
public interface AMapGestureListener {
    void onDoubleTap(float x, float y);

    void onSingleTap(float x, float y);

    void onFling(float velocityX, float velocityY);

    void onScroll(float distanceX, float distanceY);

    void onLongPress(float x, float y);

    void onDown(float x, float y);

    void onUp(float x, float y);

    void onMapStable();
}
