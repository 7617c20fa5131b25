/*
 * Wallet history callbacks: the bean on success, code and message on failure.
 */
package com.dm.dsh.mvp.view;

import com.dm.dsh.mvp.module.bean.WalletDetailBean;
import com.dm.lib.core.mvp.MvpView;

public interface WalletDetailView extends MvpView {

    void getWalletDetailSuccess(int code, WalletDetailBean data);

    void getWalletDetailFail(int code, String msg);
}
