/*
 * Overlays a grid of translucent polygons on an AMap MapView, which must be this layout's first
 * child. After inflation the cell size is taken from the screen. When the map loads or settles,
 * drawMesh converts screen-space cell corners to coordinates on a worker thread and hands each
 * polygon to a main-thread Handler, which adds it to the map and to data. While a finger drags,
 * hideMesh hides the cells and shows one covering polygon instead, and the volatile isRunning flag
 * blocks show and hide while the first build runs.
 */
package com.dm.dsh.widgat.mapope.draw;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 高德绘画地图网格
 */
public class MapViewMesh extends FrameLayout {
    //屏幕最长画格为 20
    int meshRow = 10;
    /**
     * meshRow divides the screen width and meshRank divides the height, so the grid has meshRow
     * columns and meshRank rows.
     */
    int meshRank = 20;
    /**
     * Filled only by the Handler on the main thread; once it is non-empty, drawMesh re-shows these
     * cells instead of building new ones.
     */
    HashSet<Polygon> data = new HashSet<>();

    /**
     * Cell size in screen pixels, set once in initView by integer division.
     */
    int meshHeight = 0,meshWidht = 0;
    AMap aMap;
    MapView mapView;
    /**
     * Created once in drawMesh and shown in place of the grid while the mesh is hidden.
     */
    Polygon ostPolygon;
    Projection projection;

    public MapViewMesh(Context context) {
        super(context);
    }

    public MapViewMesh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapViewMesh(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.initView();
    }
    private void initView() {
        // Throws ClassCastException if the first child is not a MapView, so the layout must
        // declare it first.
        mapView = (MapView) getChildAt(0);
        aMap = mapView.getMap();
        projection = aMap.getProjection();

        // For example, a 1080x1925 screen gives cells of 108x96; the worker loop then makes 10
        // columns but 21 rows, because y=1920 is still below 1925.
        meshHeight = getScreenHeight() / meshRank;
        meshWidht = getScreenWidth() / meshRow;

        cachedThreadPool = Executors.newCachedThreadPool();

        // Rotation stays off, presumably so that the axis-aligned screen cells map onto the same
        // area after projection.
        aMap.getUiSettings().setRotateGesturesEnabled(false);

        aMap.setAMapGestureListener(new AMapGestureListener() {
            @Override
            public void onDoubleTap(float x, float y) {

            }

            @Override
            public void onSingleTap(float x, float y) {

            }

            @Override
            public void onFling(float velocityX, float velocityY) {

            }

            @Override
            public void onScroll(float distanceX, float distanceY) {

            }

            @Override
            public void onLongPress(float x, float y) {

            }

            @Override
            public void onDown(float x, float y) {

            }

            @Override
            public void onUp(float x, float y) {

            }

            // Called after a gesture settles, so the grid comes back once the map stops moving.
            @Override
            public void onMapStable() {
                ((MapViewMesh) mapView.getParent()).drawMesh();
            }
        });
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                ((MapViewMesh) mapView.getParent()).drawMesh();


            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only moves hide the grid; taps and plain presses leave it visible.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE){
            hideMesh();
        }
        return super.dispatchTouchEvent(ev);
    }


    public void drawMesh(){
        // Ignores calls while the first build is still running, so the grid cannot be queued
        // twice.
        if (isRunning)return;
        hideMesh();
        // Cells are built only on the first call, at the coordinates the projection gives at that
        // moment; later calls show the same cells again.
        if (data.size() == 0) {
            Runnable writeRun = new Runnable() {
                @Override
                public void run() {
                    // The screen size is read again on each pass of both loop conditions.
                    for (int y = 0;y < getScreenHeight();
                         y+=meshHeight){
                        for (int x = 0;x < getScreenWidth();
                             x+=meshWidht){

                            Message m = new Message();
                            // Corners go clockwise from the top-left: (x,y), (x+w,y), (x+w,y+h),
                            // (x,y+h).
                            Point geoPoint1 = new Point(x, y);
                            Point geoPoint2 = new Point(meshWidht+x, y);
                            Point geoPoint3 = new Point(meshWidht+x, y +meshHeight);
                            Point geoPoint4 = new Point(x, meshHeight+y);

                            PolygonOptions polygonOptions = new PolygonOptions();
                            polygonOptions.add(getLL(geoPoint1), getLL(geoPoint2), getLL(geoPoint3), getLL(geoPoint4))
                                    .zIndex(20);
                            polygonOptions.strokeWidth(5).strokeColor(Color.argb(50, 1, 1, 1))
                                    .fillColor(Color.argb(1, 1, 1, 1));

                            // polygons must be added on the main thread
                            m.obj = polygonOptions;
                            // Each message carries one PolygonOptions in obj, which the Handler
                            // unpacks.
                            handler.sendMessage(m);
                        }
                    }
                    // Cleared once every message is sent, which may be before the Handler has
                    // added all the polygons.
                    isRunning = false;
                }
            };
            // The flag is set before the worker starts, so drawMesh and hideMesh see the build in
            // progress at once.
            isRunning = true;
            cachedThreadPool.execute(writeRun);
        }else {
            // Posted to the main thread, where the polygons were created.
            Runnable showRun = new Runnable() {
                @Override
                public void run() {
                    for (Polygon polygon : data){
                        polygon.setVisible(true);
                    }
                }
            };
            handler.post(showRun);
        }

        if (ostPolygon == null){
            Point geoPoint1 = new Point(0, 0);
            Point geoPoint2 = new Point(getScreenWidth(), 0);
            // The covering polygon reaches one cell height below the screen, matching the grid's
            // extra row when the height does not divide evenly.
            Point geoPoint3 = new Point(getScreenWidth(), getScreenHeight()+meshHeight);
            Point geoPoint4 = new Point(0, getScreenHeight()+meshHeight);
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.strokeWidth(1).strokeColor(Color.argb(50, 0, 0, 255))
                    .fillColor(Color.argb(50, 0, 0, 255));
            polygonOptions.add(getLL(geoPoint1), getLL(geoPoint2), getLL(geoPoint3), getLL(geoPoint4))
                    .zIndex(20).visible(false);
            ostPolygon = aMap.addPolygon(polygonOptions);
        }
        hideOstensible();
    }


    private void showOstensible(){
        if (ostPolygon != null){
            ostPolygon.setVisible(true);
        }
    }

    private void hideOstensible(){
        ostPolygon.setVisible(false);
    }
    /**
     * Does nothing while the build runs, because data is still being filled on the main thread.
     */
    public void hideMesh(){
        if (!isRunning) {
            for (Polygon polygon : data){
                polygon.setVisible(false);
            }
            showOstensible();
        }
    }

    /**
     * Bound to the main looper, so addPolygon and every change to data happen on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PolygonOptions polygonOptions = (PolygonOptions) msg.obj;
            data.add(aMap.addPolygon(polygonOptions));
        }
    };


    /**
     * Returns null only before initView has set the projection.
     */
    private LatLng getLL(Point p){
        if (projection == null)return null;
        return projection.fromScreenLocation(p);
    }


    /**
     * Reports the default display's full width, not this view's width.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.widthPixels;
    }


    private int getScreenHeight() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.heightPixels;
    }

    private ExecutorService cachedThreadPool;
    /**
     * Volatile because the worker thread writes it and the main thread reads it.
     */
    volatile boolean isRunning = false;
}
