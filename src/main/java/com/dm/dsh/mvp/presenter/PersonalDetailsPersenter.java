/*
 * Loads and updates the personal details attached to a work, both keyed by worksId, and forwards
 * each result or failure to PersonalDetailsView while it is attached. Both requests are registered
 * through addToRxLife and ignore thrown errors and a missing network. Only the load shows the
 * loading indicator; the update runs with empty onStart and onFinish.
 */
package com.dm.dsh.mvp.presenter;

import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.UpdateWorksPersonalDetailBean;
import com.dm.dsh.mvp.module.bean.WorksPersonalDetailBean;
import com.dm.dsh.mvp.view.PersonalDetailsView;
import com.dm.lib.core.mvp.MvpPresenter;

public class PersonalDetailsPersenter extends MvpPresenter<PersonalDetailsView> {

    public void getPersonalDetails(String worksId) {
        // The worksId is sent unchanged, and the indicator is shown from onStart until onFinish.
        addToRxLife(PublicRequest.getPersonalDetails(worksId, new RequestBackListener<WorksPersonalDetailBean>() {
            @Override
            public void onSuccess(int code, WorksPersonalDetailBean data) {
                if (isAttachView()) {
                    getBaseView().getPersonalDetailSuccess(code,data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().getPersonalDetailFail(code,msg);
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

    public void UpdatePersonalDetails(String worksId, String phone, String wechat, String intro) {
        // worksId, phone, wechat and intro are sent unchanged in that order; the reply is an
        // UpdateWorksPersonalDetailBean, separate from the bean the load returns.
        addToRxLife(PublicRequest.UpdatePersonalDetails(worksId,phone,wechat,intro,new RequestBackListener<UpdateWorksPersonalDetailBean>() {
            @Override
            public void onSuccess(int code, UpdateWorksPersonalDetailBean data) {
                if (isAttachView()) {
                    getBaseView().updatePersonalDetailSuccess(code,data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().updatePersonalDetailFail(code,msg);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNoNet() {

            }

            // Empty start and finish callbacks mean the screen shows no progress while the update
            // is in flight.
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        }));
    }
}
