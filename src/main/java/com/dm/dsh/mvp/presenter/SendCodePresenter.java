/*
 * Requests a verification code for a phone number and reports the outcome to SendCodeView, showing
 * the loading indicator while the request runs. The call is built by LoginRequest and registered
 * with addToRxLife, and the view is called only while isAttachView() is true.
 */
package com.dm.dsh.mvp.presenter;

import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.module.login.module.LoginRequest;
import com.dm.dsh.mvp.module.bean.VerCodeBean;
import com.dm.dsh.mvp.view.SendCodeView;
import com.dm.lib.core.mvp.MvpPresenter;

public class SendCodePresenter extends MvpPresenter<SendCodeView> {

    /**
     * 获取验证码
     *
     * @param type  验证码类型
     * @param phone 手机号
     */

    public void sendCode(int type, String phone) {
        // type and phone are forwarded unchanged to LoginRequest.sendVerificationCode, with no
        // checks here. On success the view gets the VerCodeBean without the response code, and on
        // failure it gets code and message.
        addToRxLife(LoginRequest.sendVerificationCode(type, phone, new RequestBackListener<VerCodeBean>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, VerCodeBean obj) {
                if (isAttachView()) {
                    getBaseView().sendCodeSuccess(obj);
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
            public void onError(Throwable e) {

            }


            @Override
            public void onNoNet() {

            }
        }));
    }
}
