/*
 * Fetches a page of audio entries and forwards the list, or the failure code and message, to
 * EditWorksViewView while it is attached. The request is registered through addToRxLife; its
 * start, finish, error and no-network callbacks are all empty, so no loading indicator is shown
 * and errors are silent.
 */
package com.dm.dsh.mvp.presenter;

import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.AudioBean;
import com.dm.dsh.mvp.view.EditWorksViewView;
import com.dm.lib.core.mvp.MvpPresenter;

import java.util.List;

public class EditWorksViewPresenter extends MvpPresenter<EditWorksViewView> {

    /**
     * Fetches one page of the audio list. The page, limit and type are passed through unchanged.
     */
    public void getAudio(String page, String limit, String type) {
        addToRxLife(PublicRequest.getAudio(page, limit, type, new RequestBackListener<List<AudioBean>>() {
            @Override
            public void onSuccess(int code, List<AudioBean> data) {
                if (isAttachView()) {
                    getBaseView().getAudioSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().getAudioFail(code, msg);
                }
            }

            // A thrown error or a missing network leaves the view without any callback.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onNoNet() {

            }

            @Override
            public void onStart() {

            }
        }));
    }
}
