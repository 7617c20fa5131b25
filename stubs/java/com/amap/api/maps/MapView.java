package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the AMap 3D map SDK's map view. The map's engine is native and can't run here, so
 * this view draws no map, only a plain background; it keeps its AMap as data (see AMap) and pans
 * it when dragged. The map is loaded once the view has its size.
 */
public class MapView extends View {
    private final AMap mMap = new AMap(this);
    private float mLastX;
    private float mLastY;
    private boolean mMoved;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE4, 0xEC, 0xDF));
    }

    public AMap getMap() {
        return mMap;
    }

    /**
     * The lifecycle calls drive the map's engine; there is none here.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new Runnable() {
            @Override
            public void run() {
                mMap.load();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMap.getUiSettings().scrollGesturesEnabled) {
                    mMap.scrollBy(mLastX - event.getX(), mLastY - event.getY());
                    mMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mMoved) {
                    mMap.cameraStopped();
                }
                break;
        }
        mLastX = event.getX();
        mLastY = event.getY();
        return true;
    }
}
