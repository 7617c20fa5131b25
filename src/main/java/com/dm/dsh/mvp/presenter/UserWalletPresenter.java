/*
 * Fetches the user's wallet balance for UserWalletView, showing a loading indicator on start. The
 * request is built by PublicRequest, registered with addToRxLife and reported only while the view
 * is attached.
 */
package com.dm.dsh.mvp.presenter;

import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.UserWalletBean;
import com.dm.dsh.mvp.view.UserWalletView;
import com.dm.lib.core.mvp.MvpPresenter;

public class UserWalletPresenter extends MvpPresenter<UserWalletView> {


    /**
     * 获取用户余额
     */
    public void getUserWallet() {
        addToRxLife(PublicRequest.getUserWallet(new RequestBackListener<UserWalletBean>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, UserWalletBean obj) {
                // Loading is hidden before the view is notified, in success and failure alike.
                // onFinish hides it as well.
                dismissLoading();
                if (isAttachView()) {
                    getBaseView().getUserWalletSuccess(code, obj);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the view receives the response code and message, with no bean.
                dismissLoading();
                if (isAttachView()) {
                    getBaseView().getUserWalletFail(code, msg);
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
