/*
 * Keeps the map's state as data for MapView. moveCamera clamps the zoom to 3 to 20, then reports
 * the change and its finish. scrollBy, used while dragging, reports only the change, and
 * cameraStopped, on lift, reports the finish and onMapStable. Nothing is reported before load.
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap 3D map SDK: the map of one MapView. There is no map engine here: the
 * camera, markers, circles and polygons are kept as data, and the projection is linear. Listeners
 * are called on the main thread once the view has its size (the map is loaded then): camera
 * changes, and onMapStable when the camera has stopped.
 */
public class AMap {
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;

    private final MapView mMapView;
    private final Projection mProjection = new Projection(this);
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Object> mOverlays = new ArrayList<>();
    private volatile CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), 10);
    private boolean mLoaded = false;
    private MyLocationStyle mMyLocationStyle;
    private boolean mMyLocationEnabled;
    private OnMapLoadedListener mOnMapLoadedListener;
    private OnCameraChangeListener mOnCameraChangeListener;
    private AMapGestureListener mGestureListener;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    AMap(MapView mapView) {
        this.mMapView = mapView;
    }

    public Projection getProjection() {
        return mProjection;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : mCamera.target;
        mCamera = new CameraPosition(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom)));
        cameraChanged();
        cameraStopped();
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, mOverlays);
        mOverlays.add(circle);
        return circle;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, mOverlays);
        mOverlays.add(polygon);
        return polygon;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mProjection);
        mMarkers.add(marker);
        return marker;
    }

    /**
     * A new list of the markers inside the view.
     */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Marker marker : mMarkers) {
            Point p = mProjection.toScreenLocation(marker.getPosition());
            if (p != null && p.x >= 0 && p.y >= 0 && p.x <= getWidth() && p.y <= getHeight()) {
                markers.add(marker);
            }
        }
        return markers;
    }

    /**
     * Removes every marker, circle and polygon.
     */
    public void clear() {
        mMarkers.clear();
        mOverlays.clear();
    }

    /**
     * This style and the enabled flag below are only stored. The SDK draws the user's position
     * from them, but this map never shows it.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
        this.mMyLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.mMyLocationEnabled = enabled;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.mOnMapLoadedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.mOnCameraChangeListener = listener;
    }

    public void setAMapGestureListener(AMapGestureListener listener) {
        this.mGestureListener = listener;
    }

    CameraPosition getCamera() {
        return mCamera;
    }

    int getWidth() {
        return mMapView.getWidth();
    }

    int getHeight() {
        return mMapView.getHeight();
    }

    void load() {
        if (!mLoaded) {
            mLoaded = true;
            if (mOnMapLoadedListener != null) {
                mOnMapLoadedListener.onMapLoaded();
            }
        }
    }

    /**
     * Pans the map so that the point dx, dy pixels from the centre comes to the centre.
     */
    void scrollBy(float dx, float dy) {
        CameraPosition camera = mCamera;
        LatLng target = mProjection.fromScreen(camera, getWidth() / 2.0 + dx, getHeight() / 2.0 + dy);
        mCamera = new CameraPosition(target, camera.zoom);
        cameraChanged();
    }

    private void cameraChanged() {
        if (mLoaded && mOnCameraChangeListener != null) {
            mOnCameraChangeListener.onCameraChange(mCamera);
        }
    }

    void cameraStopped() {
        if (!mLoaded) {
            return;
        }
        if (mOnCameraChangeListener != null) {
            mOnCameraChangeListener.onCameraChangeFinish(mCamera);
        }
        if (mGestureListener != null) {
            mGestureListener.onMapStable();
        }
    }
}
