package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the AMap 3D map SDK: a marker moving towards a point.
 */
public class TranslateAnimation extends Animation {
    private final LatLng mTarget;

    public TranslateAnimation(LatLng target) {
        this.mTarget = target;
    }
}
