/*
 * Backs the password login screen with two independent asynchronous calls. One is a login request
 * built from the username, password and a coordinate string. The other is a location lookup whose
 * fix is split into an address part and a coordinate part before it reaches LoginPwdView. Each
 * callback checks isAttachView before touching the view, so results that arrive after the view
 * detaches are discarded. onStart and onNoNet do nothing.
 */
package com.dm.dsh.module.login.presenter;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.module.login.module.LoginRequest;
import com.dm.dsh.module.login.view.LoginPwdView;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.mvp.module.entity.CenterEntity;
import com.dm.dsh.mvp.module.entity.LocationEntity;
import com.dm.dsh.utils.AMapLocationUtils;
import com.dm.lib.core.mvp.MvpPresenter;

public class LoginPwdPresenter extends MvpPresenter<LoginPwdView> {

    //登录
    public void login(String username, String password, String lonlat) {
        // On success the server code is passed along with the user data. The third-party login
        // forwards only the data.
        addToRxLife( LoginRequest.loginPassword(username, password, lonlat,  new RequestBackListener<UserInfoBean>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, UserInfoBean data) {
                Log.e("aaaaaaaaa", "onSuccess=phone="+username+"=lon==lat="+lonlat);
                if(isAttachView())
                    getBaseView().loginSuccess(code,data);
            }

            @Override
            public void onFailed(int code, String errMsg) {
                Log.e("aaaaaaaaa", "onFailed=phone="+username+"=lon==lat="+lonlat);
                if(isAttachView())
                    getBaseView().loginFail(code, errMsg);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("aaaaaaaaa", "onError=phone="+e);

            }

            @Override
            public void onFinish() {
                Log.e("aaaaaaaaa", "onFinish=phone="+username+"=lon==lat="+lonlat);
            }

            @Override
            public void onNoNet() {
            }
        }));
    }

    /**
     * 获取定位
     */
    public void getLocation() {
        AMapLocationUtils.start(new AMapLocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                // Province, city and district become the LocationEntity. These are read before the
                // attach check, so both entities are built even when the view is gone.
                LocationEntity locationEntity = new LocationEntity(aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict());
                // Longitude comes first, so a fix at longitude 116.4 and latitude 39.9 yields
                // CenterEntity(116.4, 39.9). The raw AMapLocation is passed as well, for fields
                // the two entities leave out.
                CenterEntity centerEntity = new CenterEntity(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                if (isAttachView()) {
                    getBaseView().getLocationSuccess(locationEntity, centerEntity, aMapLocation);
                }
            }

            @Override
            public void onLocationFail(String errMsg) {
                if (isAttachView()) {
                    getBaseView().getLocationFail();
                }
            }
        });
    }
}
