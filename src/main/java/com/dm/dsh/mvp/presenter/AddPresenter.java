/*
 * Fetches the factor data with PublicRequest.getfactor and passes the code and result, or the
 * failure code and message, to AddView. The request is registered through addToRxLife, the loading
 * indicator is shown in onStart and dismissed in onFinish, and a thrown error or missing network
 * produces no view callback.
 */
package com.dm.dsh.mvp.presenter;

import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.RedbackageFactorBean;
import com.dm.dsh.mvp.view.AddView;
import com.dm.lib.core.mvp.MvpPresenter;

public class AddPresenter extends MvpPresenter<AddView> {

    public void getfactor(boolean showLoading) {
        addToRxLife(PublicRequest.getfactor(new RequestBackListener<RedbackageFactorBean>() {
            @Override
            public void onSuccess(int code, RedbackageFactorBean data) {
                // Delivery is skipped when no view is attached, so a late response never reaches a
                // detached view.
                if (isAttachView()) {
                    getBaseView().getFactorSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().getFactorFail(code, msg);
                }
            }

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
}
