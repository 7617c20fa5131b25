/*
 * Loads the recharge options and starts a WeChat recharge order, forwarding each result to
 * ChargeManyChoiceView. Both requests are registered through addToRxLife, wrap their run in
 * showLoading and dismissLoading, and show the same short toast on a thrown error; a missing
 * network is ignored. The recharge success path splits the returned RechargeBean into the separate
 * payment fields the view takes.
 */
package com.dm.dsh.mvp.presenter;

import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.ChargeManyChoiceBean;
import com.dm.dsh.mvp.module.bean.RechargeBean;
import com.dm.dsh.mvp.view.ChargeManyChoiceView;
import com.dm.lib.core.mvp.MvpPresenter;
import com.dm.lib.utils.ToastMaker;

public class ChargeManyChoicePresenter extends MvpPresenter<ChargeManyChoiceView> {
    public void getAppRecharge() {
        addToRxLife(PublicRequest.getAppRecharge(new RequestBackListener<ChargeManyChoiceBean>() {
            @Override
            public void onSuccess(int code, ChargeManyChoiceBean data) {
                if (isAttachView()) {
                    getBaseView().getAppRechargeSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().getAppRechargeFail(code, msg);
            }

            @Override
            public void onError(Throwable e) {
                // Every Throwable reaching onError shows this same toast; the view gets no
                // callback.
                ToastMaker.showShort("连接超时");
            }

            @Override
            public void onNoNet() {

            }

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        }));
    }

    public void rechargeFromWechat(String id, String body) {
        // The id and body are passed to PublicRequest.rechargeFromWechat unchanged.
        addToRxLife(PublicRequest.rechargeFromWechat(id, body, new RequestBackListener<RechargeBean>() {
            @Override
            public void onSuccess(int code, RechargeBean data) {
                if (isAttachView()) {
                    // Each payment field is read from the bean and passed in the order appid,
                    // partnerid, prepayid, noncestr, timestamp, packageX, sign, which must match
                    // the parameter order of rechargeFromWechatSuccess, since most are Strings and
                    // a swap would still compile.
                    String appid = data.getAppid();
                    String partnerid = data.getPartnerid();
                    String prepayid = data.getPrepayid();
                    String noncestr = data.getNoncestr();
                    int timestamp = data.getTimestamp();
                    String packageX = data.getPackageX();
                    String sign = data.getSign();
                    getBaseView().rechargeFromWechatSuccess(code, appid, partnerid, prepayid, noncestr, timestamp, packageX, sign);
                    data.toString();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().rechargeFromWechatFail(code, msg);
            }

            @Override
            public void onError(Throwable e) {
                ToastMaker.showShort("连接超时");
            }

            @Override
            public void onNoNet() {

            }

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        }));
    }
}
