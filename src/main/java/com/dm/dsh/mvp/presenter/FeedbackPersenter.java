/*
 * Loads the list of feedback types and submits a feedback entry, forwarding each result to
 * FeedbackView while it is attached. Both requests go through PublicRequest, are registered with
 * addToRxLife, and show the loading indicator from onStart to onFinish. A missing network is
 * ignored in both, and a thrown error is logged only by feedback.
 */
package com.dm.dsh.mvp.presenter;

import android.util.Log;

import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.FeedbackTypeBean;
import com.dm.dsh.mvp.view.FeedbackView;
import com.dm.lib.core.mvp.MvpPresenter;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class FeedbackPersenter extends MvpPresenter<FeedbackView> {
    public void getFeedbackType() {
        addToRxLife(PublicRequest.getFeedbackType(new RequestBackListener<List<FeedbackTypeBean>>() {
            @Override
            public void onSuccess(int code, List<FeedbackTypeBean> data) {
                if (isAttachView()) {
                    getBaseView().getFeedbackTypeSuccess(code,data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().getFeedbackTypeFail(code,msg);
                }
            }

            // getFeedbackType drops thrown errors without logging them.
            @Override
            public void onError(Throwable e) {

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

    public void feedback(String type, String info) {
        // The type and info strings are sent unchanged, and the reply is typed as a list of
        // BaseBean that the view receives as is.
        addToRxLife(PublicRequest.feedback(type,info,new RequestBackListener<List<BaseBean>>() {
            @Override
            public void onSuccess(int code, List<BaseBean> data) {
                if (isAttachView()) {
                    getBaseView().feedbackSuccess(code,data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().feedbackFail(code,msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error goes only to the error log; the view gets no callback.
                Log.e("-----------","feedback=Throwable="+e);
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
