/*
 * Handles the withdrawal screen. One call submits a withdrawal of a given amount to an openid, and
 * another loads the user's wallet. Each reports to WithDrawView through its own success and
 * failure methods. Both show a loading indicator on start, hide it in onFinish, and skip view
 * calls once the view has detached. Neither passes errors or the no-network case to the view.
 */
package com.dm.dsh.module.login.presenter;

import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.module.login.view.WithDrawView;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.UserWalletBean;
import com.dm.dsh.mvp.module.bean.WithdrawBean;
import com.dm.lib.core.mvp.MvpPresenter;

public class WithDrawPresenter extends MvpPresenter<WithDrawView> {

    //提现
    public void withDraw(String money, String openid) {
        // money and openid are sent as strings exactly as given. No checking of the amount is
        // done here.
        addToRxLife(PublicRequest.withDraw(money, openid, new RequestBackListener<WithdrawBean>() {

            @Override
            public void onStart() {
                showLoading();
            }

            // Only the WithdrawBean reaches the view on success, and the response code is dropped.
            // getUserWallet forwards both.
            @Override
            public void onSuccess(int code, WithdrawBean data) {
                if(isAttachView())
                    getBaseView().withDrawSuccess(data);
            }

            @Override
            public void onFailed(int code, String errMsg) {
                if(isAttachView())
                    getBaseView().withDrawFail(code, errMsg);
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

    //获取用户钱包
    public void getUserWallet() {
        // The loading indicator is hidden before the view gets the wallet result or failure, so
        // the view handler runs with the indicator already gone. onFinish hides it again
        // afterwards.
        addToRxLife(PublicRequest.getUserWallet(new RequestBackListener<UserWalletBean>() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, UserWalletBean data) {
                dismissLoading();
                if(isAttachView())
                    getBaseView().getUserWalletSuccess(code, data);
            }

            @Override
            public void onFailed(int code, String errMsg) {
                dismissLoading();
                if(isAttachView())
                    getBaseView().getUserWalletFail(code, errMsg);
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
