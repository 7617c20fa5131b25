/*
 * View callbacks for requesting a login verification code, as a success and failure pair.
 */
package com.dm.dsh.module.login.view;

import com.dm.dsh.mvp.module.bean.VerCodeBean;
import com.dm.lib.core.mvp.MvpView;

/**
 * 验证码登录
 */
public interface LoginCodeView extends MvpView {

    void getCodeSuccess(VerCodeBean codeBean);

    void getCodeFail(int tag, String msg);
}
