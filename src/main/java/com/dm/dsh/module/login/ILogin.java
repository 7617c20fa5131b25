/*
 * Contract for a login host: switch between code and password pages, set phone, go back, and get
 * or refresh location.
 */
package com.dm.dsh.module.login;

import com.amap.api.location.AMapLocation;

public interface ILogin {

    enum Type {
        LOGIN_CODE, LOGIN_PWD
    }

    void switchFragment(Type pageType);

    void setPhone(String phone);

    void goBack();

    /**
     * 获取当前定位信息
     */
    AMapLocation getAMapLocation();

    void reLocation();

}
