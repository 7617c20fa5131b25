/*
 * View callbacks for checking the old password, as a success and failure pair.
 */
package com.dm.dsh.module.login.view;

import com.dm.lib.core.mvp.MvpView;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public interface VerPwdView extends MvpView {
    void checkOldPwdSuccess(int tag, List<BaseBean> beansList);

    void checkOldPwdFail(int tag, String msg);
}
