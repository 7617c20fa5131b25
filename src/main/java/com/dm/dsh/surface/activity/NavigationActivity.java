/*
 * Shows a destination on an AMap map and hands it to an installed navigation client. onCreate
 * parses the "latlngs" extra into latlng. init then uses latlng to centre the camera and drop the
 * pin, and a reverse-geocode query turns it into the address string that the launch URIs carry.
 * Tapping the navigation button lists whichever of three map clients are installed and, through
 * NavigationDialog, launches the chosen one with a URI intent. The presenter reports the device
 * location to getLocationSuccess, which recentres the map only when the destination is (0,0) or
 * after the my-location button was tapped.
 */
package com.dm.dsh.surface.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.mvp.module.bean.UpdateWorksLocationBean;
import com.dm.dsh.mvp.module.entity.CenterEntity;
import com.dm.dsh.mvp.module.entity.LocationEntity;
import com.dm.dsh.mvp.presenter.WorksLocationPresenter;
import com.dm.dsh.mvp.view.WorksLocationView;
import com.dm.dsh.surface.dialog.NavigationDialog;
import com.dm.dsh.utils.GpsUtils;
import com.dm.lib.core.listener.SimpleCallback;
import com.dm.lib.utils.ResUtils;
import com.dm.lib.utils.ToastMaker;
import com.flyco.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

public class NavigationActivity extends BaseActivity<WorksLocationPresenter> implements WorksLocationView {
    /**
     * These four views are assigned by NavigationActivity_ViewBinding and set back to null by its
     * unbind.
     */
    SimpleActionBar anActionbar;
    MapView anMap;
    ImageView anMyLocationIv;
    RoundTextView rtvNavigation;
    private AMap aMap;
    /**
     * Destination point; set in onCreate before init runs, and read by the marker, the camera and
     * every navigation URI.
     */
    private LatLng latlng;
    private AMapLocation aMapLocation;
    Marker screenMarker = null;
    String[] latlngs;

    /**
     * Makes getLocationSuccess move the camera to the device; the my-location button sets it and
     * only initView clears it.
     */
    private boolean gotoMyLocation = false;

    /**
     * Formatted address of the destination, filled in by the reverse-geocode callback and appended
     * to the client URIs as the target name.
     */
    String address = "";

    /**
     * Labels of the installed map clients offered in NavigationDialog; rebuilt on every tap of the
     * navigation button.
     */
    private final List<String> dataList = new ArrayList<>();

    /**
     * onCreate reads this string as two comma-separated numbers and may swap them, so either order
     * reaches it.
     */
    public static void startSelf(Context context, String latlngStr) {
        Intent intent = new Intent(context, NavigationActivity.class);
        intent.putExtra("latlngs", latlngStr);
        context.startActivity(intent);
    }

    @Override
    protected WorksLocationPresenter initPresenter() {
        return new WorksLocationPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_navigation;
    }

    @Override
    protected void initView() {
        gotoMyLocation = false;
        //返回
        anActionbar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        rtvNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so that repeated taps do not stack duplicate labels.
                dataList.clear();
                //检查已安装的地图客户端
                if (isInstalled("com.tencent.map")) {
                    dataList.add("腾讯地图");
                }

                if (isInstalled("com.autonavi.minimap")) {
                    dataList.add("高德地图");
                }

                if (isInstalled("com.baidu.BaiduMap")) {
                    dataList.add("百度地图");
                }

                // With no supported client installed, only a toast is shown and no dialog opens.
                if (dataList.size() == 0) {
                    ToastMaker.showShort("请先安装高德地图,百度地图或腾讯地图客户端");
                    return;
                }
                // The dialog hands back the chosen label; any label other than the Baidu or
                // Tencent one, including the AMap one, takes the default branch.
                NavigationDialog.with(getContext(),dataList).callback(new SimpleCallback<String>() {
                    @Override
                    public void onResult(String data) {
                        switch (data) {
                            case "百度地图":
                                // The destination is converted with GCJ2BD, so (0, 0) becomes
                                // (0.006, 0.0065); address may still be "" if the reverse geocode
                                // has not answered yet.
                                LatLng latLng = GCJ2BD(new LatLng(latlng.latitude, latlng.longitude));
                                Intent intent1 = new Intent();
                                intent1.setData(Uri.parse(
                                        "baidumap://map/direction?destination=latlng:" +
                                                latLng.latitude + "," + latLng.longitude + "|name:"+
                                                address + "&mode=driving&src=" + getPackageName()));
                                startActivity(intent1);
                                break;
                            case "腾讯地图":
                                BD2GCJ(latlng);
                                // The Tencent URI takes latitude and longitude straight from
                                // latlng with address as the target name, and no package is set on
                                // the intent.
                                StringBuffer stringBuffer1 = new StringBuffer("qqmap://map/routeplan?type=drive").append("&tocoord=")
                                        .append(latlng.latitude).append(",")
                                        .append(latlng.longitude).append("&to=" + address).append("&coord_type=").append(1);
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer1.toString()));
                                startActivity(intent);

                                break;
                            case "高德地图":
                            default:
                                GpsUtils.gps84_To_Gcj02(latlng.latitude, latlng.longitude);
                                GCJ2BD(new LatLng(latlng.latitude, latlng.longitude));
                                StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=").append("amap")
                                        .append("&lat=").append(latlng.latitude)
                                        .append("&lon=").append(latlng.longitude).append("&keywords=" + address)
                                        .append("&dev=").append(0)
                                        .append("&style=").append(2);
                                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
                                // Setting the AMap client package sends the intent straight to
                                // that app instead of to any handler of the URI.
                                intent2.setPackage("com.autonavi.minimap");
                                startActivity(intent2);
                                break;
                        }
                    }
                }).show();
            }
        });
        // The flag is set before the location request so that the result moves the camera to the
        // device.
        anMyLocationIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoMyLocation = true;
                presenter.getLocation();

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView gets its own onCreate with the saved state before init calls getMap on it.
        anMap.onCreate(savedInstanceState);
        // The extra must be present and hold at least two comma-separated numbers, or this throws;
        // index 1 is read as latitude and index 0 as longitude.
        latlngs = getIntent().getStringExtra("latlngs").split(",");
        double lat = Double.valueOf(latlngs[1]);
        double lng = Double.valueOf(latlngs[0]);
        latlng = new LatLng(lat, lng);
        // Corrects a reversed pair: "39.9,116.4" first gives lat 116.4 and lng 39.9, and because
        // lat exceeds lng they are swapped to (39.9, 116.4); "116.4,39.9" already yields (39.9,
        // 116.4) and is kept.
        if (lat > lng && latlng.longitude < latlng.latitude) {
            latlng = new LatLng(lng, lat);
        }
        // init must run after latlng is set, because it centres the camera on latlng and places
        // the marker there.
        init();

        GeocodeSearch geocoderSearch = new GeocodeSearch(this);

        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // Arrives asynchronously, so address stays "" until this callback fires, and stays ""
                // when the lookup fails (1000 is AMap's success code).
                if (rCode == 1000 && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                    address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                }
                Log.e("formatAddress", "formatAddress:" + address);
                Log.e("formatAddress", "rCode:" + rCode);

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        LatLonPoint latLonPoint = new LatLonPoint(latlng.latitude, latlng.longitude);
        // Searches for an address within 200 metres of the destination, with the point given in
        // AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    private void init() {
        // The map and its UI settings are fetched only once; a later call reuses aMap.
        if (aMap == null) {
            aMap = anMap.getMap();
            UiSettings mUiSettings = aMap.getUiSettings();//获取UiSettings对象
            mUiSettings.setZoomControlsEnabled(false);//隐藏缩放按钮
        }
        //定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The location dot updates every 2000 ms, and the fully transparent stroke and fill hide
        // the accuracy circle so that only the custom icon shows.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(5);
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.navigation));
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);


        if (latlng != null) {

            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 25));
        }

        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_pin))
                .position(latlng);

        screenMarker = aMap.addMarker(markerOptions);
    }

    @Override
    protected void onResume() {
        super.onResume();
        anMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        anMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        anMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        anMap.onDestroy();
    }

    @Override
    protected void loadData() {
        // This is the first location request; its result moves the camera only if the destination
        // is (0,0) or gotoMyLocation is set.
        presenter.getLocation();
    }

    @Override
    public void updateWorksLocationSuccess(int resId, UpdateWorksLocationBean bean) {

    }

    @Override
    public void updateWorksLocationFail(int type, String msg) {

    }

    @Override
    public void getLaLnToAddSuccess(String address) {

    }

    @Override
    public void getLaLnToAddFail() {

    }

    @Override
    public void getLocationSuccess(LocationEntity locationEntity, CenterEntity centerEntity, AMapLocation aMapLocation) {
        LatLng latLng;
        this.aMapLocation = aMapLocation;
        latLng = new LatLng(this.aMapLocation.getLatitude(), this.aMapLocation.getLongitude());


        /**
         * 获取当前点
         */
        new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.navigation)).position(latLng);


        List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
        if (mapScreenMarkers.size() == 2) {
            mapScreenMarkers.remove(1);
        }

        // When the destination is exactly (0, 0), meaning the extra carried zeros, the camera
        // centres on the device instead.
        if (latlng.latitude == 0D && latlng.longitude == 0D) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 25));
        }
        // The flag is not reset here, so after one my-location tap every later location result
        // also recentres the map.
        if (gotoMyLocation) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 25));
        }
    }

    @Override
    public void getLocationFail() {
        ToastMaker.showShort(ResUtils.getString(R.string.location_please_open_gps));
    }

    /**
     * Scans every installed package one by one; a single tap runs this three times, and a null
     * list counts as not installed.
     */
    private boolean isInstalled(String packageName) {
        PackageManager pm = getActivity().getPackageManager();
        //获取手机内安装应用
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                if (packageInfos.get(i).packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    //百度坐标转换为高德坐标
    public static LatLng BD2GCJ(LatLng position) {
        // Reverses GCJ2BD: it removes the 0.0065/0.006 offset and then undoes the radius and angle
        // nudges, so (0.006, 0.0065) gives x = y = 0, z = 0 and returns (0, 0).
        double x = position.longitude - 0.0065;
        double y = position.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
        double tempLon = z * Math.cos(theta);
        double tempLat = z * Math.sin(theta);
        return new LatLng(tempLat, tempLon);
    }

    //高德坐标转换为百度坐标
    public static LatLng GCJ2BD(LatLng position) {
        // Works in polar form: it nudges the radius by 0.00002·sin(lat·π) and the angle by
        // 0.000003·cos(lng·π), then adds the offset; (0, 0) gives z = 0 and so (0.006, 0.0065).
        double x = position.longitude, y = position.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        double tempLon = z * Math.cos(theta) + 0.0065;
        double tempLat = z * Math.sin(theta) + 0.006;
        return new LatLng(tempLat, tempLon);
    }

    /**
     * 将gcj02转为bd09
     */
    public static WorksLocationActivity.Gps gcj02_To_Bd09(double lng, double lat) {
        // Uses the same arithmetic as GCJ2BD, but takes the longitude first and passes the result
        // to Gps as (longitude, latitude).
        double x = lng;
        double y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new WorksLocationActivity.Gps(bd_lng, bd_lat);
    }


}
