package com.dm.dsh.mvp.presenter;

import com.amap.api.location.AMapLocation;
import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.UpdateWorksLocationBean;
import com.dm.dsh.mvp.module.entity.CenterEntity;
import com.dm.dsh.mvp.module.entity.LocationEntity;
import com.dm.dsh.mvp.view.WorksLocationView;
import com.dm.dsh.utils.AMapLocationUtils;
import com.dm.lib.core.mvp.MvpPresenter;

/**
 * Presenter for the works location and navigation screens: the device location, and saving a
 * work's new position.
 */
public class WorksLocationPresenter extends MvpPresenter<WorksLocationView> {

    /**
     * One location fix, split into an area entity and a coordinate entity (longitude first) and
     * passed on with the raw AMapLocation. A failure reaches the view without its message.
     */
    public void getLocation() {
        AMapLocationUtils.start(new AMapLocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                if (isAttachView()) {
                    LocationEntity locationEntity = new LocationEntity(aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict());
                    CenterEntity centerEntity = new CenterEntity(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                    getBaseView().getLocationSuccess(locationEntity, centerEntity, aMapLocation);
                }
            }

            @Override
            public void onLocationFail(String errorInfo) {
                if (isAttachView()) {
                    getBaseView().getLocationFail();
                }
            }
        });
    }

    /**
     * 修改作品地址; lnglat is "lng,lat", longitude first.
     */
    public void UpdateWorksLocation(String worksId, String lnglat) {
        addToRxLife(PublicRequest.updateWorksLocation(worksId, lnglat, new RequestBackListener<UpdateWorksLocationBean>() {
            @Override
            public void onSuccess(int code, UpdateWorksLocationBean data) {
                if (isAttachView()) {
                    getBaseView().updateWorksLocationSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().updateWorksLocationFail(code, msg);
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
