/*
 * Each network call is built through PublicRequest, registered with addToRxLife, and forwards its
 * success or failure to ElectricFenceView only while the view is attached. worksFences and
 * getfactor wrap their requests in showLoading and dismissLoading, while getLnglat runs without
 * the indicator. getLocation takes a different path, starting a lookup through AMapLocationUtils
 * and turning the result into a LocationEntity and a CenterEntity before handing them to the view.
 * Thrown errors and a missing network are ignored in every network call.
 */
package com.dm.dsh.mvp.presenter;

import com.amap.api.location.AMapLocation;
import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.GetLnglatBean;
import com.dm.dsh.mvp.module.bean.RedbackageFactorBean;
import com.dm.dsh.mvp.module.bean.WorksFencesBean;
import com.dm.dsh.mvp.module.entity.CenterEntity;
import com.dm.dsh.mvp.module.entity.LocationEntity;
import com.dm.dsh.mvp.view.ElectricFenceView;
import com.dm.dsh.utils.AMapLocationUtils;
import com.dm.lib.core.mvp.MvpPresenter;

/**
 * Presenter for the electric fence screen. It fetches the person count in fences, server coordinates,
 * the device location and the factor.
 */
public class ElectricFencePresenter extends MvpPresenter<ElectricFenceView> {

    /**
     * The fence JSON is sent as given. The loading indicator covers the whole request.
     */
    public void worksFences(String eleFence) {
        addToRxLife(PublicRequest.worksFences(eleFence, new RequestBackListener<WorksFencesBean>() {
            @Override
            public void onSuccess(int code, WorksFencesBean data) {
                if (isAttachView()) {
                    getBaseView().worksFencesSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().worksFencesFail(code, msg);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNoNet() {

            }

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        }));
    }

    public void getLnglat() {
        // Unlike worksFences and getfactor, onStart and onFinish here leave the loading indicator
        // alone.
        addToRxLife(PublicRequest.getLnglat(new RequestBackListener<GetLnglatBean>() {
            @Override
            public void onSuccess(int code, GetLnglatBean data) {
                if (isAttachView()) {
                    getBaseView().getLnglatSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().getLnglatFail(code, msg);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNoNet() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        }));
    }

    public void getLocation() {
        // The lookup is not registered through addToRxLife, so the isAttachView checks in both
        // callbacks are what keep a late result away from a detached view.
        AMapLocationUtils.start(new AMapLocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                // Both entities are built before the attach check; the province, city and district
                // go into LocationEntity, and the coordinates into CenterEntity.
                LocationEntity locationEntity = new LocationEntity(aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict());
                // The double constructor turns the coordinates into strings, so a longitude of
                // 116.5 is stored as "116.5".
                CenterEntity entity = new CenterEntity(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                if (isAttachView()) {
                    // The raw AMapLocation is passed along too, so the view can read fields beyond
                    // those copied into the two entities.
                    getBaseView().getLocationSuccess(locationEntity, entity,aMapLocation);
                }
            }

            @Override
            public void onLocationFail(String msg) {
                if (isAttachView()) {
                    // The failure message is dropped; the view only learns that the lookup failed.
                    getBaseView().getLocationFail();
                }
            }
        });

    }

    public void getfactor() {
        // Same request and callbacks as AddPresenter.getfactor, delivered to this screen's view.
        addToRxLife(PublicRequest.getfactor(new RequestBackListener<RedbackageFactorBean>() {
            @Override
            public void onSuccess(int code, RedbackageFactorBean data) {
                if (isAttachView()) {
                    getBaseView().getFactorSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().getFactorFail(code, msg);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNoNet() {

            }

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        }));
    }
}
