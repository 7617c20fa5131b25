/*
 * Shows a map point for a work, or lets the user pick one, on an AMap MapView. startSelf opens the
 * edit mode for an existing work and startSelfPublish opens the publish mode. Either way the
 * screen reads the incoming point, centers the camera on it and drops a pin once the map has
 * loaded. In both pick modes the pin is fixed to the screen and hops after each camera move, so
 * panning chooses the point beneath it. Confirming sends lng,lat to the presenter for an existing
 * work, or reverse-geocodes the pin and returns the address and lat,lng to the caller. With
 * neither flag set, the screen only shows the point and offers navigation through an installed map
 * app.
 */
package com.dm.dsh.surface.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.mvp.module.bean.PublishReqBean;
import com.dm.dsh.mvp.module.bean.UpdateWorksLocationBean;
import com.dm.dsh.mvp.module.entity.CenterEntity;
import com.dm.dsh.mvp.module.entity.LocationEntity;
import com.dm.dsh.mvp.presenter.WorksLocationPresenter;
import com.dm.dsh.mvp.view.WorksLocationView;
import com.dm.dsh.surface.dialog.NavigationDialog;
import com.dm.dsh.utils.sp.PublishUtils;
import com.dm.lib.core.listener.SimpleCallback;
import com.dm.lib.utils.DensityUtil;
import com.dm.lib.utils.ResUtils;
import com.dm.lib.utils.ToastMaker;
import com.flyco.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import per.goweii.actionbarex.SimpleActionBar;

/**
 * 作品添加定位
 */
public class WorksLocationActivity extends BaseActivity<WorksLocationPresenter> implements WorksLocationView,
        GeocodeSearch.OnGeocodeSearchListener, LocationSource.OnLocationChangedListener {

    /**
     * Opens the screen in edit mode and delivers the result to the caller with request code 1.
     * latlng must be non-null, because initView reads the mode flags and works_id only inside that
     * check.
     */
    public static void startSelf(Activity con, double[] latlng, boolean set_works_location, String works_id) {
        Intent intent = new Intent(con, WorksLocationActivity.class);
        intent.putExtra("latlng", latlng);
        intent.putExtra("set_works_location", set_works_location);
        intent.putExtra("works_id", works_id);
        con.startActivityForResult(intent, 1);
    }

    /**
     * Same as startSelf, but sets the publish flag instead. In that mode confirming
     * reverse-geocodes the pin and also writes its lat,lng into the publish request.
     */
    public static void startSelfPublish(Activity con, double[] latlng, boolean set_works_location, String works_id) {
        Intent intent = new Intent(con, WorksLocationActivity.class);
        intent.putExtra("latlng", latlng);
        intent.putExtra("set_works_location_publish", set_works_location);
        intent.putExtra("works_id", works_id);
        con.startActivityForResult(intent, 1);
    }

    @BindView(R.id.awl_map)
    MapView awl_map;

    @BindView(R.id.awl_simpleactionbar)
    SimpleActionBar awlSimpleactionbar;

    @BindView(R.id.rtv_navigation)
    RoundTextView rtvNavigation;

    @BindView(R.id.awl_my_location_iv)
    ImageView awlMyLocationIv;


    /**
     * Taken from awl_map in onCreate; init reads it again only if it is still null.
     */
    private AMap aMap;
    private AMapLocation aMapLocation;

    private String address;
    /**
     * The caller's point, held as latitude then longitude after the order check in initView. A
     * value of 0 in both parts is treated as no point.
     */
    private LatLng latlng;
    /**
     * Latest device position from getLocationSuccess; null until the first location arrives.
     */
    private LatLng latlngcurrent;

    private boolean mSetWorksLocation;// 是否有创作详情的地址跳转过来
    private boolean mSetWorksLocationPulish;// 是否有发布跳转过来
    private String mWorksId;// 作品id


    // 标记和动画相关
    // 屏幕中心Marker
    Marker screenMarker = null;
    // 屏幕中心Marker(修改过的)
    Marker screenMarkerEx = null;

    // 地图Marker
    Marker growMarker = null;


    /**
     * Set by the my-location button so that the next location result recenters and re-pins even
     * when a caller point exists; initView resets it.
     */
    private boolean gotoMyLocation = false;
    private boolean isChange = true;


    String addressEx = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_works_location;
    }

    @Override
    protected WorksLocationPresenter initPresenter() {
        return new WorksLocationPresenter();
    }


    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        gotoMyLocation = false;
        // Requests the device position right away. The reply in getLocationSuccess moves the
        // camera only when latlng is 0,0 or gotoMyLocation is set.
        presenter.getLocation();

        if (getIntent() != null) {
            if (getIntent().getDoubleArrayExtra("latlng") != null) {
                double[] latlngs = getIntent().getDoubleArrayExtra("latlng");

                mSetWorksLocation = getIntent().getBooleanExtra("set_works_location", false);// 设置地址
                mSetWorksLocationPulish = getIntent().getBooleanExtra("set_works_location_publish", false);// 设置地址
                // Navigation is hidden in both pick modes, so it can only be reached when neither
                // flag is set.
                if (mSetWorksLocationPulish) {
                    rtvNavigation.setVisibility(View.INVISIBLE);
                }

                if (mSetWorksLocation) {
                    rtvNavigation.setVisibility(View.INVISIBLE);
                }

                mWorksId = getIntent().getStringExtra("works_id");

                // Accepts the array in either order: when the first value is larger, it is taken
                // as longitude. For example, {116.4, 39.9} passes both checks and is rebuilt as
                // latitude 39.9, longitude 116.4, while {39.9, 116.4} fails the first test and is
                // kept as given.
                if (latlngs != null) {
                    latlng = new LatLng(latlngs[0], latlngs[1]);
                    if (latlngs[0] > latlngs[1]) {
                        // 原来 lng lat的顺序
                        if (latlng.longitude < latlng.latitude) {
                            latlng = new LatLng(latlngs[1], latlngs[0]);
                        }
                    }
                }
                rtvNavigation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list is rebuilt on every click, so it reflects the apps installed at
                        // that moment; the labels also serve as the switch keys below.
                        dataList.clear();
                        if (isInstalled("com.tencent.map")) {
                            dataList.add("腾讯地图");
                        }
                        if (isInstalled("com.autonavi.minimap")) {
                            dataList.add("高德地图");
                        }
                        if (isInstalled("com.baidu.BaiduMap")) {
                            dataList.add("百度地图");
                        }
                        if (dataList.size() == 0) {
                            ToastMaker.showShort("请先安装高德地图,百度地图或腾讯地图客户端");
                            return;
                        }
                        final NavigationDialog dialog = NavigationDialog.with(getContext(), dataList);
                        dialog.callback(new SimpleCallback<String>() {
                            @Override
                            public void onResult(String data) {
                                // Any label other than the first two, including the third one,
                                // falls through to the last branch.
                                switch (data) {
                                    case "腾讯地图":
                                        // Passes the current latlng unchanged, latitude first,
                                        // with coord_type=1.
                                        StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=drive")
                                                .append("&tocoord=" + latlng.latitude).append("," + latlng.longitude)
                                                .append("&to=" + address).append("&coord_type=" + 1);
                                        Intent intentTx = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
                                        startActivity(intentTx);
                                        break;
                                    case "百度地图":
                                        // Only this branch converts the point with GCJ2BD before
                                        // building its URI; the other two pass latlng as it is.
                                        LatLng gpsLatLng = GCJ2BD(new LatLng(latlng.latitude, latlng.longitude));
                                        Intent i = new Intent();
                                        i.setData(Uri.parse("baidumap://map/direction?"
                                                + "destination=latlng:" + gpsLatLng.latitude + "," + gpsLatLng.longitude
                                                + "|name:" + address +        // 终点
                                                "&mode=driving&" +          // 导航路线方式
                                                "src=" + getPackageName()));
                                        startActivity(i);
                                        break;
                                    case "高德地图":
                                    default:
                                        StringBuffer stringBufferAMap = new StringBuffer("androidamap://navi?sourceApplication=")
                                                .append("amap").append("&lat=")
                                                .append(latlng.latitude).append("&lon=")
                                                .append(latlng.longitude).append("&keywords=" + address)
                                                .append("&dev=").append(0).append("&style=").append(2);
                                        Intent intentAMap = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBufferAMap.toString()));
                                        // setPackage limits the view intent to the package checked
                                        // earlier, so only that app can handle it.
                                        intentAMap.setPackage("com.autonavi.minimap");
                                        startActivity(intentAMap);
                                        break;
                                }
                            }
                        }).show();
                    }
                });
            }
        }

        awlSimpleactionbar.getView(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        awlSimpleactionbar.getView(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the pin's current map position is sent as longitude,latitude, the
                // reverse of the lat,lng order returned by onRegeocodeSearched. Nothing is sent if
                // the pin has not been placed yet or the work id is the string none.
                if (mSetWorksLocation) {// 修改创作详情的 地址
                    if (screenMarkerEx != null && screenMarkerEx.getPosition() != null) {
                        double lat = screenMarkerEx.getPosition().latitude;
                        double lng = screenMarkerEx.getPosition().longitude;
                        if (!mWorksId.equals("none")) {
                            presenter.UpdateWorksLocation(mWorksId, lng + "," + lat);
                        }
                    }
                } else {
                    // Every other case goes through reverse geocoding; the button is only visible
                    // in the two pick modes.
                    setResultToPublish();
                }
            }
        });


        if (mSetWorksLocation || mSetWorksLocationPulish) {
            awlSimpleactionbar.getView(R.id.tv_ok).setVisibility(View.VISIBLE);
        } else {
            awlSimpleactionbar.getView(R.id.tv_ok).setVisibility(View.GONE);
        }

        awlMyLocationIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the next location result recenter the camera, clear the map and place a
                // new pin at the device position.
                gotoMyLocation = true;
                presenter.getLocation();
            }
        });
    }

    private void setResultToPublish() {
        // A new search object is built on every confirm, with this activity as its listener.
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);   // 需要context参数
        geocoderSearch.setOnGeocodeSearchListener(this);

        // If the pin has not been placed yet, no query is sent and the screen stays open.
        if (screenMarkerEx != null) {
            double lat = screenMarkerEx.getPosition().latitude;
            double lng = screenMarkerEx.getPosition().longitude;
            LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
            // This asks for the address within 200 m of the marker, in AMap coordinates. The
            // answer arrives in onRegeocodeSearched, which sets the result and finishes when it succeeded.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        }
    }

    @Override
    public void onBackPressed() {
        // 直接退出
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // latlng is read here, after super.onCreate, so it must already hold the caller's point;
        // the map-loaded listener in init also reads its fields.
        aMap = awl_map.getMap();
        awl_map.onCreate(savedInstanceState);// 此方法必须重写
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 25f));
        init();
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        if (aMap == null) {
            aMap = awl_map.getMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationType(5);
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        // The location dot uses the navigation icon with a transparent stroke and fill, so no
        // accuracy circle is shown.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.navigation));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        // The built-in my-location and zoom buttons are turned off; awlMyLocationIv takes the
        // place of the first.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 25f));
        aMap.getUiSettings().setZoomControlsEnabled(false);

        // Pins only after the map has loaded, and only when both parts of the caller's point are
        // nonzero. When both are 0, getLocationSuccess places the pin instead.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // 地图加载完成后添加标记
                if (latlng.latitude != 0. && latlng.longitude != 0.) {
                    addMarkersToMap();
                }

            }
        });


        //绑定地图移动监听
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            // Each time the camera stops, the pick modes make the pin hop so the user sees which
            // point lies under it.
            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                if (mSetWorksLocation || mSetWorksLocationPulish) {
                    startJumpAnimation();//开始做动画
                }
            }

            @Override
            public void onCameraChange(CameraPosition arg0) {
            }
        });
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle callback is passed on to awl_map after the superclass call, as the
        // existing comments require.
        awl_map.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        awl_map.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        awl_map.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        awl_map.onDestroy();
    }


    /**
     * 延迟添加Marker
     */
    private void addMarkersToMap() {
        // Together with the 200 ms delay inside addMarkerInScreenCenter, the pin appears about 300
        // ms after the map loads.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                addMarkerInScreenCenter();
            }
        }, 100);

    }

    /**
     * 在屏幕中心添加一个 Marker
     */
    private void addMarkerInScreenCenter() {
        // 延迟200毫秒
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LatLng screenPosition;
                // && binds before ||. The device position is used when editing after the
                // my-location button was pressed, or whenever the caller's point is 0,0; otherwise
                // the caller's point is used.
                if (mSetWorksLocation && gotoMyLocation || latlng.latitude == 0. && latlng.longitude == 0.) {
                    screenPosition = latlngcurrent;
                } else {
                    screenPosition = latlng;
                }
                // Screen pixel of the chosen point, used to fix the marker on the screen in the
                // pick modes.
                Point point = aMap.getProjection().toScreenLocation(screenPosition);

                screenMarkerEx = aMap.addMarker(workLocIcon());

                if (mSetWorksLocation || mSetWorksLocationPulish) {
                    if (point != null) {
                        // setPositionByPixels keeps the marker at that screen pixel while the map
                        // moves beneath it, so startJumpAnimation and the confirm button read the
                        // map point now under it.
                        screenMarkerEx.setPositionByPixels(point.x, point.y);
                    } else {
                        screenMarkerEx.setPosition(screenPosition);
                    }
                } else {
                    // With no mode flag, the pin stays on its geographic point.
                    screenMarkerEx.setPosition(screenPosition);
                }
            }
        }, 200);
    }


    /**
     * 开启添加Marker的动画
     */
    private void startGrowAnimation() {
        if (growMarker != null) {
            // Scales the marker from 0 to 1 on both axes, linearly, over one second.
            Animation animation = new ScaleAnimation(0, 1, 0, 1);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(1000);//设置动画时间 单位毫秒
            growMarker.setAnimation(animation);
            growMarker.startAnimation();
        }
    }

    /**
     * 跳动的动画
     */
    public void startJumpAnimation() {

        if (screenMarkerEx != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = screenMarkerEx.getPosition();
            // The target is the point 125 dp above the pin on screen, converted back to map
            // coordinates, so the hop has the same pixel height at any zoom.
            Point point = aMap.getProjection().toScreenLocation(latLng);
            point.y -= DensityUtil.dip2px(this, 125);
            LatLng target = aMap.getProjection()
                    .fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            animation.setInterpolator(new Interpolator() {
                // Rises to 0.5 and comes back down: an input of 0 gives 0, 0.25 gives 0.375, 0.5
                // gives 0.5, 0.75 gives about 0.067 and 1 gives 0. The marker therefore climbs
                // about halfway to the target and lands where it started.
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            screenMarkerEx.setAnimation(animation);
            screenMarkerEx.startAnimation();
        } else {
            Log.e("amap", "screenMarker is null");
        }
    }

    @Override
    public void getLocationSuccess(LocationEntity _location, CenterEntity bean, AMapLocation amap) {
        this.aMapLocation = amap;
        // The device position is always recorded, even when the camera is left alone.
        latlngcurrent = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        // Recenters only after the my-location button or when both parts of the caller's point are
        // 0.
        if (gotoMyLocation || latlng.latitude == 0. && latlng.longitude == 0.) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlngcurrent, 25f));
            // clear removes every marker, including the previous pin, so a new one is added below;
            // its screen point is read 100 ms after the camera move.
            aMap.clear();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Point point = aMap.getProjection().toScreenLocation(latlngcurrent);

                    screenMarkerEx = aMap.addMarker(workLocIcon());

                    if (mSetWorksLocation || mSetWorksLocationPulish) {
                        // In the pick modes the pin is fixed to the screen, as in
                        // addMarkerInScreenCenter; otherwise it sits on the device position.
                        screenMarkerEx.setPositionByPixels(point.x, point.y);
                    } else {
                        screenMarkerEx.setPosition(latlngcurrent);
                    }
                }
            }, 100);


        }
    }

    @Override
    public void getLocationFail() {
        // Only shows a toast; the camera and pin stay as they are.
        ToastMaker.showShort(ResUtils.getString(R.string.open_gps));
    }

    /**
     * 更改位置
     */
    @Override
    public void updateWorksLocationSuccess(int code, UpdateWorksLocationBean bean) {
        ToastMaker.showShort(ResUtils.getString(R.string.global_modify_success));
        // The caller receives RESULT_OK with update_works_location set to true; this mode returns
        // no coordinates.
        Intent data = new Intent();
        data.putExtra("update_works_location", true);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void updateWorksLocationFail(int code, String msg) {
        // After a failed update the screen stays open.
        BaseRequest.showResMsg();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is AMap's success code. A failed lookup returns nothing and the screen stays open.
        if (rCode != 1000 || result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        address = result.getRegeocodeAddress().getFormatAddress();
        Intent data = new Intent();
        data.putExtra("address", address);
        // The coordinates come from the query point, that is the pin, not from the geocoded
        // address, and they are written latitude first.
        double lat = result.getRegeocodeQuery().getPoint().getLatitude();
        double lng = result.getRegeocodeQuery().getPoint().getLongitude();
        data.putExtra("latlon", lat + "," + lng);
        setResult(Activity.RESULT_OK, data);
        // Publish mode also writes the point into the publish request held by PublishUtils.
        if (mSetWorksLocationPulish) {
            PublishReqBean bean = PublishUtils.getInstance().getPublishReq();
            bean.setWorks_lnglat(lat + "," + lng);
            PublishUtils.getInstance().update(bean);
        }
        finish();
    }

    /**
     * Anchored at the icon's center, so the marker's position is the middle of the image.
     */
    private MarkerOptions workLocIcon(LatLng latLng) {
        MarkerOptions options = new MarkerOptions().anchor(0.5f, 0.5f)
                // 设置图标样式
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_pin))
                // 设置marker所在地理坐标
                .position(latLng);
        return options;
    }

    /**
     * Same icon with no position; callers set it afterwards with setPosition or
     * setPositionByPixels.
     */
    private MarkerOptions workLocIcon() {
        MarkerOptions options = new MarkerOptions().anchor(0.5f, 0.5f)
                // 设置图标样式
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_pin));
        return options;
    }

    /**
     * Uses the same icon as the location dot, with the default anchor.
     */
    private MarkerOptions myLocIcon(LatLng latLng) {
        MarkerOptions options = new MarkerOptions()
                // 设置图标样式
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.navigation))
                // 设置marker所在地理坐标
                .position(latLng);
        return options;
    }

    @Override
    public void getLaLnToAddSuccess(String msg) {

    }

    @Override
    public void getLaLnToAddFail() {

    }

    /**
     * 高德坐标(GCJ-02)转为百度坐标(BD-09)
     *
     * @param gcj 高德坐标
     * @return Bd09坐标
     */
    public static LatLng GCJ2BD(LatLng gcj) {
        // Adds small corrections that depend on latitude and longitude in polar form, then shifts
        // by 0.0065 in longitude and 0.006 in latitude.
        double x = gcj.longitude;
        double y = gcj.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng(bd_lat, bd_lng);
    }

    /**
     * 百度坐标(BD-09)转为高德坐标(GCJ-02)
     *
     * @param bd09 百度坐标系
     * @return GCJ-02坐标
     */
    public static LatLng BD2GCJ(LatLng bd09) {
        // Reverses GCJ2BD: the fixed shift is removed first, then the polar corrections are
        // subtracted. The round trip comes back close to, but not exactly at, the starting point.
        double x = bd09.longitude - 0.0065, y = bd09.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new LatLng(gg_lat, gg_lng);
    }

    /**
     * 国测局坐标(GCJ-02)转为百度坐标(BD-09)
     *
     * @param lng 经度
     * @param lat 纬度
     * @return BD-09坐标
     */
    public static Gps gcj02_To_Bd09(double lng, double lat) {
        // Same arithmetic as GCJ2BD, returned as a Gps with longitude first.
        double x = lng, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        double tempLon = z * Math.cos(theta) + 0.0065;
        double tempLat = z * Math.sin(theta) + 0.006;
        return new Gps(tempLon, tempLat);
    }


    /**
     * Plain holder whose constructor takes longitude before latitude, matching the conversion
     * methods.
     */
    public static class Gps {
        public double lon;
        public double lat;

        public Gps(double bd_lon, double bd_lat) {
            lat = bd_lat;
            lon = bd_lon;
        }

        public void print() {
            System.out.println(lon + "," + lat);
        }
    }

    /**
     * 百度坐标系 转化为 国测局坐标系
     *
     * @param bd_lon 经度
     * @param bd_lat 纬度
     * @return GCJ-02坐标
     */
    public static Gps bd09_To_Gcj02(double bd_lon, double bd_lat) {
        // Same arithmetic as BD2GCJ, returned as a Gps.
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new Gps(gg_lng, gg_lat);
    }

    /**
     * Labels of the installed map apps, refilled on each navigation click and passed to
     * NavigationDialog.
     */
    private final List<String> dataList = new ArrayList<>();

    /**
     * 检测是否安装
     */
    private boolean isInstalled(String packageName) {
        // Scans the whole installed-package list for an exact name match; this runs once for each
        // candidate app on every click.
        List<PackageInfo> packageInfos = getActivity().getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (PackageInfo packageInfo : packageInfos) {
                if (packageInfo.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void onLocationChanged(Location location) {

    }
}
