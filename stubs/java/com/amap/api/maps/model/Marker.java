package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.Projection;
import com.amap.api.maps.model.animation.Animation;

/**
 * Stand-in for the AMap 3D map SDK: a marker on the map, kept as its options. A marker pinned to
 * a screen point stays there while the map moves, so its position is the point under it.
 */
public class Marker {
    private static int sNextId = 1;

    private final String mId = "Marker" + sNextId++;
    private final MarkerOptions mOptions;
    private final Projection mProjection;
    private Point mPixels;
    private Animation mAnimation;

    public Marker(MarkerOptions options, Projection projection) {
        this.mOptions = options;
        this.mProjection = projection;
    }

    public String getId() {
        return mId;
    }

    public void setZIndex(float zIndex) {
        mOptions.zIndex(zIndex);
    }

    public LatLng getPosition() {
        return mPixels != null ? mProjection.fromScreenLocation(mPixels) : mOptions.position;
    }

    public void setPosition(LatLng position) {
        mPixels = null;
        mOptions.position(position);
    }

    public void setPositionByPixels(int x, int y) {
        mPixels = new Point(x, y);
    }

    public void setAnimation(Animation animation) {
        this.mAnimation = animation;
    }

    /**
     * This map draws nothing, so there is nothing to animate.
     */
    public void startAnimation() {
    }

    /**
     * The options as the marker is now, at its current position.
     */
    public MarkerOptions getOptions() {
        return mOptions.position(getPosition());
    }
}
