/*
 * Lets the user draw up to five fences, as circles or four-corner rectangles, on an AMap map, or
 * shows a work's saved fences read-only, depending on the boolean extra under view_key. Drawn
 * fences collect in beans and are sent as one JSON array to the presenter. When OK is pressed they
 * are written back to the shared publish request held by PublishUtils. Fence and person counts go
 * to PublishEleMaxUtils through updateEleMaxBean. Presenter callbacks recenter the camera, draw a
 * work's fences and, when the factor flag is "1", add markers for other users. onStart runs init
 * before eleFence, so the map is set up before fences are drawn on it.
 */
package com.dm.dsh.surface.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolygonOptions;
import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.mvp.module.bean.GetLnglatBean;
import com.dm.dsh.mvp.module.bean.PublishElemaxBean;
import com.dm.dsh.mvp.module.bean.PublishReqBean;
import com.dm.dsh.mvp.module.bean.RedbackageFactorBean;
import com.dm.dsh.mvp.module.bean.WorksDetailBean;
import com.dm.dsh.mvp.module.bean.WorksFencesBean;
import com.dm.dsh.mvp.module.bean.WorksFencesReqBean;
import com.dm.dsh.mvp.module.entity.CenterEntity;
import com.dm.dsh.mvp.module.entity.LocationEntity;
import com.dm.dsh.mvp.presenter.ElectricFencePresenter;
import com.dm.dsh.mvp.view.ElectricFenceView;
import com.dm.dsh.surface.dialog.ElectricFenceTimeDialog;
import com.dm.dsh.utils.DshUtils;
import com.dm.dsh.utils.sp.PublishEleMaxUtils;
import com.dm.dsh.utils.sp.PublishUtils;
import com.dm.dsh.widgat.mapope.draw.MapViewGesture;
import com.dm.lib.utils.LogUtils;
import com.dm.lib.utils.ResUtils;
import com.dm.lib.utils.ToastMaker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import per.goweii.actionbarex.SimpleActionBar;

public class ElectricFenceActivity extends BaseActivity<ElectricFencePresenter> implements ElectricFenceView {
    /**
     * Fences for this screen: the stored ones copied in loadData plus each drawn one, capped at
     * five by the draw callback and saved to the publish request on OK.
     */
    List<WorksFencesReqBean> beans = new ArrayList<>();
    /**
     * Intent extra key for the boolean that selects edit mode (true) or read-only view mode
     * (false) in eleFence and getLocationSuccess.
     */
    static String view_key = "view";
    private final List<String> dataList = new ArrayList<>();
    private ElectricFenceTimeDialog timeDialog;
    /**
     * Holds the most recent fence built by the draw callback, which replaces it on every drawn
     * shape.
     */
    WorksFencesReqBean bean;
    @BindView(R.id.aef_choice_time_tv)
    TextView aefChoiceTimeTv;
    @BindView(R.id.aef_settime_init)
    LinearLayout aefSettimeInit;
    @BindView(R.id.aef_platfrom_peoples_tv)
    TextView aefPlatfromPeoplesTv;
    @BindView(R.id.aef_simpleactionbar)
    SimpleActionBar aefSimpleactionbar;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.parent)
    MapViewGesture parent;

    List<LatLng> data = new ArrayList<>();
    private AMap aMap;
    /**
     * Opens the editor for a result with request code 1. Only this overload passes lnglat, which
     * onCreate uses for the first camera position, and platPerson, which edit mode shows in the
     * person-count label.
     */
    public static void startSelf(Activity activity, String other_per,boolean view,double[] lnglat,double radius,String platPerson) {
        Intent intent = new Intent(activity, ElectricFenceActivity.class);
        intent.putExtra(view_key,view);
        intent.putExtra("other_per",other_per);
        intent.putExtra("lnglat",lnglat);
        intent.putExtra("radius",radius);
        intent.putExtra("platPerson",platPerson);
        activity.startActivityForResult( intent,1);
    }

    private Circle circle;

    @Override
    protected ElectricFencePresenter initPresenter() {
        return new ElectricFencePresenter();
    }
    /**
     * Opens the screen for a result with request code 1, carrying the work whose fences view mode
     * draws once a location arrives; no lnglat or platPerson is passed.
     */
    public static void startSelf(Activity activity,boolean view, WorksDetailBean mBean,double radius) {
        Intent intent = new Intent(activity, ElectricFenceActivity.class);
        intent.putExtra("works_detail_bean",mBean);
        intent.putExtra(view_key,view);
        intent.putExtra("radius",radius);
        activity.startActivityForResult(intent,1);
    }

    private AMapLocation aMapLocation;
    private LatLng latlng;

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Stores a fence count of 0 while leaving the person count as it is, then returns RESULT_OK;
     * the fence list in PublishUtils is not changed here.
     */
    private void back() {
        if(eleNum()==0){
            updateEleMaxBean(0,"");
        }else{
            updateEleMaxBean(0,"");
        }
        Intent intent = new Intent();
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void initView() {
        presenter.getLocation();
        presenter.getfactor();
        // starTime and endTime start as the stored times, so pressing OK without opening the time
        // dialog writes the same values back.
        String publishStart = PublishUtils.getInstance().getPublishReq().getFence_begin_time();
        String publishEdn = PublishUtils.getInstance().getPublishReq().getFence_end_time();
        starTime = publishStart;
        endTime = publishEdn;
        List<WorksFencesReqBean> ele_fence = PublishUtils.getInstance().getPublishReq().getEle_fence();
        // Syncs the stored fence count with the number of fences already in the publish request
        // before anything is drawn.
        updateEleMaxBean(eleNum(),"");
        LogUtils.e("-------------","ElectricFenceActivity-ele_fence.size()"+ele_fence.size());
        // With no stored fences, the stored window is reset to 00:00-00:00 and the label shows the
        // all-day text. starTime and endTime were read before this reset and keep the earlier
        // values.
        if(ele_fence.size()==0){
            LogUtils.e("-------------","ElectricFenceActivity-ele_fence.size()222"+ele_fence.size());
            PublishReqBean publishReq = PublishUtils.getInstance().getPublishReq();
            publishReq.setFence_begin_time("00:00");
            publishReq.setFence_end_time("00:00");
            PublishUtils.getInstance().update(publishReq);
            aefChoiceTimeTv.setText(ResUtils.getString(R.string.default_24_hour));
        }else if (!publishStart.isEmpty()&&!publishEdn.isEmpty()){
            aefChoiceTimeTv.setText("每天 "+publishStart+"-"+publishEdn);
        }

        aefSimpleactionbar.getView(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back icon only finishes; unlike back(), it neither stores a count
                // nor sets a result.
                finish();
            }
        });
        aefSimpleactionbar.getView(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored count of 0 means no fence remains, so the publish request's list is
                // emptied and "-1" is stored as the person count. Otherwise the collected fences
                // replace the stored list, and an empty beans leaves that list as it is.
                if(eleMaxNum()==0){
                    clearPublishEle();
                    updateEleMaxBean(0,"-1");
                } else {
                    if(beans.size()!=0){
                        savePublishEle(beans);
                    }
                }
                PublishReqBean publishReq = PublishUtils.getInstance().getPublishReq();
                publishReq.setFence_begin_time(starTime);
                publishReq.setFence_end_time(endTime);
                // An empty start time marks the fences as having no time limit ("0"); any chosen
                // start time selects the daily window.
                if (starTime.isEmpty()){
                    publishReq.setFence_time_type("0");
                }else{
                    publishReq.setFence_time_type("1");//1=限制时间范围；
                }
                    PublishUtils.getInstance().update(publishReq);
                    // Both branches return RESULT_OK; the first also stores "-1" as the person
                    // count when no fence is saved but a time window is set.
                    if(PublishUtils.getInstance().getPublishReq().getEle_fence().size()==0&&!starTime.isEmpty()){
                        updateEleMaxBean(0,"-1");
                        Intent intent = new Intent();
                        setResult(RESULT_OK,intent);
                        finish();
                    }else{
                        Intent intent = new Intent();
                        setResult(RESULT_OK,intent);
                        finish();
                    }
            }
        });

    }
    private String otherPer = "0";
    @Override
    protected void loadData() {
        reqBean = PublishUtils.getInstance().getPublishReq();
        // clearEle is still false on the first load, so stored fences seed beans and count toward
        // the five-fence cap.
        if(!clearEle && reqBean.getEle_fence().size()>0){
            for (int i = 0; i < reqBean.getEle_fence().size(); i++) {
                beans.add(reqBean.getEle_fence().get(i));
            }
        }
        // Clearing the map's fences resets the stored count to 0, stores "clear" (which also
        // refetches user positions in updateEleMaxBean) and empties beans; the publish request
        // keeps its fences until OK.
        parent.setOnClearFence(new MapViewGesture.OnClearFence() {
            @Override
            public void setOnClearFence() {
                clearEle = true;
                updateEleMaxBean(0,"clear");
                beans.clear();
            }
        });
        parent.setOnWorkFence(new MapViewGesture.OnWorkFence() {
            @Override
            public boolean setOnWorkFence(LatLng... latLngs) {

                bean = new WorksFencesReqBean();
                PublishUtils.getInstance().getPublishReq().getEle_fence();
                // Five fences is the cap. removeCallbacks before posting stops repeated attempts
                // from queuing several toasts. The callback returns true for a rejected shape and
                // false after one is added.
                if(beans.size()>=5&&beans.size()!=0){
                    handler.removeCallbacks(rMax);
                    handler.postDelayed(rMax, TOAST_DELAY);
                    return true;
                }
                    WorksFencesReqBean.LnglatBean lnglatBean;
                    // Two points are the ends of a drag that spans a circle's diameter. The center
                    // is the pixel midpoint mapped back to the map, e.g. screen ends (100,200) and
                    // (300,600) give (200,400). The radius is half the ground distance in meters,
                    // so ends 1000 m apart give 500.
                    if (latLngs.length == 2) {
                        Projection projection = mapView.getMap().getProjection();
                        Point startPoint = projection.toScreenLocation(latLngs[0]);
                        Point endPoint = projection.toScreenLocation(latLngs[1]);

                        Point point = new Point();
                        point.x = (startPoint.x + endPoint.x) / 2;
                        point.y = (startPoint.y + endPoint.y) / 2;

                        LatLng latLng = projection.fromScreenLocation(point);

                        double lng = latLng.longitude;
                        double lat = latLng.latitude;

                        lnglatBean = new WorksFencesReqBean.LnglatBean();
                        bean.setType(CIRCLE);
                        bean.setRadius(AMapUtils.calculateLineDistance(latLngs[1], latLngs[0]) / 2);
                        List<Double> lnglat = new ArrayList<>();
                        lnglat.add(lng);
                        lnglat.add(lat);
                        // Coordinates are stored longitude first, as [lng, lat]; the drawing
                        // helpers read index 1 as latitude and index 0 as longitude.
                        lnglatBean.set_$0(lnglat);
                    } else {

                        lnglatBean = new WorksFencesReqBean.LnglatBean();
                        bean.setType(RECT);
                        bean.setRadius(0.0);
                        List<Double> lnglat = new ArrayList<>();
                        double lng0 = latLngs[0].longitude;
                        double lat0 = latLngs[0].latitude;
                        lnglat.add(lng0);
                        lnglat.add(lat0);
                        lnglatBean.set_$0(lnglat);

                        List<Double> lnglat1 = new ArrayList<>();
                        double lng1 = latLngs[1].longitude;
                        double lat1 = latLngs[1].latitude;
                        lnglat1.add(lng1);
                        lnglat1.add(lat1);
                        lnglatBean.set_$1(lnglat1);

                        List<Double> lnglat2 = new ArrayList<>();
                        double lng2 = latLngs[2].longitude;
                        double lat2 = latLngs[2].latitude;
                        lnglat2.add(lng2);
                        lnglat2.add(lat2);
                        lnglatBean.set_$2(lnglat2);

                        List<Double> lnglat3 = new ArrayList<>();
                        double lng3 = latLngs[3].longitude;
                        double lat3 = latLngs[3].latitude;
                        lnglat3.add(lng3);
                        lnglat3.add(lat3);
                        lnglatBean.set_$3(lnglat3);
                    }

                    bean.setLnglat(lnglatBean);
                    beans.add(bean);
                    // The stored count follows beans, which already holds the new fence.
                    updateEleMaxBean(beans.size(),"");
                    // Gson writes the list as a JSON array, so the string sent to the presenter
                    // holds every fence in beans, not only the new one.
                    String toJson = new Gson().toJson(beans);
                    char jsonStart = toJson.charAt(0);
                    String replace1 = toJson.replace(jsonStart, '[');
                    String replace = replace1.replace(replace1.charAt(replace1.length() - 1), ']');
                    presenter.worksFences(replace);
                return false;
            }
        });
    }
    /**
     * Fence type codes; the drawing code compares types as strings, drawing "0" as a circle and
     * any other value as a rectangle.
     */
    private final int CIRCLE = 0;
    private final int RECT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // MapView needs the activity lifecycle forwarded (onCreate, onResume, onPause, onDestroy)
        // to manage its map.
        mapView.onCreate(savedInstanceState);
        // Captured once here; the draw callback fetches a fresh projection from mapView instead.
        projection = aMap.getProjection();
        // The "lnglat" extra is only passed by the first startSelf overload. Without it, latlng
        // stays null and the camera waits for the first location fix.
        double[] lnglat = getIntent().getDoubleArrayExtra("lnglat");
        if(lnglat!=null){
            double lng = lnglat[0];
            double lat = lnglat[1];
            latlng = new LatLng(lng, lat);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 25));
        }
    }

    private String platPerson = "";
    private String starTime = "";
    private String endTime = "";
    /**
     * Sets up the screen from the view_key extra. True enables the time dialog, drawing controls
     * and OK button and draws the stored fences; false reads the work from the intent and hides
     * the controls. Nothing happens when the intent has no extras.
     */
    private void eleFence() {
        if(getIntent().getExtras() != null){
            boolean view = getIntent().getExtras().getBoolean(view_key);
            if (view) { //编辑作品
                // platPerson comes only from the first startSelf overload; without it, the
                // concatenation shows the text "null".
                aefPlatfromPeoplesTv.setText("当前平台总人数"+getIntent().getStringExtra("platPerson")+"人");
                aefChoiceTimeTv.setClickable(true);
                parent.hideControlView(false);
                aefSimpleactionbar.getView(R.id.tv_ok).setVisibility(View.VISIBLE);
                aefChoiceTimeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      // The dialog starts from the current window and returns its display text
                      // plus both times. An empty display text means no limit and shows the
                      // all-day label. The times stay in fields until OK writes them.
                      ElectricFenceTimeDialog.with(getActivity(), starTime, endTime).setElectricFenceTime(new ElectricFenceTimeDialog.ElectricFenceTime() {
                        @Override
                        public void setElectricFenceTime(String string,String startTime,String endTime) {
                            starTime = startTime;
                            ElectricFenceActivity.this.endTime = endTime;
                            LogUtils.e("-------------","ElectricFenceActivity-starTime"+starTime);
                            LogUtils.e("-------------","ElectricFenceActivity-endTime"+ElectricFenceActivity.this.endTime);
                            if (string.equals("")){
                                aefChoiceTimeTv.setText(ResUtils.getString(R.string.default_24_hour));
                            }else{
                                aefChoiceTimeTv.setText("每天 "+string);
                            }
                        }
                      }) .show();
                    }
                });
                List<WorksFencesReqBean> ele_fence = PublishUtils.getInstance().getPublishReq().getEle_fence();
                if(ele_fence.size()>0){
                    for (int i = 0; i < ele_fence.size(); i++) {
                            String type = String.valueOf(ele_fence.get(i).getType());
                            WorksFencesReqBean bean = ele_fence.get(i);
                            if (type.equals("0")){
                                addCircleData(bean);
                            }else{
                                addRectangleData(bean);
                            }
                    }
                }
            } else { //查看作品
                // mBean is set here, and getLocationSuccess reads its fences in view mode.
                mBean = (WorksDetailBean) getIntent().getSerializableExtra("works_detail_bean");
                aefChoiceTimeTv.setClickable(false);
                aefSettimeInit.setVisibility(View.GONE);
                parent.hideControlView(true);
                aefSimpleactionbar.getView(R.id.tv_ok).setVisibility(View.INVISIBLE);
            }
        }
    }
    private WorksDetailBean mBean;
    /**
     * Fill alpha as a fraction; 0.08627451 * 255 truncates to 22 (0x16) in addAlphaColor.
     */
    private float alpha = (float) 0.08627451;

    //圆形
    private void addCircle2(List<LatLng> latLng, List<Double> radius) {
        // Adds one circle for each center and radius pair. Callers pass one of each, so one circle
        // is added, and circle keeps the last one.
        for (int i = 0; i <  latLng.size(); i++) {
            for (int j = 0; j < radius.size(); j++) {
                 circle = aMap.addCircle(new CircleOptions()
                            .center(latLng.get(i))
                            .radius(radius.get(j))
                            .fillColor(addAlphaColor(alpha,color))
                            .strokeColor(color)
                            .strokeWidth(3));
            }
        }
    }
    /**
     * Opaque ARGB color used for outlines and, with its alpha byte replaced, for fills.
     */
    private int color = 0xffff4444;
    //矩形
    private void addRectangle2(List<LatLng> all) {
        // Needs at least four points, which go to the polygon in reverse order, index 3 down to 0.
        aMap.addPolygon(new PolygonOptions()
                .addAll(createRectangle2(all.get(3), all.get(2), all.get(1),all.get(0)))
                .fillColor(addAlphaColor(alpha,color))
                .strokeColor(color)
                .strokeWidth(3));
    }


    /**
     * Copies each corner into a new LatLng, keeping the order given.
     */
    private List<LatLng> createRectangle2(LatLng p0, LatLng p1, LatLng p2, LatLng p3) {
        List<LatLng> latLngs = new ArrayList<>();
        latLngs.add(new LatLng(p0.latitude, p0.longitude));
        latLngs.add(new LatLng(p1.latitude, p1.longitude));
        latLngs.add(new LatLng(p2.latitude, p2.longitude));
        latLngs.add(new LatLng(p3.latitude, p3.longitude));
        return latLngs;
    }

    /**
     * Delay in ms for posting the toast runnables; at 0 they run on the handler's next pass rather
     * than inline.
     */
    private final int TOAST_DELAY = 0;
    private void init() {
        // aMap is normally set in onCreate; this fetch covers the case where it is still null.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationType(5);
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.navigation));
        // The location icon's id is kept so getLnglatSuccess can compare screen markers against
        // it.
        iconMarkerId = myLocationStyle.getMyLocationIcon().getId();

        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位地点标识并触发定位
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置是否显示定位按钮
        // latlng is set by the lnglat extra or an earlier location fix; without either, the camera
        // is not moved here.
        if (latlng != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 25));
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);// 设置是否显示缩放按钮：true显示 false不显示

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() { // 设置地图加载成功监听事件
            @Override
            public void onMapLoaded() {

            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() { // 设置地图事件监听
            @Override
            public void onCameraChange(CameraPosition arg0) {
            }
            @Override
            public void onCameraChangeFinish(CameraPosition arg0) {
            }
        });

    }

    private Projection projection;
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so map setup and the fence drawing in eleFence happen again each
        // time the screen returns.
        init();
        eleFence();
    }

    /**
     * The continuous location stopped in onPause starts again here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        aMap.setMyLocationEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        // The location layer is switched off while paused, so no location updates run while the
        // screen is hidden.
        aMap.setMyLocationEnabled(false);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_electric_fence;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void getLocationSuccess(LocationEntity locationEntity, CenterEntity centerEntity, AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
        // The fix becomes latlng, so the next init() call in onStart also recenters on it.
        LatLng latLng = new LatLng(this.aMapLocation.getLatitude(), this.aMapLocation.getLongitude());
        latlng = latLng;
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 25));

        Bundle extras = getIntent().getExtras();
        // In view mode, the work's fences are drawn here after the camera moves, not in eleFence.
        // The intent must have extras, or getBoolean throws NullPointerException.
        if(!extras.getBoolean(view_key)){
            for (int i = 0; i < mBean.getEle_fence().size(); i++) {
                String type = mBean.getEle_fence().get(i).getType();
                WorksDetailBean.EleFenceBean bean = mBean.getEle_fence().get(i);
                if (type.equals("0")){
                    addCircleData(bean);
                }else{
                    addRectangleData(bean);
                }
            }
        }
    }

    /**
     * Rebuilds a saved rectangle from [lng, lat] pairs, using index 1 as latitude and index 0 as
     * longitude, then draws it.
     */
    private void addRectangleData(WorksDetailBean.EleFenceBean eleFenceBean) {
        List<LatLng> alls = new ArrayList<>();
        WorksDetailBean.EleFenceBean.LnglatBean bean = eleFenceBean.getLnglat();
        LatLng LatLng0 = new LatLng(bean.get_$0().get(1), bean.get_$0().get(0));
        LatLng LatLng1 = new LatLng(bean.get_$1().get(1), bean.get_$1().get(0));
        LatLng LatLng2 = new LatLng(bean.get_$2().get(1), bean.get_$2().get(0));
        LatLng LatLng3 = new LatLng(bean.get_$3().get(1), bean.get_$3().get(0));
        alls.add(LatLng0);
        alls.add(LatLng1);
        alls.add(LatLng2);
        alls.add(LatLng3);
        addRectangle2(alls);
    }

    /**
     * The work's radius is a string parsed to meters; a non-numeric value throws
     * NumberFormatException.
     */
    private void addCircleData(WorksDetailBean.EleFenceBean eleFenceBean) {
        List<LatLng> alls = new ArrayList<>();
        double lng = eleFenceBean.getLnglat().get_$0().get(0);
        double lat = eleFenceBean.getLnglat().get_$0().get(1);
        LatLng center = new LatLng(lat, lng);
        alls.add(center);
        List<Double> rad = new ArrayList<>();
        rad.add(Double.parseDouble(eleFenceBean.getRadius()));
        addCircle2(alls, rad);
    }

    /**
     * Works like the WorksDetailBean version, but for fences held in the publish request.
     */
    private void addRectangleData(WorksFencesReqBean eleFenceBean) {
        List<LatLng> alls = new ArrayList<>();
        WorksFencesReqBean.LnglatBean bean = eleFenceBean.getLnglat();
        LatLng LatLng0 = new LatLng(bean.get_$0().get(1), bean.get_$0().get(0));
        LatLng LatLng1 = new LatLng(bean.get_$1().get(1), bean.get_$1().get(0));
        LatLng LatLng2 = new LatLng(bean.get_$2().get(1), bean.get_$2().get(0));
        LatLng LatLng3 = new LatLng(bean.get_$3().get(1), bean.get_$3().get(0));
        alls.add(LatLng0);
        alls.add(LatLng1);
        alls.add(LatLng2);
        alls.add(LatLng3);
        addRectangle2(alls);
    }

    /**
     * Draws a stored circle whose radius is already a double.
     */
    private void addCircleData(WorksFencesReqBean eleFenceBean) {
        List<LatLng> alls = new ArrayList<>();
        double lng = eleFenceBean.getLnglat().get_$0().get(0);
        double lat = eleFenceBean.getLnglat().get_$0().get(1);
        LatLng center = new LatLng(lat, lng);
        alls.add(center);
        List<Double> rad = new ArrayList<>();
        rad.add(eleFenceBean.getRadius());
        addCircle2(alls, rad);
    }

    @Override
    public void worksFencesSuccess(int type, WorksFencesBean worksFencesBean) {
        String type1 = worksFencesBean.getType();
        if(type1.equals("0")){
            platPerson = worksFencesBean.getPerson_count();
            updateEleMaxBean(-1,platPerson);
            handler.removeCallbacks(rPerson);
            handler.postDelayed(rPerson, TOAST_DELAY);
        }
    }
    /**
     * Bound to the thread that creates the activity; used only to post the toast runnables.
     */
    Handler handler = new Handler() {

    };
    @Override
    public void worksFencesFail(int type, String err_msg) {
        ToastMaker.showShort("0");
    }

    @Override
    public void getLocationFail() {

    }
    /**
     * Id of the location icon, set in init.
     */
    private String iconMarkerId = "";
        Marker userMarker = null;
    @Override
    public void getLnglatSuccess(int type, GetLnglatBean getLnglatBean) {
        int visibleMarkers = 0;
        visibleMarkers = aMap.getMapScreenMarkers().size();
        for (int j = 0; j < visibleMarkers; j++) {
            Marker maker = aMap.getMapScreenMarkers().get(j);
            if(iconMarkerId.equals(maker.getId())){
                continue;
            }
        }

        // Adds one marker for each returned position. Whatever order the comma-separated pair
        // comes in, the larger number ends up as longitude. "30.5,120.1" gives lng 120.1 and lat
        // 30.5, so the swap builds LatLng(30.5, 120.1); "120.1,30.5" gives LatLng(30.5, 120.1)
        // directly.
        for (int i = 0; i < getLnglatBean.getList().size(); i++) {
                String lnglat = getLnglatBean.getList().get(i).getLnglat();
                String[] split = lnglat.split(",");
                double lng = Double.valueOf(split[1]);
                double lat = Double.valueOf(split[0]);
                LatLng latLng = new LatLng(lng, lat);
                if(lng>lat){
                    if(latLng.longitude<latLng.latitude){
                        latLng = new LatLng(lat, lng);
                    }
                }
                BitmapDescriptor flag = BitmapDescriptorFactory.fromResource(R.drawable.ic_head);
            // A z-index of -1 places user markers below overlays and markers with a higher
            // z-index.
            MarkerOptions markerOptions = new MarkerOptions().icon(flag)
                    .zIndex(-1f)
                    .position(latLng);
                   markerOptions.zIndex(-1f);
                    userMarker = aMap.addMarker(markerOptions);
                userMarker.setZIndex(-1f);
        }
    }


    @Override
    public void getLnglatFail(int type, String err_msg) {

    }

    @Override
    public void getFactorSuccess(int type, RedbackageFactorBean redbackageFactorBean) {
        otherPer = redbackageFactorBean.getIs_users_position(); //0=不显示其他人员位置，1=显示位置
        if(otherPer.equals("1")){
            // Other users' positions are requested only when the flag is "1".
            presenter.getLnglat();
        }
    }

    @Override
    public void getFactorFail(int type, String err_msg) {

    }

    /**
     * Posted when a sixth fence is drawn, to show the publish_max_tips string as a toast.
     */
    Runnable rMax = new Runnable() {
        @Override
        public void run() {
            DshUtils.DshToast(ResUtils.getString(R.string.publish_max_tips));
        }
    };
    //最多人数
    public void updateEleMaxBean(int elemax,String platPerson){
        // An elemax of -1 leaves the stored fence count unchanged, and an empty platPerson leaves
        // the stored person count unchanged. "clear" is stored as the person count as well, and
        // it also refetches nearby user positions.
        PublishElemaxBean bean = PublishEleMaxUtils.getInstance().getPublishElemaxReq();
        if(!platPerson.isEmpty()){
            bean.setPlatPerson(platPerson);
        }
        if(platPerson.equals("clear")){
            presenter.getLnglat();
        }
        if(elemax!=-1){
            bean.setElemax(elemax);
        }
        // The bean is written back even when neither value changed.
        PublishEleMaxUtils.getInstance().update(bean);
    }

    /**
     * Fence count as last stored through updateEleMaxBean; this can differ from eleNum until OK
     * saves the list.
     */
    private int eleMaxNum(){
        return PublishEleMaxUtils.getInstance().getPublishElemaxReq().getElemax();
    }
    /**
     * Number of fences currently saved in the publish request.
     */
    public int eleNum(){
        List<WorksFencesReqBean> ele_fence = PublishUtils.getInstance().getPublishReq().getEle_fence();
        return ele_fence.size();
    }

    //电子围栏
    PublishReqBean reqBean;
    /**
     * Set once the map's clear action runs; after that, loadData no longer copies stored fences
     * into beans.
     */
    private boolean clearEle = false;
    /**
     * Empties the stored fence list in place, then writes the request back.
     */
    public void clearPublishEle(){
        PublishReqBean bean = PublishUtils.getInstance().getPublishReq();
        List<WorksFencesReqBean> ele_fence = PublishUtils.getInstance().getPublishReq().getEle_fence();
        ele_fence .clear();
        bean.setEle_fence(ele_fence);
        PublishUtils.getInstance().update(bean);
    }
    /**
     * Replaces the publish request's fence list with fences and persists the request.
     */
    public void savePublishEle(List<WorksFencesReqBean> fences){
        PublishReqBean bean = PublishUtils.getInstance().getPublishReq();
        bean.setEle_fence(fences);
        PublishUtils.getInstance().update(bean);
    }

    //最多人数
    Runnable rPerson = new Runnable() {
        @Override
        public void run() {
            // Shows the person count last received in worksFencesSuccess.
            ToastMaker.showShort(platPerson+"人");
        }
    };
    //空的提示
    Runnable rEleZeroTips = new Runnable() {
        @Override
        public void run() {
            ToastMaker.showShort(R.string.publish_please_sel_ele);
        }
    };

    /**
     * Keeps the RGB bits of colorValue and replaces the alpha byte. For 0.08627451 and 0xffff4444
     * this gives alpha 22 (0x16) and 0x16ff4444. The fraction is truncated, not rounded.
     */
    private int addAlphaColor(float alphaFraction, int colorValue) {
        int alpha = (int) (alphaFraction * 255);
        int red = (colorValue & 0xff0000) >> 16;
        int green = (colorValue & 0xff00) >> 8;
        int blue = colorValue & 0xff;
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

}
