/*
 * Sends the entered old password to the server for verification. It reports the response code and
 * data, or the failure code and message, to VerPwdView. A loading indicator covers the request
 * from onStart to onFinish, and view calls are skipped once the view has detached.
 */
package com.dm.dsh.module.login.presenter;

import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.module.login.module.LoginRequest;
import com.dm.dsh.module.login.view.VerPwdView;
import com.dm.lib.core.mvp.MvpPresenter;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class VerPwdPresenter extends MvpPresenter<VerPwdView> {

    //校验原始密码
    public void checkOldPwd(String oldPassword) {
        // The password is passed as entered to LoginRequest.checkOldPassword. A thrown error
        // reaches neither the view nor any log.
        addToRxLife( LoginRequest.checkOldPassword(oldPassword, new RequestBackListener<List<BaseBean>>() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, List<BaseBean> data) {
                if(isAttachView())
                getBaseView().checkOldPwdSuccess(code, data);
            }

            @Override
            public void onFailed(int code, String errMsg) {
                if(isAttachView())
                getBaseView().checkOldPwdFail(code, errMsg);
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
