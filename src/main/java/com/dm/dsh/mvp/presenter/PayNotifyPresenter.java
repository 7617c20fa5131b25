/*
 * Groups the requests behind PayNotifyView: an audio page, marking one or all messages read, a
 * message page, a nickname change and a verification code. Every request is registered with
 * addToRxLife and reports success or failure to the view only while it is attached. The
 * read-marking, nickname and code requests show the loading indicator in onStart, whereas getAudio
 * and getMsgList only dismiss it in onFinish. Nickname changes go through the private
 * updateUserInfo, which sends one key and value and logs each callback at verbose level.
 */
package com.dm.dsh.mvp.presenter;

import android.util.Log;

import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.module.login.module.LoginRequest;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.AudioBean;
import com.dm.dsh.mvp.module.bean.NotifyBean;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.mvp.module.bean.VerCodeBean;
import com.dm.dsh.mvp.view.PayNotifyView;
import com.dm.lib.core.mvp.MvpPresenter;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class PayNotifyPresenter extends MvpPresenter<PayNotifyView> {

    public void getAudio(String page, String limit, String type) {
        // The page, limit and type strings are forwarded unchanged; nothing is shown when the
        // request starts, but onFinish still dismisses the loading indicator.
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

            // Thrown errors and a missing network are ignored, so the view gets no callback for
            // them.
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

            @Override
            public void onStart() {

            }
        }));
    }

    /**
     * Marks all messages as read. The id, type and isSing values are forwarded unchanged.
     */
    public void updateAllMsgRead(String id, String type, String isSing) {
        // The reply is typed as a list of BaseBean, while updateMsgRead expects a single BaseBean;
        // each is passed to the view as is.
        addToRxLife(PublicRequest.updateAllMsgRead(id, type, isSing, new RequestBackListener<List<BaseBean>>() {
            @Override
            public void onSuccess(int code, List<BaseBean> data) {
                if (isAttachView()) {
                    getBaseView().updateAllMsgReadSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().updateAllMsgReadFail(code, msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, with a tag naming this method; the view is not told.
                Log.e("-------", "updateAllMsgRead=e==" + e);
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

    /**
     * Marks one message as read. The id, type and isSing values are forwarded unchanged.
     */
    public void updateMsgRead(String id, String type, String isSing) {
        addToRxLife(PublicRequest.updateMsgRead(id, type, isSing, new RequestBackListener<BaseBean>() {
            @Override
            public void onSuccess(int code, BaseBean data) {
                if (isAttachView()) {
                    getBaseView().updateMsgReadSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().updateMsgReadFail(code, msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are logged and not passed to the view; the log text begins with
                // "MsgList", which is what to search for.
                Log.e("-------", "MsgList=e==" + e);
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

    public void getMsgList(int cate_id, int page, int limit) {
        // cate_id, page and limit are ints here, unlike the String paging of getAudio, and go to
        // PublicRequest.getNewsList; results arrive through the view's getNesList callbacks.
        addToRxLife(PublicRequest.getNewsList(cate_id, page, limit, new RequestBackListener<NotifyBean>() {
            @Override
            public void onSuccess(int code, NotifyBean data) {
                if (isAttachView()) {
                    getBaseView().getNesListSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().getNesListFail(code, msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("-------", "getMsgList=e==" + e);
            }

            @Override
            public void onNoNet() {

            }

            // No indicator is shown at the start, yet onFinish dismisses one, the same pattern as
            // getAudio.
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        }));
    }

    /**
     * 修改用户昵称
     */
    public void updateUserNickname(String nickname) {
        // The nickname is sent under the key "username"; this is the only caller of updateUserInfo
        // shown.
        updateUserInfo("username", nickname);
    }

    /**
     * Sends a single key and value through PublicRequest.updateUserInfo; each callback writes a
     * verbose log line tagged updateUserInfo, and success and failure are also passed to the view
     * while it is attached.
     */
    private void updateUserInfo(String key, String value) {
        addToRxLife(PublicRequest.updateUserInfo(key, value, new RequestBackListener<UserInfoBean>() {
            @Override
            public void onSuccess(int code, UserInfoBean data) {
                // Concatenating data puts its toString output into the log line.
                Log.v("updateUserInfo", "=onSuccess=code=" + code + "=data=" + data);
                if (isAttachView()) {
                    getBaseView().updateUserInfoSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.v("updateUserInfo", "=onFailed=code=" + code + "=msg=" + msg);
                if (isAttachView()) {
                    getBaseView().updateUserInfoFail(code, msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.v("updateUserInfo", "=onError=" + e);
            }

            // A missing network is only logged, so the view gets no callback in that case.
            @Override
            public void onNoNet() {
                Log.v("updateUserInfo", "=onNoNet=");
            }

            @Override
            public void onStart() {
                Log.v("updateUserInfo", "=onStart=");
                showLoading();
            }

            @Override
            public void onFinish() {
                Log.v("updateUserInfo", "=onFinish=");
                dismissLoading();
            }
        }));
    }

    /**
     * The type value is passed to LoginRequest.sendVerificationCode unchanged. On success the
     * code is dropped and the view receives only the data.
     */
    public void getCode(int type, String phone) {
        // Sends through LoginRequest rather than PublicRequest.
        addToRxLife(LoginRequest.sendVerificationCode(type, phone, new RequestBackListener<VerCodeBean>() {
            @Override
            public void onSuccess(int code, VerCodeBean data) {
                if (isAttachView()) {
                    getBaseView().getCodeSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failure still passes the code, unlike success.
                if (isAttachView()) {
                    getBaseView().getCodeFail(code,msg);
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
