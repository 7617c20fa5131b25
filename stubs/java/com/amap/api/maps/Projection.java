package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the AMap 3D map SDK: a plain linear projection between the map view's pixels and
 * coordinates, around the camera. The camera's target is at the view's centre; at zoom z one
 * degree of longitude is 256 * 2^z / 360 pixels, and one degree of latitude that divided by the
 * cosine of the target's latitude (as Mercator is near the centre). Safe from any thread.
 */
public class Projection {
    private final AMap mMap;

    Projection(AMap map) {
        this.mMap = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        CameraPosition camera = mMap.getCamera();
        double scale = pixelsPerDegree(camera.zoom);
        double x = mMap.getWidth() / 2.0 + (latLng.longitude - camera.target.longitude) * scale;
        double y = mMap.getHeight() / 2.0 - (latLng.latitude - camera.target.latitude) * scale
                / Math.cos(Math.toRadians(camera.target.latitude));
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        return fromScreen(mMap.getCamera(), point.x, point.y);
    }

    LatLng fromScreen(CameraPosition camera, double x, double y) {
        double scale = pixelsPerDegree(camera.zoom);
        double lng = camera.target.longitude + (x - mMap.getWidth() / 2.0) / scale;
        double lat = camera.target.latitude - (y - mMap.getHeight() / 2.0) / scale
                * Math.cos(Math.toRadians(camera.target.latitude));
        return new LatLng(lat, lng);
    }

    private static double pixelsPerDegree(float zoom) {
        return 256 * Math.pow(2, zoom) / 360;
    }
}
