/*
 * Setting and updating a password each report success as a list of BaseBean, with no response
 * code.
 */
package com.dm.dsh.mvp.view;

import com.dm.lib.core.mvp.MvpView;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public interface SetPwdView extends MvpView {

    void setPwdSuccess(List<BaseBean> data);

    void setPwdFail(int code, String msg);

    void updatePwdSuccess(List<BaseBean> data);

    void updatePwdFail(int code, String msg);
}
