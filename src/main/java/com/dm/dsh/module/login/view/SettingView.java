/*
 * View callbacks for the settings screen: logout, app update check, toggling message notifications
 * and sending a verification code. Every failure passes an int tag and a message. Logout success
 * gives a list of BaseBean, and the update check gives a VersionBean.
 */
package com.dm.dsh.module.login.view;

import com.dm.dsh.http.model.VersionBean;
import com.dm.dsh.mvp.module.bean.SwitchMsgNotifyBean;
import com.dm.dsh.mvp.module.bean.VerCodeBean;
import com.dm.lib.core.mvp.MvpView;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public interface SettingView extends MvpView {

    void logoutSuccess(int tag, List<BaseBean> beansList);

    void logoutFail(int tag, String msg);

    void getAppUpdateSuccess(int tag, VersionBean versionBean);

    void getAppUpdateFail(int tag, String msg);

    void switchMsgNotifySuccess(int tag, SwitchMsgNotifyBean switchMsgNotifyBean);

    void switchMsgNotifyFail(int tag, String msg);

    void sendCodeSuccess(VerCodeBean codeBean);

    void sendCodeFail(int tag, String msg);
}
