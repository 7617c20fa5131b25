package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for the AMap search SDK: a reverse geocode request for a point.
 */
public class RegeocodeQuery {
    private final LatLonPoint mPoint;
    private final float mRadius;
    private final String mLatLonType;

    /**
     * @param radius     metres around the point
     * @param latLonType the point's coordinate system, GeocodeSearch.AMAP
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.mPoint = point;
        this.mRadius = radius;
        this.mLatLonType = latLonType;
    }

    public LatLonPoint getPoint() {
        return mPoint;
    }
}
