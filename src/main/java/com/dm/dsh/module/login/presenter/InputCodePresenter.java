/*
 * Runs the phone verification steps for InputCodeView: sending a code, checking it, logging in
 * with it, binding a phone to a user and changing the phone number. Each call goes through
 * LoginRequest, and its listener is registered with addToRxLife. A loading indicator is shown from
 * onStart to onFinish, and results reach the view only while isAttachView() is true. The presenter
 * keeps no state between calls, and nothing here enforces an order among them.
 */
package com.dm.dsh.module.login.presenter;

import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.module.login.module.LoginRequest;
import com.dm.dsh.module.login.view.InputCodeView;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.mvp.module.bean.VerCodeBean;
import com.dm.lib.core.mvp.MvpPresenter;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

/**
 * Failure callbacks receive both the server code and the message. Most success callbacks receive
 * only the returned data.
 */
public class InputCodePresenter extends MvpPresenter<InputCodeView> {

    /**
     * 获取验证码
     */
    public void sendCode(int type, String phone) {
        // type and phone are sent unchanged. The view gets the returned VerCodeBean on success and
        // the code and message on failure.
        addToRxLife(LoginRequest.sendVerificationCode(type, phone, new RequestBackListener<VerCodeBean>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, VerCodeBean data) {
                if (isAttachView()) {
                    // The server code is dropped on success; only the data reaches the view.
                    getBaseView().sendCodeSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().sendCodeFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onNoNet() {

            }
        }));
    }

    /**
     * 绑定手机
     */
    public void bindPhone(String verCode, UserInfoBean bean) {
        // Sends the verification code together with the user bean, which carries the phone
        // number, and the view gets the updated user back.
        addToRxLife(LoginRequest.bindPhone(verCode,bean, new RequestBackListener<UserInfoBean>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, UserInfoBean data) {
                if (isAttachView()) {
                    // The user bean from the response goes to the view as received, without being
                    // merged with the bean that was sent.
                    getBaseView().bindPhoneSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().bindPhoneFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onNoNet() {

            }
        }));
    }

    /**
     * 验证码登录
     */
    public void loginCode(String phone, String verCode, String latitude, String longitude) {
        // Besides phone and code, the latitude and longitude go with the login request as
        // given.
        addToRxLife(LoginRequest.loginCode(phone, verCode, latitude, longitude
                , new RequestBackListener<UserInfoBean>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, UserInfoBean data) {
                if (isAttachView()) {
                    // The logged-in user goes to the view as received; this presenter does not
                    // store it.
                    getBaseView().loginCodeSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().loginCodeFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onNoNet() {

            }
        }));
    }

    /**
     * 校验验证码
     *
     * @param codes  验证码
     */
    public void checkVerificationCode(String phone, final String codes) {
        // codes is final so the listener can hand it back with the result, which means the view
        // receives the exact code that was checked.
        addToRxLife(LoginRequest.checkVerificationCode(phone, codes, new RequestBackListener<BaseBean>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, BaseBean data) {
                if (isAttachView()) {
                    // The response carries only a BaseBean, so the checked code is passed
                    // alongside it for the view's next step.
                    getBaseView().checkVerificationCodeSuccess(data, codes);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().checkVerificationCodeFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onNoNet() {

            }
        }));
    }

    /**
     * 更换手机号
     */
    public void updatePhone(String phone, String verCode) {
        // Sends the new phone number with its verification code, and the success payload is a list
        // of BaseBean passed through as received.
        addToRxLife(LoginRequest.updatePhone(phone, verCode, new RequestBackListener<List<BaseBean>>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, List<BaseBean> data) {
                if (isAttachView()) {
                    getBaseView().updatePhoneSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().updatePhoneFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onNoNet() {

            }
        }));
    }
}
