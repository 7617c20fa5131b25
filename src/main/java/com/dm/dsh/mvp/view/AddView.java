/*
 * Factor request callbacks: the bean on success, code and message on failure.
 */
package com.dm.dsh.mvp.view;

import com.dm.dsh.mvp.module.bean.RedbackageFactorBean;
import com.dm.lib.core.mvp.MvpView;

public interface AddView extends MvpView {

    void getFactorSuccess(int code, RedbackageFactorBean data);

    void getFactorFail(int code, String msg);
}
