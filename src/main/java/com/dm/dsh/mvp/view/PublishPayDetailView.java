/*
 * Callbacks for the publish payment screen: the wallet balance, the factor, the publish result and
 * fence info. Each failure carries a code and message.
 */
package com.dm.dsh.mvp.view;

import com.dm.dsh.mvp.module.bean.RedbackageFactorBean;
import com.dm.dsh.mvp.module.bean.UserWalletBean;
import com.dm.dsh.mvp.module.bean.WorksFencesBean;
import com.dm.lib.core.mvp.MvpView;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public interface PublishPayDetailView extends MvpView {

    void getUserWalletSuccess(int code, UserWalletBean data);

    void getUserWalletFail(int code, String msg);

    void getFactorSuccess(int code, RedbackageFactorBean data);

    void getFactorFail(int code, String msg);

    /**
     * Success carries a list of BaseBean rather than a dedicated bean.
     */
    void publishSuccess(int code, List<BaseBean> data);

    void publishFail(int code, String msg);

    /**
     * Implemented by the screen, though its presenter sends no fence request.
     */
    void worksFencesSuccess(int code, WorksFencesBean data);

    void worksFencesFail(int code, String msg);
}
