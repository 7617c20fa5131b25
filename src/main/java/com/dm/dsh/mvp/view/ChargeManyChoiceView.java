package com.dm.dsh.mvp.view;

import com.dm.dsh.mvp.module.bean.ChargeManyChoiceBean;
import com.dm.lib.core.mvp.MvpView;

public interface ChargeManyChoiceView extends MvpView {

    void getAppRechargeSuccess(int code, ChargeManyChoiceBean data);

    void getAppRechargeFail(int code, String msg);

    /**
     * The prepay fields of a WeChat recharge, in the order the presenter unpacks them.
     */
    void rechargeFromWechatSuccess(int code, String appid, String partnerid, String prepayid, String noncestr,
                                   int timestamp, String packageX, String sign);

    void rechargeFromWechatFail(int code, String msg);
}
