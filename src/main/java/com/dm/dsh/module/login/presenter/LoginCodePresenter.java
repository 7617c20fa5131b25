/*
 * Requests a verification code for LoginCodeView through LoginRequest.sendVerificationCode, the
 * same request that InputCodePresenter.sendCode makes. It registers the listener with addToRxLife,
 * shows a loading indicator from onStart to onFinish, and reports to the view only while it is
 * attached.
 */
package com.dm.dsh.module.login.presenter;

import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.module.login.module.LoginRequest;
import com.dm.dsh.module.login.view.LoginCodeView;
import com.dm.dsh.mvp.module.bean.VerCodeBean;
import com.dm.lib.core.mvp.MvpPresenter;

public class LoginCodePresenter extends MvpPresenter<LoginCodeView> {
    /**
     * 获取验证码
     */
    public void getCode(int type,String phone){
        // type and phone are sent as given. On success only the returned data reaches the view; on
        // failure the view gets the code and message.
        addToRxLife(LoginRequest.sendVerificationCode(type, phone, new RequestBackListener<VerCodeBean>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, VerCodeBean data) {
                if (isAttachView()) {
                    getBaseView().getCodeSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().getCodeFail(code, msg);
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
