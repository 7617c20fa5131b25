/*
 * Handles two password flows for SetPwdView: setting a password with a phone number and
 * verification code, and changing it with the old password. Both requests are built by
 * LoginRequest, registered with addToRxLife and show the loading indicator on start. While the
 * view is attached they report a List<BaseBean> on success, or a code and message on failure.
 */
package com.dm.dsh.mvp.presenter;

import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.module.login.module.LoginRequest;
import com.dm.dsh.mvp.view.SetPwdView;
import com.dm.lib.core.mvp.MvpPresenter;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class SetPwdPresenter extends MvpPresenter<SetPwdView> {


    /**
     * 设置密码
     *
     * @param phone      手机号
     * @param verifyCode 验证码
     * @param password   密码
     */
    public void setPassword(String phone, String verifyCode, String password) {
        // The request is LoginRequest.forgetPassword, carrying phone, verifyCode and password in
        // that order. None of them is validated here.
        addToRxLife(LoginRequest.forgetPassword(phone, verifyCode, password, new RequestBackListener<List<BaseBean>>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, List<BaseBean> obj) {
                // Loading is dismissed before the view is told the result, so the view's handler
                // runs with the indicator already hidden. onFinish dismisses it as well.
                dismissLoading();
                if (isAttachView()) {
                    getBaseView().setPwdSuccess(obj);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failure uses the same order: hide loading first, then report the code and
                // message.
                dismissLoading();
                if (isAttachView()) {
                    getBaseView().setPwdFail(code, msg);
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
     * 更新密码
     *
     * @param oldPassword 原密码
     * @param newPassword 新密码
     */
    public void updatePassword(String oldPassword, String newPassword) {
        // Sends oldPassword and then newPassword. Unlike setPassword, only onFinish dismisses the
        // indicator here.
        addToRxLife(LoginRequest.updatePassword(oldPassword, newPassword, new RequestBackListener<List<BaseBean>>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, List<BaseBean> obj) {
                if (isAttachView()) {
                    getBaseView().updatePwdSuccess(obj);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().updatePwdFail(code, msg);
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
}
