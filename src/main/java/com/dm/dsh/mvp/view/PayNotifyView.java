/*
 * Callbacks for the notification screen: the audio list, marking one or all messages read, the
 * notice list, a user-info update and a verification code. Each failure carries a code and
 * message.
 */
package com.dm.dsh.mvp.view;

import com.dm.dsh.mvp.module.bean.AudioBean;
import com.dm.dsh.mvp.module.bean.NotifyBean;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.mvp.module.bean.VerCodeBean;
import com.dm.lib.core.mvp.MvpView;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public interface PayNotifyView extends MvpView {

    void getAudioSuccess(int code, List<AudioBean> data);

    void getAudioFail(int code, String msg);

    void updateAllMsgReadSuccess(int code, List<BaseBean> data);

    void updateAllMsgReadFail(int code, String msg);

    /**
     * Marking one message read yields a single BaseBean, while marking all of them yields a list.
     */
    void updateMsgReadSuccess(int code, BaseBean data);

    void updateMsgReadFail(int code, String msg);

    void getNesListSuccess(int code, NotifyBean data);

    void getNesListFail(int code, String msg);

    void updateUserInfoSuccess(int code, UserInfoBean data);

    void updateUserInfoFail(int code, String msg);

    /**
     * On success only the bean reaches the view, not the response code.
     */
    void getCodeSuccess(VerCodeBean data);

    void getCodeFail(int code, String msg);
}
