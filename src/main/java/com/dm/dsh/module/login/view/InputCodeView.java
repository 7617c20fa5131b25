package com.dm.dsh.module.login.view;

import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.mvp.module.bean.VerCodeBean;
import com.dm.lib.core.mvp.MvpView;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public interface InputCodeView extends MvpView {
    void sendCodeFail(int tag, String msg);

    void sendCodeSuccess(VerCodeBean codeBean);

    void loginCodeSuccess(UserInfoBean userInfoBean);

    void loginCodeFail(int tag, String msg);

    void bindPhoneSuccess(UserInfoBean userInfoBean);

    void bindPhoneFail(int tag, String msg);

    /**
     * Success hands back a list of BaseBean, not an int tag as in the fail callbacks.
     */
    void updatePhoneSuccess(List<BaseBean> beansList);

    void updatePhoneFail(int tag, String msg);

    /**
     * Also hands back the code that was checked.
     */
    void checkVerificationCodeSuccess(BaseBean baseBean, String code);

    void checkVerificationCodeFail(int tag, String msg);
}
