/*
 * Requests a verification code for a phone number and reports the result to SetPhoneView. A
 * loading indicator is shown when the request starts and hidden in onFinish. The view is called
 * only from onSuccess and onFailed, and only while it is attached.
 */
package com.dm.dsh.module.login.presenter;

import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.module.login.module.LoginRequest;
import com.dm.dsh.module.login.view.SetPhoneView;
import com.dm.dsh.mvp.module.bean.VerCodeBean;
import com.dm.lib.core.mvp.MvpPresenter;

public class SetPhonePresenter extends MvpPresenter<SetPhoneView> {

    //发送验证码
    public void sendCode(int type ,String mobile) {
        // type and mobile are passed straight to LoginRequest.sendVerificationCode, and this
        // method does not check the number's format.
        addToRxLife( LoginRequest.sendVerificationCode(type,mobile,new RequestBackListener<VerCodeBean>() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, VerCodeBean data) {
                if(isAttachView())
                    getBaseView().sendCodeSuccess(data);
            }

            @Override
            public void onFailed(int code, String errMsg) {
                if(isAttachView())
                getBaseView().sendCodeFail(code, errMsg);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onNoNet() {

            }
        }));
    }
}
