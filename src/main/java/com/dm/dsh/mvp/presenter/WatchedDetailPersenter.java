/*
 * Requests watched-detail data by passing a page string and a worksId to
 * PublicRequest.getWatchedDetail, registering the call with addToRxLife. It forwards the
 * WatchedDetailBean, or the failure code and message, to WatchedDetailView. No loading indicator
 * is shown at start, but onFinish dismisses one.
 */
package com.dm.dsh.mvp.presenter;

import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.WatchedDetailBean;
import com.dm.dsh.mvp.view.WatchedDetailView;
import com.dm.lib.core.mvp.MvpPresenter;

/**
 * Loads the watched detail for worksId one page at a time. Results reach the view only while it is
 * attached.
 */
public class WatchedDetailPersenter extends MvpPresenter<WatchedDetailView> {

    /**
     * page and worksId are forwarded in that order, with no fixed extra argument as in
     * WalletDetailPresenter. A Throwable or a no-network event produces no view callback.
     */
    public void getWatchedDetail(String page, String worksId)
    {
        addToRxLife(PublicRequest.getWatchedDetail(page, worksId, new RequestBackListener<WatchedDetailBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, WatchedDetailBean obj) {
                if (isAttachView()) {
                    getBaseView().getWatchedDetailSuccess(code, obj);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().getWatchedDetailFail(code, msg);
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
}
