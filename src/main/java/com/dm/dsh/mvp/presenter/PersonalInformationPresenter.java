/*
 * Drives a personal-information screen: it requests a device location, binds a WeChat account,
 * uploads an avatar file and updates single profile fields, reporting each outcome to the attached
 * PersonalInformationView. Each of the three network calls is built by LoginRequest or
 * PublicRequest with an anonymous RequestBackListener and handed to addToRxLife. Those calls show
 * the loading indicator in onStart and dismiss it in onFinish. Every callback checks
 * isAttachView() before touching getBaseView(), so results that arrive after the view detaches are
 * dropped. Avatar handling is two separate calls: uploadUserIcon sends a file and updateUserIcon
 * sends a URL string, and neither calls the other.
 */
package com.dm.dsh.mvp.presenter;

import com.amap.api.location.AMapLocation;
import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.module.login.module.LoginRequest;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.UploadImgBean;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.mvp.view.PersonalInformationView;
import com.dm.dsh.utils.AMapLocationUtils;
import com.dm.lib.core.mvp.MvpPresenter;

import java.io.File;

public class PersonalInformationPresenter extends MvpPresenter<PersonalInformationView> {

    /**
     * 定位
     */
    public void getLocation() {
        // Location is asynchronous: the listener receives the result later, and the raw
        // AMapLocation is passed to the view unchanged.
        AMapLocationUtils.start(new AMapLocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                if (isAttachView()) {
                    getBaseView().getLocationSuccess(aMapLocation);
                }
            }

            @Override
            public void onLocationFail(String errText) {
                // The error text from the location service is discarded, so the view only learns
                // that locating failed.
                if (isAttachView()) {
                    getBaseView().getLocationFail();
                }
            }
        });
    }

    /**
     * 绑定微信
     *
     * @param bean 用户信息
     */
    public void bindWx(final UserInfoBean bean) {
        // Sends the whole UserInfoBean. On success the view gets the returned bean but not the
        // response code, while on failure it gets both code and message.
        addToRxLife(LoginRequest.bindWx(bean, new RequestBackListener<UserInfoBean>() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, UserInfoBean obj) {
                if (isAttachView()) {
                    getBaseView().bindWxSuccess(obj);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().bindWxFail(code, msg);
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
     * 刷新头像
     *
     * @param avatar 头像Url
     */
    public void updateUserIcon(final String avatar) {
        // Sends the URL under the field key "avatar" through the shared updateUserInfo path, so
        // the result arrives at updateUserInfoSuccess or updateUserInfoFail like any other field
        // update.
        updateUserInfo("avatar", avatar);
    }

    /**
     * 更新用户性别
     */
    public void updateUserSex(int gender) {
        // The int becomes its decimal string, for example gender 2 becomes "2", and is sent under
        // the key "sex".
        updateUserInfo("sex", gender + "");
    }


    /**
     * 更新用户信息
     */
    private void updateUserInfo(String key, String value) {
        // Updates one field per request: key names the field and value is always a string. Both
        // callers reply through the same view callbacks, and those callbacks do not carry the key,
        // so the view cannot tell from the callback alone which field changed.
        addToRxLife(PublicRequest.updateUserInfo(key, value, new RequestBackListener<UserInfoBean>() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, UserInfoBean obj) {
                if (isAttachView()) {
                    getBaseView().updateUserInfoSuccess(code, obj);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().updateUserInfoFail(code, msg);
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
     * 保存用户头像
     *
     * @param filePath 文件路径
     */
    public void uploadUserIcon(String filePath) {
        // The path is wrapped in a File as given and uploaded by PublicRequest.updateUserHead. The
        // view receives the response code and the UploadImgBean.
        addToRxLife(PublicRequest.updateUserHead(new File(filePath), new RequestBackListener<UploadImgBean>() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, UploadImgBean obj) {
                if (isAttachView()) {
                    getBaseView().uploadUserIconSuccess(code, obj);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().uploadUserIconFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            // Unlike the other listeners in this class, onError here also dismisses the loading
            // indicator, in addition to onFinish.
            @Override
            public void onError(Throwable e) {
                dismissLoading();
            }


            @Override
            public void onNoNet() {

            }
        }));

    }


}
