/*
 * Drives the publish screen, where the user picks an electric fence or a works location before
 * moving on to PublishPayDetailActivity. Each resume fetches factor data through the presenter.
 * Its success callback fills the labels and asks the presenter for a location, and the location
 * callbacks open a picker only when a click has set GET_LOCATION_TYPE first. Picked coordinates
 * and fence counts come back in onActivityResult and are saved to the shared PublishLocELeUtils
 * singleton. Skipping clears that state and the PublishUtils request before opening the next
 * screen.
 */
package com.dm.dsh.surface.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.mvp.module.bean.PublishReqBean;
import com.dm.dsh.mvp.module.bean.PublishReqLocEleBean;
import com.dm.dsh.mvp.module.bean.RedbackageFactorBean;
import com.dm.dsh.mvp.module.entity.CenterEntity;
import com.dm.dsh.mvp.module.entity.LocationEntity;
import com.dm.dsh.mvp.presenter.PublishPresenter;
import com.dm.dsh.mvp.view.PublishView;
import com.dm.dsh.utils.ImageLoader;
import com.dm.dsh.utils.sp.PublishEleMaxUtils;
import com.dm.dsh.utils.sp.PublishImgUtils;
import com.dm.dsh.utils.sp.PublishLocELeUtils;
import com.dm.dsh.utils.sp.PublishUtils;
import com.dm.lib.utils.LogUtils;
import com.dm.lib.utils.SettingBar;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;
import per.goweii.actionbarex.listener.OnRightTextClickListener;

public class PublishActivity extends BaseActivity<PublishPresenter> implements PublishView {


    /**
     * Bound by PublishActivity_ViewBinding and set back to null by its unbind.
     */
    SimpleActionBar apSimpleactionbar;
    TextView apLocationNow;
    RoundedImageView apSetTitelPage;
    SettingBar apElectricFence;
    SettingBar apSetLocation;
    Button apJumpBtn;
    Button apPublishBtn;


    /**
     * Last coordinate string, with "0,0" meaning none; onActivityResult rewrites it as a
     * six-decimal pair and getLocationSuccess as the fix's latitude,longitude.
     */
    private String lonlat = "0,0";
    /**
     * plat_person from the last factor response, passed to the fence picker.
     */
    private String platPerson;
    private int GET_LOCATION_TYPE = 0; //0-none, 2-set electric fence, 3-set location
    private final int SET_ELECTRIC_FENCE = 2;
    private final int CHANGE_LOCATION = 3;
    /**
     * Last successful fix, reused by getLocationFail when a new fix fails.
     */
    private AMapLocation aMapLocation;

    /**
     * Holds the same value as platPerson but starts empty; it feeds the platform-total label when
     * a result carries no fence count.
     */
    private String mgetPlatPerson = "";
    /**
     * is_users_position from the factor response, handed to the fence picker; it stays "0" until a
     * factor call succeeds.
     */
    private String otherPer = "0";
    /**
     * Set after a handled result so the factor response that follows in onResume does not
     * overwrite the labels the result just set; only initView clears it, so it stays true for the
     * rest of this instance.
     */
    private boolean mOnActivityResult = false;


    /**
     * Starts this screen for a result on the caller, with request code 0x01.
     */
    public static void startSelf(Activity activity) {
        Intent intent = new Intent(activity, PublishActivity.class);
        activity.startActivityForResult(intent, 0x01);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected PublishPresenter initPresenter() {
        return new PublishPresenter();
    }


    @Override
    protected void initView() {
        mOnActivityResult = false;
        // Both the back icon and the right text close the screen without saving anything here.
        apSimpleactionbar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        apSimpleactionbar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClickOnlyFirst(View v) {

        // The fence click goes through getfactor, so getFactorSuccess refreshes otherPer and
        // platPerson before its getLocation call opens the picker; the location click calls
        // getLocation directly.
        switch (v.getId()) {
            case R.id.ap_user_detail:
                PersonalDetailsActivity.startSelf(this, "publish");
                break;
            case R.id.ap_electric_fence:
                GET_LOCATION_TYPE = SET_ELECTRIC_FENCE;
                presenter.getfactor();
                break;
            case R.id.ap_set_location:
                GET_LOCATION_TYPE = CHANGE_LOCATION;
                presenter.getLocation();
                break;
            case R.id.ap_jump_btn:
                // Disabling the button stops a second tap; onResume enables both buttons again one
                // second after returning.
                apJumpBtn.setEnabled(false);
                clickJump();
                // skipping clears the location and fence data, then goes on like publish
            case R.id.ap_publish_btn:
                apPublishBtn.setEnabled(false);
                PublishPayDetailActivity.startSelf(this);
                break;
            default:
                break;

        }
    }

    /**
     * Resets the shared publish state to no fence and no location. Both singletons are
     * re-initialised, the fence times are cleared with type "0" and an empty fence list, and the
     * contact fields are blanked. works_lnglat becomes "0,0", which getLocationSuccess treats as
     * unset because lon is 0.
     */
    private void clickJump() {
        PublishLocELeUtils.getInstance().init();
        PublishEleMaxUtils.getInstance().init();
        PublishReqBean publishReqBean = PublishUtils.getInstance().getPublishReq();
        publishReqBean.setFence_begin_time("");
        publishReqBean.setFence_end_time("");
        publishReqBean.setFence_time_type("0");
        publishReqBean.setEle_fence(new ArrayList<>());
        publishReqBean.setPhone("");
        publishReqBean.setIntro("");
        publishReqBean.setWechat("");
        publishReqBean.setWorks_lnglat("0,0");
        PublishUtils.getInstance().update(publishReqBean);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the mode means the getLocation call chained from this getfactor opens no
        // picker.
        GET_LOCATION_TYPE = 0;
        // Shows the first chosen image, if there is one, as the title image.
        if (PublishImgUtils.getInstance().getPublishImgReq().getImgs().size() > 0) { //check titel
            String location = String.valueOf(PublishImgUtils.getInstance().getPublishImgReq().getImgs().get(0));
            ImageLoader.radioIcon(this, apSetTitelPage, location);
        }
        presenter.getfactor();

        // The dialog closes on a fixed one-second timer rather than on the factor response, and
        // the same runnable re-enables the buttons disabled on click.
        showLoadingDialog();

        // Created on the UI thread, this Handler runs the runnable there, so it may touch views.
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                apJumpBtn.setEnabled(true);
                apPublishBtn.setEnabled(true);
            }
        };
        handler.postDelayed(runnable, 1000);

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android delivers this before onResume, so the labels set here are in place before the
        // resume's factor call, and mOnActivityResult keeps that call from overwriting them.
        if (resultCode == RESULT_OK && requestCode == 0x01 && data != null) {

            String lonLatCheck = data.getStringExtra("latlon");
            // lonlat stays "0,0" when the extra is missing; an empty extra leads to the else
            // branch below.
            lonlat = (lonLatCheck != null) ? data.getStringExtra("latlon") : "0,0";
            double lon =0,lat=0;

            if (lonlat != null && !lonlat.equals("")) {
                // Expects a comma-separated pair; the first field is read as lon and the second as
                // lat.
                String[] m_ll = lonlat.split(",");
                lon = Double.valueOf(m_ll[0]);
                lat = Double.valueOf(m_ll[1]);
            }
            // Each part is cut to at most six fraction digits, and the output puts lat first, so
            // the input order is swapped. For example, "39.9087654321,116.3971234567" gives lon
            // 39.9087654321 and lat 116.3971234567, so lonlat becomes "116.397123,39.908765".
            if (lonlat != null && !lonlat.equals("")) {
                String mlat = lat + "";
                String[] strings = mlat.split("\\.");
                String subLat = strings[0];
                String subLatFloat = strings[1];
                String mlatFloat = "";
                if (subLatFloat.length() > 6) {
                    mlatFloat = subLatFloat.substring(0, 6);
                } else {
                    mlatFloat = subLatFloat;
                }
                mlat = subLat + "." + mlatFloat;


                String mlon = lon + "";
                strings = mlon.split("\\.");
                String subLon = strings[0];
                String subLonFloat = strings[1];
                String mlonFloat = "";
                if (subLonFloat.length() > 6) {
                    mlonFloat = subLonFloat.substring(0, 6);
                } else {
                    mlonFloat = subLonFloat;
                }
                mlon = subLon + "." + mlonFloat;

                lonlat = mlat + "," + mlon;
            } else {
                lonlat = "0,0";
            }

            PublishReqLocEleBean publishLocEleReq = PublishLocELeUtils.getInstance().getPublishLocEleReq();
            // A "0,0" input comes out as "0.0,0.0" after the formatting above, so it is mapped
            // back to the "0,0" sentinel, and the location label and latlng are then left
            // unchanged.
            lonlat = lonlat.equals("0.0,0.0") ? "0,0" : lonlat;
            if (!lonlat.equals("0,0")) {
                apSetLocation.setRightText(lonlat);
                publishLocEleReq.setLatlng(lonlat);
            }


            // A platP of "" or "-1" means no fence count. The platform total from the last factor
            // response is shown instead and eleInfo is cleared, which getFactorSuccess also reads
            // as no fence.
            String platP = PublishEleMaxUtils.getInstance().getPublishElemaxReq().getPlatPerson();

            LogUtils.e("-------------", "PublishActivity-platP" + platP);

            mOnActivityResult = true;
            if (!platP.isEmpty() && !platP.equals("-1")) {
                apElectricFence.setRightText("电子围栏总人数" + platP + "人");
                publishLocEleReq.setEleInfo(platP);
            } else {
                publishLocEleReq.setEleInfo("");
                apElectricFence.setRightText("平台总人数" + mgetPlatPerson + "人");
            }

            // Persists both latlng and eleInfo so that getFactorSuccess reads them back.
            PublishLocELeUtils.getInstance().update(publishLocEleReq);
        }
    }



    @Override
    public void getFactorSuccess(int code, RedbackageFactorBean data) {
        platPerson = data.getPlat_person();
        mgetPlatPerson = data.getPlat_person();
        apLocationNow.setText(data.getPosition_tips());


        PublishReqLocEleBean publishLocEleReq = PublishLocELeUtils.getInstance().getPublishLocEleReq();
        String eleInfo = publishLocEleReq.getEleInfo();

        // Skipped once a result has been handled; otherwise the labels are rebuilt from the saved
        // state, where an empty eleInfo shows the platform total and any other value the fence
        // total.
        if (!mOnActivityResult) {
            if (eleInfo.equals("")) {
                apElectricFence.setRightText("平台总人数" + data.getPlat_person() + "人");
            } else {
                apElectricFence.setRightText("电子围栏总人数" + eleInfo + "人");
            }
            String location = publishLocEleReq.getLatlng();
            if (location.equals("")) {
                apSetLocation.setRightText("");
            } else {
                apSetLocation.setRightText(location);
            }
        }


        otherPer = data.getIs_users_position();
        // Chained after every factor success. With GET_LOCATION_TYPE 0 the location callbacks open
        // nothing; in fence mode they open the fence picker.
        presenter.getLocation();

    }

    @Override
    public void getFactorFail(int code, String message) {

    }




    @Override
    public void getLocationSuccess(LocationEntity locationEntity, CenterEntity centerEntity, AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
        lonlat = this.aMapLocation.getLatitude() + "," + this.aMapLocation.getLongitude();

        double lon = 0, lat = 0;
        // works_lnglat is split as in onActivityResult, with the first field as lon; lon stays 0
        // when the value is empty or "0,0".
        String works_lnglat = PublishUtils.getInstance().getPublishReq().getWorks_lnglat();
        if (works_lnglat != null && !works_lnglat.equals("")) {
            String[] m_ll = works_lnglat.split(",");
            lon = Double.valueOf(m_ll[0]);
            lat = Double.valueOf(m_ll[1]);
        }

        if (GET_LOCATION_TYPE == SET_ELECTRIC_FENCE) {
            ElectricFenceActivity.startSelf(this, otherPer, true, new double[]{this.aMapLocation.getLatitude(), this.aMapLocation.getLongitude()}, 0d, platPerson);
        } else if (GET_LOCATION_TYPE == CHANGE_LOCATION) {
            // A zero lon means no works location is saved, so the picker starts at the current
            // fix; otherwise it starts at the saved pair as [lat, lon].
            if (lon == 0) {
                WorksLocationActivity.startSelfPublish(this, new double[]{this.aMapLocation.getLatitude(), this.aMapLocation.getLongitude()}, true, "none");
            } else {
                WorksLocationActivity.startSelfPublish(this, new double[]{lat, lon}, true, "none");
            }

        }
    }

    @Override
    public void getLocationFail() {

        // Falls back first to the last successful fix and then to the saved works_lnglat, which
        // gives [0, 0] when nothing is saved.
        double lon = 0, lat = 0;
        String works_lnglat = PublishUtils.getInstance().getPublishReq().getWorks_lnglat();
        if (works_lnglat != null && !works_lnglat.equals("")) {
            String[] m_ll = works_lnglat.split(",");
            lon = Double.valueOf(m_ll[0]);
            lat = Double.valueOf(m_ll[1]);
        }

        // The branches come in the opposite order to getLocationSuccess but open the same pickers;
        // mode 0 opens nothing.
        if (GET_LOCATION_TYPE == CHANGE_LOCATION) {
            if (aMapLocation != null) {
                WorksLocationActivity.startSelfPublish(this, new double[]{aMapLocation.getLatitude(), aMapLocation.getLongitude()}, true, "none");
            } else {
                WorksLocationActivity.startSelfPublish(this, new double[]{lat, lon}, true, "none");
            }
        } else if (GET_LOCATION_TYPE == SET_ELECTRIC_FENCE) {
            if (aMapLocation != null) {
                ElectricFenceActivity.startSelf(this, otherPer, true, new double[]{aMapLocation.getLatitude(), aMapLocation.getLongitude()}, 0d, platPerson);
            } else {
                ElectricFenceActivity.startSelf(this, otherPer, true, new double[]{lat, lon}, 0d, platPerson);
            }
        }
    }
}
