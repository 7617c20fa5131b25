/*
 * View callbacks for trilateral login and for location. Unlike LoginPwdView, location success
 * passes only the raw AMapLocation.
 */
package com.dm.dsh.module.login.view;

import com.amap.api.location.AMapLocation;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.lib.core.mvp.MvpView;

/**
 * 登录
 */
public interface LoginView extends MvpView {

    void trilateralLoginSuccess(UserInfoBean userInfo);

    void trilateralLoginFail(int tag, String msg);

    void getLocationSuccess(AMapLocation aMapLocation);

    void getLocationFail();

}
