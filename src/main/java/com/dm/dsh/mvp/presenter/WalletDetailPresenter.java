/*
 * Loads wallet detail records for WalletDetailView. The view supplies the page and the presenter
 * adds a fixed "10". The call is built by PublicRequest and registered with addToRxLife, and
 * results reach the view only while isAttachView() is true.
 */
package com.dm.dsh.mvp.presenter;

import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.WalletDetailBean;
import com.dm.dsh.mvp.view.WalletDetailView;
import com.dm.lib.core.mvp.MvpPresenter;

public class WalletDetailPresenter extends MvpPresenter<WalletDetailView> {


    /**
     * page is passed through unchanged, with the constant string "10" as the second argument. No
     * indicator is shown at start, yet every ending callback, including onNoNet and onError, calls
     * dismissLoading.
     */
    public void getWalletDetail(String page)
    {
        addToRxLife(PublicRequest.getWalletDetail(page, "10", new RequestBackListener<WalletDetailBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, WalletDetailBean obj) {
                // Loading is dismissed before the attach check, so it runs even when the view has
                // detached.
                dismissLoading();
                if (isAttachView()) {
                    getBaseView().getWalletDetailSuccess(code, obj);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoading();
                if (isAttachView()) {
                    getBaseView().getWalletDetailFail(code, msg);
                }
            }

            @Override
            public void onNoNet() {
                dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        }));
    }
}
