/*
 * View callbacks for withdrawing funds and reading the user's wallet. Both failures pass an int
 * tag with a message.
 */
package com.dm.dsh.module.login.view;

import com.dm.dsh.mvp.module.bean.UserWalletBean;
import com.dm.dsh.mvp.module.bean.WithdrawBean;
import com.dm.lib.core.mvp.MvpView;

public interface WithDrawView extends MvpView {

    void withDrawSuccess(WithdrawBean withdrawBean);

    void withDrawFail(int tag, String msg);

    void getUserWalletSuccess(int tag, UserWalletBean userWalletBean);

    void getUserWalletFail(int tag, String msg);

}
