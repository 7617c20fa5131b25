/*
 * Loads data for a user page: profile info, a web link selected by a type number, and a message
 * count, each sent to UserView with its response code. Every request is built by PublicRequest,
 * registered with addToRxLife and reported only while isAttachView() is true. None of them shows a
 * loading indicator when it starts, and the three share no state, so they can be called in any
 * order.
 */
package com.dm.dsh.mvp.presenter;

import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.MsgNumBean;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.mvp.module.bean.WebUrlBean;
import com.dm.dsh.mvp.view.UserView;
import com.dm.lib.core.mvp.MvpPresenter;

public class UserPresenter extends MvpPresenter<UserView> {

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // onStart and onFinish are empty, so the profile refresh runs with no loading indicator.
        // Only success and server failure reach the view.
        addToRxLife(PublicRequest.getUserInfo(new RequestBackListener<UserInfoBean>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, UserInfoBean obj) {
                if (isAttachView()) {
                    getBaseView().getUserInfoSuccess(code, obj);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().getUserInfoFail(code, msg);
                }
            }

            @Override
            public void onFinish() {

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
     * 获取网页链接
     */
    public void getWebUrl(int type) {
        // type is forwarded unchanged. The callback carries only the code and WebUrlBean, not
        // type, so the view must match the reply to the request it made.
        addToRxLife(PublicRequest.getWebUrl(type, new RequestBackListener<WebUrlBean>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, WebUrlBean obj) {
                if (isAttachView()) {
                    getBaseView().getWebUrlSuccess(code, obj);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().getWebUrlFail(code, msg);
                }
            }

            @Override
            public void onFinish() {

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
     * 获取消息数量
     */
    public void getMsgNum() {
        // onFinish calls dismissLoading here, unlike the other two requests in this class, while
        // onStart shows no indicator.
        addToRxLife(PublicRequest.getMsgNum(new RequestBackListener<MsgNumBean>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, MsgNumBean obj) {
                if (isAttachView()) {
                    getBaseView().getMsgNumSuccess(code, obj);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().getMsgNumFail(code, msg);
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
