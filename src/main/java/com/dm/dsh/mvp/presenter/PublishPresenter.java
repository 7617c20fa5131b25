/*
 * Supports a publish screen by fetching the red-packet factor and the device location for
 * PublishView. The factor request goes through PublicRequest, with loading shown on start and
 * dismissed on finish. The location request uses AMapLocationUtils and shows no loading indicator.
 * Its result is split into an administrative-area entity and a coordinate entity before it reaches
 * the view, and both paths call the view only while isAttachView() is true.
 */
package com.dm.dsh.mvp.presenter;

import com.amap.api.location.AMapLocation;
import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.RedbackageFactorBean;
import com.dm.dsh.mvp.module.entity.CenterEntity;
import com.dm.dsh.mvp.module.entity.LocationEntity;
import com.dm.dsh.mvp.view.PublishView;
import com.dm.dsh.utils.AMapLocationUtils;
import com.dm.lib.core.mvp.MvpPresenter;

public class PublishPresenter extends MvpPresenter<PublishView> {


    /**
     * 获取红包因子
     */
    public void getfactor() {
        // The view gets the response code together with either the factor bean or the failure
        // message. A Throwable or a no-network event produces no view callback.
        addToRxLife(PublicRequest.getfactor(new RequestBackListener<RedbackageFactorBean>() {


            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, RedbackageFactorBean obj) {
                if (isAttachView()) {
                    getBaseView().getFactorSuccess(code, obj);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().getFactorFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onError(Throwable e) {

            }


            @Override
            public void onNoNet() {

            }
        }));
    }

    /**
     * 定位
     */
    public void getLocation() {
        AMapLocationUtils.start(new AMapLocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                // Province, city and district are copied into LocationEntity in that order. Both
                // entities are built before the attach check.
                LocationEntity locationEntity = new LocationEntity(aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict());
                // Longitude comes first and latitude second, for example a fix at longitude 116.4,
                // latitude 39.9 gives CenterEntity(116.4, 39.9). The raw AMapLocation is passed to
                // the view alongside both entities.
                CenterEntity centerEntity = new CenterEntity(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                if (isAttachView()) {
                    getBaseView().getLocationSuccess(locationEntity, centerEntity, aMapLocation);
                }
            }

            @Override
            public void onLocationFail(String errText) {
                if (isAttachView()) {
                    getBaseView().getLocationFail();
                }
            }
        });
    }

}
