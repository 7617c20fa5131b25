/*
 * Presenter for works and collection list screens that sends one request per call through
 * PublicRequest, registers it with addToRxLife, and forwards results to an attached WorksListView.
 * updateCollection, delWroks and cancelCollection show loading in onStart and clear it only in
 * onFinish. getWorksList and getCollectWatch never show loading. updateCollection and
 * cancelCollection send the same UpdateCollection request and differ only in which view callbacks
 * receive the result.
 */
package com.dm.dsh.mvp.presenter;

import android.util.Log;

import com.dm.dsh.http.ProjectApi;
import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.CancelCollectBean;
import com.dm.dsh.mvp.module.bean.CollectWatchWorksBean;
import com.dm.dsh.mvp.module.bean.DelWorksBean;
import com.dm.dsh.mvp.module.bean.WorksListBean;
import com.dm.dsh.mvp.view.WorksListView;
import com.dm.lib.core.mvp.MvpPresenter;

import java.util.List;

public class WorksListPresenter extends MvpPresenter<WorksListView> {

    /**
     * 取消收藏或者收藏
     *
     * @param to_obj_id
     * @param status
     */
    public void updateCollection(int to_obj_id, int status) {
        // onSuccess and onFailed leave loading up, and only onFinish clears it. onError and
        // onNoNet do not notify the view.
        addToRxLife(PublicRequest.UpdateCollection(to_obj_id, status, new RequestBackListener<CancelCollectBean>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, CancelCollectBean response) {
                if (isAttachView()) {
                    getBaseView().updateCollectionSuccess(code, response);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().updateCollectionFail(code, msg);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onNoNet() {

            }
        }));
    }

    /**
     * 获取作品列表
     *
     * @param pageNumber 页数
     * @param pageSize   每页数量
     */
    public void getWorksList(int pageNumber, int pageSize) {
        // onStart is empty, so no loading is shown, yet every other callback still calls
        // dismissLoading. onNoNet only dismisses loading and does not tell the view.
        addToRxLife(PublicRequest.getWroksList(pageNumber, pageSize, new RequestBackListener<List<WorksListBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, List<WorksListBean> response) {
                dismissLoading();
                if (isAttachView()) {
                    getBaseView().getWorksListSuccess(code, response);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoading();
                if (isAttachView()) {
                    getBaseView().getWorksListFail(code, msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                Log.e("-------", "MsgList=e==" + e);
                if (isAttachView()) {
                    // A thrown error is reported through the same fail callback as a server
                    // failure, with ProjectApi.ApiCode.ERROR_NET as the code. The message may be
                    // null, since a Throwable need not carry one.
                    getBaseView().getWorksListFail(ProjectApi.ApiCode.ERROR_NET, e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onNoNet() {
                dismissLoading();
            }
        }));
    }

    public void getCollectWatch(int page,int limit, int type) {
        // onSuccess, onFailed and onError reach the view, and no loading is shown even though
        // onFinish dismisses it.
        addToRxLife(PublicRequest.getCollectWatch(page,limit, type, new RequestBackListener<List<CollectWatchWorksBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, List<CollectWatchWorksBean> response) {
                if (isAttachView()) {
                    getBaseView().getCollectWatchSuccess(code, response);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().getCollectWatchFail(code, msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("-------", "MsgList=e==" + e);
                if (isAttachView()) {
                    // Uses the same ERROR_NET mapping as getWorksList, so list errors and server
                    // failures share one view callback.
                    getBaseView().getCollectWatchFail(ProjectApi.ApiCode.ERROR_NET, e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onNoNet() {
            }
        }));
    }

    public void delWroks(String worksId, String type) {
        // worksId and type are passed through unchanged. onError only logs, so a thrown error
        // reaches the view as neither success nor failure, and only onFinish clears the loading.
        addToRxLife(PublicRequest.delWorks(worksId, type, new RequestBackListener<DelWorksBean>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, DelWorksBean response) {
                if (isAttachView()) {
                    getBaseView().delWorksSuccess(code, response);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().delWorksListFail(code, msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("-------", "delWroks=e==" + e);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onNoNet() {

            }
        }));
    }

    /**
     * 取消收藏
     *
     * @param to_obj_id
     * @param status
     */
    public void cancelCollection(int to_obj_id, int status) {
        // Sends the same UpdateCollection request as updateCollection, so whether it cancels or
        // collects depends only on the status the caller passes. Results go to
        // cancelCollectionSuccess and cancelCollectionFail. Loading is cleared only in onFinish.
        addToRxLife(PublicRequest.UpdateCollection(to_obj_id, status, new RequestBackListener<CancelCollectBean>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, CancelCollectBean response) {
                if (isAttachView()) {
                    getBaseView().cancelCollectionSuccess(code, response);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().cancelCollectionFail(code, msg);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onNoNet() {

            }
        }));
    }
}
