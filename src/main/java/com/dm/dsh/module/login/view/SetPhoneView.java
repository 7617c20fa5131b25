/*
 * View callbacks for sending a verification code, giving a VerCodeBean or a tagged failure
 * message.
 */
package com.dm.dsh.module.login.view;

import com.dm.dsh.mvp.module.bean.VerCodeBean;
import com.dm.lib.core.mvp.MvpView;

public interface SetPhoneView extends MvpView {

    void sendCodeSuccess(VerCodeBean codeBean);

    void sendCodeFail(int tag, String msg);

}
