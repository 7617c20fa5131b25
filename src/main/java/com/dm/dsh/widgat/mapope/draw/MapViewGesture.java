/*
 * Wraps an AMap MapView, its first child, in a frame that lets the user drag out a circle or
 * rectangle fence on the map, then reports the fence and counts supplied points inside it. Tapping
 * a tool button sets shapeWay, turns off map scroll and zoom, and sets shapeChecked. While
 * shapeChecked is set, dispatchTouchEvent sends touches outside the control bar to drawShape,
 * which converts each move to LatLng and redraws the shape through drawContral. On finger lift,
 * setOnWorkFence(MotionEvent) counts the setSign points inside the shape and hands the shape's
 * points to the OnWorkFence listener; when a listener is set it also restores map gestures after
 * 200 ms. Drawing is refused once the count stored by PublishEleMaxUtils reaches 5, and the clear
 * button resets that count to 0 and wipes the overlays.
 */
package com.dm.dsh.widgat.mapope.draw;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.dm.dsh.R;
import com.dm.dsh.mvp.module.bean.PublishElemaxBean;
import com.dm.dsh.utils.DshUtils;
import com.dm.dsh.utils.sp.PublishEleMaxUtils;
import com.dm.lib.utils.ResUtils;
import com.dm.lib.utils.ToastMaker;
import com.flyco.roundview.RoundLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Setup happens only in onFinishInflate, so the view must be inflated from XML with a MapView as
 * its first child; the constructors configure nothing.
 */
public class MapViewGesture extends FrameLayout implements View.OnClickListener {
    private AMap aMap;
    private Projection projection;

    private static final int LINE = 0;
    private static final int CIRCLE = 1;
    private static final int RECT = 2;
    /**
     * Static, so the current mode (LINE means no shape tool) is shared by every MapViewGesture
     * instance, not kept per view.
     */
    private static int shapeWay = LINE;

    private  ImageView btn_circle,btn_rectangle ,btn_empty;
    private LinearLayout aeftControlLl;
    private RoundLinearLayout aeftControlRll;
    /**
     * Intrinsic width of R.drawable.circle; setSeekBarProgress derives the stroke width as a
     * percentage of it.
     */
    private int size;

    private MapView mapView;

    final static int COLOR_BLACK = Color.parseColor("#ff000000");
    final static int COLOR_RED = Color.parseColor("#ffff4444");
    final static int COLOR_GREEN = Color.parseColor("#ff99cc00");
    final static int COLOR_ORANGE = Color.parseColor("#ffffbb33");
    final static int COLOR_BLUE = Color.parseColor("#ff33b5e5");
    /**
     * Stroke width for circles and rectangles, replaced during init by setSeekBarProgress(5).
     */
    private float widht = 3f;
    /**
     * Fill opacity as a 0–1 fraction; addAlphaColor turns 0.08627451 into the alpha byte
     * (int)(0.08627451 × 255) = 22.
     */
    private float alpha = 0.08627451f;
    /**
     * Used as the stroke colour and, with alpha applied, as the fill.
     */
    private int color = COLOR_RED;

    public MapViewGesture(Context context) {
        super(context);
    }

    public MapViewGesture(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapViewGesture(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Index 0 must be the XML MapView; initView inflates the tool views afterwards, so they
        // are appended after it and this index stays valid.
        mapView = (MapView) getChildAt(0);
        projection = mapView.getMap().getProjection();
        aMap = mapView.getMap();
        // Scroll and zoom start enabled; disableMapGesture turns them off in a shape mode so a
        // one-finger drag draws instead of panning.
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setScrollGesturesEnabled(true);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        // Must run after mapView is set, because initView rewrites the map's layout params.
        initView();
    }


    /**
     * X,Y hold the previous position of the first pointer, relative to the view; X_Two,Y_Two hold
     * the second pointer's; oneId is the pointer id seen at ACTION_DOWN.
     */
    int X = 0, Y = 0;
    int X_Two = 0, Y_Two = 0;
    int oneId = -1;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw screen coordinates are needed because touchEventInView compares them with
        // getLocationOnScreen.
        int clickX = (int) ev.getRawX();
        int clickY = (int) ev.getRawY();

        boolean isInto = touchEventInView(aeftControlLl, clickX, clickY);
        if (!isInto) {
            // Touches over the control bar always take the normal path, so the buttons stay usable
            // while drawing.
            if (shapeChecked) {
                return drawShape(ev);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    private int draw = 0;
    /**
     * Single-finger moves become drawing and are not given to the map; down, pointer changes and
     * lift are still forwarded, with second-finger events rewritten as single-pointer ones.
     */
    private boolean drawShape(MotionEvent event) {
        int actionMask = event.getActionMasked();
        switch (actionMask) {
            case MotionEvent.ACTION_DOWN: {
                X = (int) event.getX();
                Y = (int) event.getY();
                // Remembered so later single-pointer moves are drawn only if they belong to the
                // finger that started the gesture.
                oneId = event.getPointerId(0);
                Log.e(oneId + "点击ID", oneId + "点击ID");
                return super.dispatchTouchEvent(event);    //传事件导地图
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Only the second finger's arrival is rewritten: a fresh ACTION_DOWN at that
                // finger's position is dispatched to the children in place of the pointer-down.
                if (event.getPointerCount() == 2) {    //二个手指一起按下
                    X_Two = (int) event.getX(1);
                    Y_Two = (int) event.getY(1);

                    MotionEvent event1 = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), MotionEvent.ACTION_DOWN, event.getX(1), event.getY(1), event.getMetaState());
                    return super.dispatchTouchEvent(event1);          //点1变点2 传事件
                }
                return     super.dispatchTouchEvent(event);    //传事件导地图
            }
            case MotionEvent.ACTION_MOVE: {
                if (event.getPointerCount() == 1) {
                    // B is the previous position and A the current one; on the first move B is the
                    // down point, which drawCicle and drawRect keep as the fixed start of the
                    // shape.
                    if (event.getPointerId(0) == oneId) {
                        Point pa = new Point();
                        pa.x = (int) event.getX();
                        pa.y = (int) event.getY();
                        LatLng A = projection.fromScreenLocation(pa);    //点击屏幕的实时经纬度AA


                        Point pb = new Point();
                        pb.x = X;
                        pb.y = Y;
                        LatLng B = projection.fromScreenLocation(pb);    //上一个点击屏幕的实时经纬度AA

                        // X,Y must be updated after drawing so the next move's B is this move's A.
                        drawContral(B, A);            //画
                        X = pa.x;
                        Y = pa.y;
                    }
                }

                // With two or more fingers the first finger still draws, and the children receive
                // a synthesized single-pointer move at the second finger's position.
                if (event.getPointerCount() > 1) {
                    Point pa = new Point();
                    pa.x = (int) event.getX();
                    pa.y = (int) event.getY();
                    LatLng A = projection.fromScreenLocation(pa);    //点击屏幕的实时经纬度AA

                    Point pb = new Point();
                    pb.x = X;
                    pb.y = Y;
                    LatLng B = projection.fromScreenLocation(pb);    //上一个点击屏幕的实时经纬度AA
                    drawContral(B, A);            //画
                    X = pa.x;
                    Y = pa.y;
                    int XX = (int) event.getX(1);
                    int YY = (int) event.getY(1);

                    MotionEvent event1 = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), MotionEvent.ACTION_MOVE, XX, YY, 0);
                    int differX = XX - X_Two;
                    int differY = YY - Y_Two;

                    pa.x = X - differX;
                    pa.y = Y - differY;

                    pb.x = X;
                    pb.y = Y;
                    LatLng B2 = projection.fromScreenLocation(pb);    //上一个点击屏幕的实时经纬度AA
                    drawContral(B2, A);            //画
                    X_Two = XX;
                    Y_Two = YY;
                    return super.dispatchTouchEvent(event1);    //传事件导地图
                }
                // A lone finger's move is consumed here and never reaches the map.
                return true;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // A finger lifting while others remain is sent to the children as a plain
                // ACTION_UP at pointer index 1.
                MotionEvent event1 = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), MotionEvent.ACTION_UP, event.getX(1), event.getY(1), 0);
                return super.dispatchTouchEvent(event1);    //传事件导地图
            }

            default:
                // Reached for ACTION_UP and ACTION_CANCEL among others; setOnWorkFence acts only
                // on ACTION_UP, and the original event is still dispatched below.
                setOnWorkFence(event);
        }
        return super.dispatchTouchEvent(event);    //传事件导地图
    }

    /**
     * Ends a drag: counts points, reports the fence and schedules leaving the shape mode; it does
     * nothing for actions other than ACTION_UP.
     */
    public void setOnWorkFence(MotionEvent event) {
        int actionMask = event.getActionMasked();
        switch (actionMask) {
            case MotionEvent.ACTION_UP: {
                // Must run before the reset below: getCount needs the live circleNow or
                // polygonRect, and creatArea then drops those references so the next drag starts a
                // new shape while this one stays drawn.
                creatArea();    //矩形count
                if (mOnWorkFence != null) {
                    if (shapeWay == CIRCLE) {
                        // The mode is left 200 ms later through a Handler on the calling (touch)
                        // thread; with no mOnWorkFence set, the mode and disabled map gestures
                        // stay as they are.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initCircleIcon();
                            }
                        },200);
                        // The circle is reported as two points: the drag start and end, the ends
                        // of its diameter.
                        if (latLngCir0 != null)
                        mOnWorkFence.setOnWorkFence(latLngCir0, latLngCir1);
                    } else if (shapeWay == RECT) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initRectangle();
                            }
                        },200);
                        // The rectangle is reported as its four corners in drawing order: start,
                        // same-row corner, end, same-column corner.
                        if (latLngRect0 != null)
                        mOnWorkFence.setOnWorkFence(latLngRect0, latLngRect1, latLngRect2, latLngRect3);
                    } else {
                        // In LINE mode, with no shape tool active, a lift notifies the clear
                        // listener instead.
                        if (mOnClearFence != null)
                            mOnClearFence.setOnClearFence();
                    }
                }
                // The points are reported once: a lift without a new drag reports no fence.
                latLngCir0 = null;
                latLngRect0 = null;
                break;
            }
            default:
                return;
        }
    }


    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as root and attaching returns this frame itself, so v is this and
        // the tool views become its children.
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.activity_electric_fence_tools, this);
        MarginLayoutParams mlp = (MarginLayoutParams) mapView.getLayoutParams();
        mlp.setMargins(0, 0, 0, 0);
        mapView.setLayoutParams(mlp);
        btn_circle =  v.findViewById(R.id.btn_circle);
        btn_rectangle =  v.findViewById(R.id.btn_rectangle);
        btn_empty =  v.findViewById(R.id.btn_empty);

        aeftControlRll =  v.findViewById(R.id.aeft_control_rll);
        aeftControlLl =  v.findViewById(R.id.aeft_control_ll);


        // The tool buttons start hidden; a caller must call hideControlView(false) to show them.
        hideControlView(true);
//描点状态更改
        btn_circle.setOnClickListener(this);
        btn_rectangle.setOnClickListener(this);
        btn_empty.setOnClickListener(this);
        // Sets widht, so it must run before any shape is drawn.
        initDrawParams();
    }

    /**
     * Toggles only the three buttons and their rounded container; aeftControlLl, which
     * touchEventInView tests, is not changed here.
     */
    public void hideControlView(boolean isHide) {
        if (isHide) {
            btn_circle.setVisibility(GONE);
            btn_rectangle.setVisibility(GONE);
            btn_empty.setVisibility(GONE);
            aeftControlRll.setVisibility(GONE);
        } else {
            btn_circle.setVisibility(VISIBLE);
            btn_rectangle.setVisibility(VISIBLE);
            btn_empty.setVisibility(VISIBLE);
            aeftControlRll.setVisibility(VISIBLE);
        }
    }



    boolean circleChecked = false;
    boolean rectangleChecked = false;
    boolean shapeChecked = false;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_circle:    //画圆描点，并给出提示
                if (prohibitDraw()) {
                    return;
                }
                // Tapping the active tool again leaves drawing mode and restores map gestures.
                if (circleChecked) {
                    initCircleIcon();
                } else {
                    // Switching straight from one tool to the other keeps gestures disabled and
                    // only swaps the flags, mode and button icons.
                    disableMapGesture();
                    circleChecked = true;
                    rectangleChecked = false;
                    shapeWay = CIRCLE;
                    btn_rectangle.setImageResource(R.drawable.ic_rectangle);
                    btn_circle.setImageResource(R.drawable.ic_circle_pre);
                }
                break;
            case R.id.btn_rectangle:    //画矩形描点，并给出提示
                if (prohibitDraw()) {
                    return;
                }
                if (rectangleChecked) {
                    initRectangle();
                } else {
                    disableMapGesture();
                    rectangleChecked = true;
                    circleChecked = false;
                    btn_circle.setImageResource(R.drawable.ic_circle);
                    btn_rectangle.setImageResource(R.drawable.ic_rectangle_pre);
                    shapeWay = RECT;
                }

                break;
            case R.id.btn_empty:    //重置描点
                // The overlays and stored count are wiped first; the listener is then told the
                // fence is gone.
                clearRecord();
                if (mOnClearFence != null)
                    mOnClearFence.setOnClearFence();
                break;
        }
    }


    /**
     * Returns true and shows a toast when the stored count is 5 or more, which blocks entering a
     * shape mode.
     */
    private boolean prohibitDraw(){
        int max = PublishEleMaxUtils.getInstance().getPublishElemaxReq().getElemax();
        if (max >=5){
            DshUtils. DshToast(ResUtils.getString(R.string.publish_max_tips));
            return true;
        }
        return false;


    }


    /**
     * Leaves circle mode: restores map gestures, clears shapeChecked via revertMapGesture, and
     * resets the icon.
     */
    private void initCircleIcon(){
        revertMapGesture();
        circleChecked = false;
        shapeWay = LINE;
        btn_circle.setImageResource(R.drawable.ic_circle);
    }

    private void initRectangle(){
        revertMapGesture();
        rectangleChecked = false;
        shapeWay = LINE;
        btn_rectangle.setImageResource(R.drawable.ic_rectangle);
    }
    private void revertMapGesture(){
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        aMap.getUiSettings().setScrollGesturesEnabled(true);
        shapeChecked = false;
    }

    private void disableMapGesture() {
        aMap.getUiSettings().setZoomGesturesEnabled(false);
        aMap.getUiSettings().setScrollGesturesEnabled(false);
        shapeChecked = true;
    }

    /**
     * Sets the stroke width as i percent of size, with i clamped to at least 1; for example a size
     * of 60 and i = 5 gives round(0.6 × 5) = 3.
     */
    protected void setSeekBarProgress(int i) {
        if (i <= 1) {
            i = 1;
        }
        int sizeReal = Math.round((size / 100.0f) * i);
        // (size - sizeReal) / 2 is integer division, so round has nothing left to round.
        int left = Math.round((size - sizeReal) / 2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sizeReal, sizeReal);
        layoutParams.setMargins(left, left, left, left);
        widht = sizeReal;
    }

    /**
     * Ties the stroke width to the circle drawable's intrinsic width at 5 percent.
     */
    private void initDrawParams() {
        Resources res = getResources();
        Drawable d = res.getDrawable(R.drawable.circle);
        size = d.getIntrinsicWidth();
        setSeekBarProgress(5);
    }


    /**
     * Converts dp to pixels, rounding to nearest: 10 dp at density 2.75 gives (int)(27.5 + 0.5) =
     * 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Checks the stored count again so nothing is drawn at 5 or more; in LINE mode neither branch
     * runs and nothing is drawn.
     */
    private void drawContral(LatLng... latLngs) {
        int max = PublishEleMaxUtils.getInstance().getPublishElemaxReq().getElemax();
        if (max < 5){
            if (shapeWay == CIRCLE) {
                drawCicle(latLngs);
            }
            if (shapeWay == RECT) {
                drawRect(latLngs);
            }
        }

    }


    Circle  circleNow;
    LatLng startLatLngCir, startLatngRec;
    public LatLng latLngCir0,latLngCir1;
    public LatLng latLngRect0,latLngRect1,latLngRect2,latLngRect3;
    /**
     * The first call after a reset creates the circle from latLngs[0] to latLngs[1]; later calls
     * move and resize the same circle, keeping startLatLngCir as one end of the diameter.
     */
    private void drawCicle(LatLng... latLngs) {
        CircleOptions co = new CircleOptions();
        float dadius = 0;

        if (circleNow== null) {
            startLatLngCir = latLngs[0];
            Point startPoint = projection.toScreenLocation(latLngs[0]);
            Point endPoint = projection.toScreenLocation(latLngs[1]);
            Point pointCenter = new Point();
            // The centre is the screen midpoint of the two ends: start (100,200) and end (300,400)
            // give (200,300), which is converted back to LatLng.
            pointCenter.x = (startPoint.x + endPoint.x) / 2;
            pointCenter.y = (startPoint.y + endPoint.y) / 2;

            LatLng latLngRing = projection.fromScreenLocation(pointCenter);
            co.center(latLngRing);
            co.strokeWidth(widht);

            // calculateLineDistance gives metres, so a 1000 m drag yields a 500 m radius.
            dadius = AMapUtils.calculateLineDistance(latLngs[1], latLngs[0]) / 2;
            co.radius(dadius);
            co.fillColor(addAlphaColor(alpha, color));
            co.strokeColor(color);
            circleNow = aMap.addCircle(co);

            latLngCir0= latLngs[0];//结束
            latLngCir1= latLngs[1];//结束
        } else {
            Point startPoint = projection.toScreenLocation(startLatLngCir);
            Point endPoint = projection.toScreenLocation(latLngs[1]);
            Point pointCenter = new Point();
            pointCenter.x = (startPoint.x + endPoint.x) / 2;
            pointCenter.y = (startPoint.y + endPoint.y) / 2;
            LatLng latLngRing = projection.fromScreenLocation(pointCenter);
            circleNow.setCenter(latLngRing);
            circleNow.setStrokeWidth(widht);
            dadius = AMapUtils.calculateLineDistance(latLngs[1], startLatLngCir) / 2;
            circleNow.setRadius(dadius);
            circleNow.setFillColor(addAlphaColor(alpha, color));
            circleNow.setStrokeColor(color);
            latLngCir0 = startLatLngCir;
            latLngCir1 = latLngs[1];//结束
        }
    }

    Polygon polygonRect, polygonRectBefore;


    /**
     * Each call adds a new polygon and removes the previous one, so one rectangle stays visible
     * while the drag grows it from the fixed start.
     */
    private void drawRect(LatLng... latLngs) {
        PolygonOptions polyopt = new PolygonOptions();
        if (startLatngRec == null) {
            startLatngRec= latLngs[0];
        }
        Point pb = projection.toScreenLocation(startLatngRec);
        Point pc = projection.toScreenLocation(latLngs[1]);
        // The other two corners mix the coordinates of the two ends: start (100,100) and end
        // (300,250) give A at (300,100) and D at (100,250), so the corners go round in order.
        Point pa = new Point();
        pa.x = pc.x;
        pa.y = pb.y;

        Point pd = new Point();
        pd.x = pb.x;
        pd.y = pc.y;

        LatLng latLngA = projection.fromScreenLocation(pa);
        LatLng latLngD = projection.fromScreenLocation(pd);

        polyopt.add(startLatngRec, latLngA, latLngs[1], latLngD)
                .strokeColor(color)
                .fillColor(addAlphaColor(alpha, color))
                .strokeWidth(widht);
        polygonRect = aMap.addPolygon(polyopt);

        if (polygonRectBefore != null) {
            polygonRectBefore.remove();
        }
        polygonRectBefore = polygonRect;

        latLngRect0 = startLatngRec;
        latLngRect1 = latLngA;
        latLngRect2 = latLngs[1];//结束
        latLngRect3 = latLngD;
    }

    public interface OnWorkFence {
        boolean setOnWorkFence(LatLng... fence);
    }

    public OnWorkFence mOnWorkFence;

    /**
     * Always returns false.
     */
    public boolean setOnWorkFence(OnWorkFence setOnWorkFence) {
        mOnWorkFence = setOnWorkFence;
        return false;
    }


    public interface OnClearFence {
        void setOnClearFence();
    }

    public OnClearFence mOnClearFence;

    public void setOnClearFence(OnClearFence onClearFence) {
        mOnClearFence = onClearFence;
    }


    //统计算法  polygon.contains(latLng)等
    List<LatLng> data;

    /**
     * Counts only in a shape mode, then drops the shape references so the next drag begins a new
     * shape; the drawn overlay stays on the map.
     */
    private void creatArea() {
        if (shapeWay == CIRCLE) {
            getCount();
        }
        if (shapeWay == RECT) {
            getCount();
        }

        this.circleNow = null;
        this.polygonRect = null;
        this.startLatngRec = null;
        this.polygonRectBefore = null;
    }


    private void clearRecord() {
        // Resets the stored count to 0; the empty mark leaves the stored platPerson unchanged.
        updateEleMaxBean(0,"");
        List<Marker> con = aMap.getMapScreenMarkers();

        List<MarkerOptions> conTemp = new ArrayList<>();
        // aMap.clear() removes every overlay, so each marker returned by getMapScreenMarkers is
        // re-added from its options afterwards.
        aMap.clear();
        for (int i = 0; i < con.size(); i++) {
            MarkerOptions options = con.get(i).getOptions();
            aMap.addMarker(options);
        }
        if (circleNow != null) {
            circleNow.remove();
            // The remove calls follow aMap.clear(); together with the reset starts they make the
            // next drag create a new shape.
            startLatLngCir = null;
            this.circleNow = null;
        }
        startLatngRec = null;
        if (polygonRect != null)
            polygonRect.remove();
        if (polygonRectBefore != null)
            polygonRectBefore.remove();
        this.polygonRectBefore = null;
        this.polygonRect = null;

    }

    /**
     * Hit test in screen pixels against the view's on-screen bounds, edges included; a null view
     * counts as a miss.
     */
    private boolean touchEventInView(View v, float x, float y) {
        if (v == null) {
            return false;
        }
        int[] l = new int[2];
        v.getLocationOnScreen(l);
        int left = l[0];
        int top = l[1];
        int right = left + v.getMeasuredWidth();
        int bottom = top + v.getMeasuredHeight();

        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }


    /**
     * Keeps the RGB bytes of color and replaces its alpha with (int)(alpha × 255); with COLOR_RED
     * (0xffff4444) and the default alpha this gives 0x16ff4444.
     */
    private int addAlphaColor(float alpha, int color) {
        int alphaColor = 0x00000000;
        alphaColor = ((int) (alpha * 255.0f)) << 24;
        int r = (color & 0xff0000) >> 16;
        r = r << 16;
        alphaColor |= r;
        int g = (color & 0xff00) >> 8;
        g = g << 8;
        alphaColor |= g;
        alphaColor |= (color & 0xff);

        return alphaColor;
    }


    /**
     * Counts the setSign points inside the current circle or rectangle and toasts the total only
     * when it is above zero; it returns silently with no data or no shape.
     */
    private void getCount() {
        if (data == null)
            return;
        int count = 0;
        for (LatLng latLng : data) {
            if (shapeWay == CIRCLE) {
                if (circleNow == null)
                    return;
                if (circleNow.contains(latLng)) {
                    count++;

                }
            }

            if (shapeWay == RECT) {
                if (polygonRect == null)
                    return;
                if (polygonRect.contains(latLng)) {
                    count++;
                }
            }
        }

        if (count == 0) {
            return;
        }
        ToastMaker.showShort("统计标记数量为:" + count);


    }

    /**
     * Stores the list itself; getCount reads it at each lift.
     */
    public void setSign(List<LatLng> list) {
        this.data = list;
    }

    /**
     * 更新  最大标记数量和描述点
     */
    public void updateEleMaxBean(int elemax,String mark) {
        // Reads, edits and writes back the stored bean; mark must not be null, an empty mark
        // leaves platPerson unchanged, and elemax -1 leaves the count unchanged.
        PublishElemaxBean mPublishElemaxBean= PublishEleMaxUtils.getInstance().getPublishElemaxReq();
        if (!mark.isEmpty()){
            mPublishElemaxBean.setPlatPerson(mark);
        }
       if (elemax!=-1){
           mPublishElemaxBean.setElemax(elemax);
       }
        PublishEleMaxUtils.getInstance().update(mPublishElemaxBean);
    }
}
