/*
 * Drives the third-party login screen. It sends a social-account login request and asks the
 * location helper for a position fix, and passes each outcome to the attached LoginView. Both
 * methods return at once and their results come back through callbacks. Every view call is guarded
 * by isAttachView, so a reply that arrives after the view has detached does nothing.
 */
package com.dm.dsh.module.login.presenter;

import com.amap.api.location.AMapLocation;
import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.module.login.module.LoginRequest;
import com.dm.dsh.module.login.view.LoginView;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.utils.AMapLocationUtils;
import com.dm.lib.core.mvp.MvpPresenter;

public class LoginPresenter extends MvpPresenter<LoginView> {

    //登录
    public void trilateralLogin(int type, String openid, String unionid, String lnglat,
                                String nickname, String sex, String avatar) {
        // All seven arguments go to LoginRequest.loginWx unchanged, and the request it returns is
        // registered through addToRxLife. Only onSuccess and onFailed reach the view, so errors
        // and no-network cases end silently.
        addToRxLife( LoginRequest.loginWx(type, openid, unionid, lnglat,
                nickname,sex,avatar, new RequestBackListener<UserInfoBean>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, UserInfoBean data) {
                if(isAttachView())
                getBaseView().trilateralLoginSuccess(data);
            }

            @Override
            public void onFailed(int code, String errMsg) {
                if(isAttachView())
                getBaseView().trilateralLoginFail(code, errMsg);
            }

            @Override
            public void onError( Throwable e) {
            }

            @Override
            public void onFinish() {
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
                if(isAttachView())
                    getBaseView().getLocationSuccess(aMapLocation);
            }

            @Override
            public void onLocationFail(String errMsg) {
                // The failure message is dropped, so the view only learns that locating failed.
                if(isAttachView())
                    getBaseView().getLocationFail();
            }
        });
    }
}
