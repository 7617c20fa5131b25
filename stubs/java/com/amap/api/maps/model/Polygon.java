package com.amap.api.maps.model;

import java.util.List;

/**
 * Stand-in for the AMap 3D map SDK: a polygon on the map, kept as its options. Its visibility may
 * be set from any thread.
 */
public class Polygon {
    private final PolygonOptions mOptions;
    private final List<Object> mOverlays;
    private volatile boolean mVisible;

    /**
     * @param overlays the map's overlays, that this polygon is in until removed
     */
    public Polygon(PolygonOptions options, List<Object> overlays) {
        this.mOptions = options;
        this.mOverlays = overlays;
        this.mVisible = options.visible;
    }

    public void setVisible(boolean visible) {
        this.mVisible = visible;
    }

    public void remove() {
        mOverlays.remove(this);
    }

    /**
     * Even-odd rule: a ray from the point eastwards crosses the edges an odd number of times when
     * the point is inside. Latitude and longitude are taken as plane coordinates.
     */
    public boolean contains(LatLng point) {
        List<LatLng> corners = mOptions.points;
        boolean inside = false;
        for (int i = 0, j = corners.size() - 1; i < corners.size(); j = i++) {
            LatLng a = corners.get(i);
            LatLng b = corners.get(j);
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < a.longitude + (point.latitude - a.latitude)
                    * (b.longitude - a.longitude) / (b.latitude - a.latitude)) {
                inside = !inside;
            }
        }
        return inside;
    }
}
