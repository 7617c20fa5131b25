/*
 * Wallet balance callbacks: the bean on success, code and message on failure.
 */
package com.dm.dsh.mvp.view;

import com.dm.dsh.mvp.module.bean.UserWalletBean;
import com.dm.lib.core.mvp.MvpView;

public interface UserWalletView extends MvpView {

    void getUserWalletSuccess(int code, UserWalletBean data);

    void getUserWalletFail(int code, String msg);
}
