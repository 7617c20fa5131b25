/*
 * Callbacks for the profile editing screen: device location, WeChat binding, the user-info update
 * and the avatar upload.
 */
package com.dm.dsh.mvp.view;

import com.amap.api.location.AMapLocation;
import com.dm.dsh.mvp.module.bean.UploadImgBean;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.lib.core.mvp.MvpView;

public interface PersonalInformationView extends MvpView {

    /**
     * Receives only the raw fix.
     */
    void getLocationSuccess(AMapLocation aMapLocation);

    void getLocationFail();

    /**
     * Unlike the other successes here, the WeChat bind result arrives without a response code.
     */
    void bindWxSuccess(UserInfoBean data);

    void bindWxFail(int code, String msg);

    void updateUserInfoSuccess(int code, UserInfoBean data);

    void updateUserInfoFail(int code, String msg);

    void uploadUserIconSuccess(int code, UploadImgBean data);

    void uploadUserIconFail(int code, String msg);
}
