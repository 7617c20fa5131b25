/*
 * Loads the message categories through PublicRequest.getNewsCate and forwards the list, or the
 * failure code and message, to MessageView while it is attached; the request is registered with
 * addToRxLife.
 */
package com.dm.dsh.mvp.presenter;

import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.MsgCateBean;
import com.dm.dsh.mvp.view.MessageView;
import com.dm.lib.core.mvp.MvpPresenter;

import java.util.List;

public class MessagePresenter extends MvpPresenter<MessageView> {

    public void getMsgCate() {
        addToRxLife(PublicRequest.getNewsCate(new RequestBackListener<List<MsgCateBean>>() {
            @Override
            public void onSuccess(int code, List<MsgCateBean> data) {
                // dismissLoading runs here, in onFailed, and again in onFinish, while onStart
                // never calls showLoading, so these calls only hide whatever indicator is already
                // up.
                dismissLoading();
                if (isAttachView()) {
                    getBaseView().getMsgCateSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoading();
                if (isAttachView()) {
                    getBaseView().getMsgCateFail(code, msg);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNoNet() {

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onStart() {

            }
        }));
    }

}
