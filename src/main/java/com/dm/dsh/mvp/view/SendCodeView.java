package com.dm.dsh.mvp.view;

import com.dm.dsh.mvp.module.bean.VerCodeBean;
import com.dm.lib.core.mvp.MvpView;

public interface SendCodeView extends MvpView {

    /**
     * On success only the bean reaches the view, not the response code.
     */
    void sendCodeSuccess(VerCodeBean data);

    void sendCodeFail(int code, String msg);
}
