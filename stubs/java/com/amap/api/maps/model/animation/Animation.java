package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

/**
 * Stand-in for the AMap 3D map SDK: a marker animation's timing. This map draws nothing, so an
 * animation is only kept.
 */
public abstract class Animation {
    private Interpolator mInterpolator;
    private long mDuration;

    public void setInterpolator(Interpolator interpolator) {
        this.mInterpolator = interpolator;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }
}
