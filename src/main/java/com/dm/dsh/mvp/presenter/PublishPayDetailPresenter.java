/*
 * Backs a publish payment-detail screen with three independent requests: the user's wallet
 * balance, the red-packet factor and the publish action itself. Each builds a PublicRequest call
 * with an anonymous RequestBackListener, registers it through addToRxLife, shows the loading
 * indicator on start and dismisses it on finish. Results and failures are forwarded with their
 * response code to PublishPayDetailView only while isAttachView() is true. The class holds no
 * fields, so the three calls can be made in any order and each reports on its own.
 */
package com.dm.dsh.mvp.presenter;

import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.RedbackageFactorBean;
import com.dm.dsh.mvp.module.bean.UserWalletBean;
import com.dm.dsh.mvp.view.PublishPayDetailView;
import com.dm.lib.core.mvp.MvpPresenter;
import com.dm.lib.utils.LogUtils;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class PublishPayDetailPresenter extends MvpPresenter<PublishPayDetailView> {


    /**
     * 获取用户余额
     */
    public void getUserWallet() {
        // Success hands the code and UserWalletBean to the view, and failure hands the code and
        // message. A Throwable or a no-network event produces no view callback.
        addToRxLife(PublicRequest.getUserWallet(new RequestBackListener<UserWalletBean>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, UserWalletBean obj) {
                if (isAttachView()) {
                    getBaseView().getUserWalletSuccess(code, obj);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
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




    /**
     * 获取红包因子
     */
    public void getfactor() {
        // Makes the same factor request as PublishPresenter.getfactor, but a Throwable here is
        // written to LogUtils rather than ignored. It still produces no view callback.
        addToRxLife(PublicRequest.getfactor(new RequestBackListener<RedbackageFactorBean>() {


            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, RedbackageFactorBean obj) {
                if (isAttachView()) {
                    getBaseView().getFactorSuccess(code, obj);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().getFactorFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("------------------","getfactor=e="+e);
            }


            @Override
            public void onNoNet() {
            }
        }));
    }

    /**
     * 发布
     */
    public void publish(){
        // publish passes no arguments, so what gets submitted is decided entirely inside
        // PublicRequest.publish. Success reports the List<BaseBean> body with its code.
        addToRxLife(PublicRequest.publish(new RequestBackListener<List<BaseBean>>() {


            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, List<BaseBean> obj) {
                if (isAttachView()) {
                    getBaseView().publishSuccess(code, obj);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().publishFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                // A Throwable is logged and the loading indicator is dismissed directly, besides
                // the dismissal in onFinish. The view receives no publishFail call for it.
                LogUtils.e("-----------------","publish=Throwable="+e);
                dismissLoading();
            }


            @Override
            public void onNoNet() {
            }
        }));
    }
    




}
