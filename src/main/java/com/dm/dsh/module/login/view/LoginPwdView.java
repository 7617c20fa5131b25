/*
 * View callbacks for password login and for locating the user. A location result arrives as a
 * LocationEntity, a CenterEntity and the raw AMapLocation together, while location failure carries
 * nothing.
 */
package com.dm.dsh.module.login.view;

import com.amap.api.location.AMapLocation;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.mvp.module.entity.CenterEntity;
import com.dm.dsh.mvp.module.entity.LocationEntity;
import com.dm.lib.core.mvp.MvpView;

public interface LoginPwdView extends MvpView {

    void loginSuccess(int tag, UserInfoBean userInfo);

    void loginFail(int tag, String msg);

    void getLocationSuccess(LocationEntity locationEntity, CenterEntity centerEntity, AMapLocation aMapLocation);

    void getLocationFail();
}
