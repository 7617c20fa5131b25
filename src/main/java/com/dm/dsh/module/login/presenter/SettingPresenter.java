/*
 * Serves the settings screen with four server calls: checking for an app update, sending a
 * verification code, toggling message notifications and logging out. Each follows the same
 * pattern. The request is created by LoginRequest or PublicRequest with an anonymous
 * RequestBackListener and registered through addToRxLife. It shows a loading indicator on start,
 * hides it on finish, and forwards success or failure to SettingView only while the view is
 * attached. Errors and the no-network case are not reported to the view.
 */
package com.dm.dsh.module.login.presenter;

import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.http.model.SignBean;
import com.dm.dsh.module.login.module.LoginRequest;
import com.dm.dsh.module.login.view.SettingView;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.SwitchMsgNotifyBean;
import com.dm.dsh.mvp.module.bean.VerCodeBean;
import com.dm.lib.core.mvp.MvpPresenter;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class SettingPresenter extends MvpPresenter<SettingView>{

    //检测更新
    public void getAppUpdate() {
        // Update information comes from the sign endpoint. On success, only the version field of
        // SignBean reaches the view, together with the response code.
        addToRxLife(PublicRequest.getSign(new RequestBackListener<SignBean>() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, SignBean data) {
                if(isAttachView())
                getBaseView().getAppUpdateSuccess(code, data.getVersion());
            }

            @Override
            public void onFailed(int code, String errMsg) {
                if(isAttachView())
                getBaseView().getAppUpdateFail(code, errMsg);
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

    //发送验证码
    public void sendCode(int type ,String mobile) {
        // Uses the same request and callbacks as SetPhonePresenter.sendCode, but reports to this
        // screen's view.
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

    //切换消息通知
    public void switchMsgNotify(String status) {
        // status is passed to PublicRequest.SwitchMsgNotify as given. On success the whole
        // response bean and its code go to the view.
        addToRxLife(PublicRequest.SwitchMsgNotify(status, new RequestBackListener<SwitchMsgNotifyBean>() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, SwitchMsgNotifyBean data) {
                if(isAttachView())
                getBaseView().switchMsgNotifySuccess(code, data);
            }

            @Override
            public void onFailed(int code, String errMsg) {
                if(isAttachView())
                getBaseView().switchMsgNotifyFail(code, errMsg);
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

    //退出登录
    public void logout() {
        // Logout returns a list of BaseBean, which is passed on unchanged. Here the loading
        // indicator is hidden inside onSuccess and onFailed before the view is told, so it is
        // already gone when logoutSuccess or logoutFail runs. onFinish then hides it again.
        addToRxLife(PublicRequest.logout(new RequestBackListener<List<BaseBean>>() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, List<BaseBean> data) {
                dismissLoading();
                if(isAttachView())
                getBaseView().logoutSuccess(code, data);
            }

            @Override
            public void onFailed(int code, String errMsg) {
                dismissLoading();
                if(isAttachView())
                getBaseView().logoutFail(code, errMsg);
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
