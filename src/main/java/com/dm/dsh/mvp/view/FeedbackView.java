/*
 * Feedback screen callbacks: the types to choose from, then the submit result, whose success
 * payload is a list of BaseBean.
 */
package com.dm.dsh.mvp.view;

import com.dm.dsh.mvp.module.bean.FeedbackTypeBean;
import com.dm.lib.core.mvp.MvpView;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public interface FeedbackView extends MvpView {

    void getFeedbackTypeSuccess(int code, List<FeedbackTypeBean> data);

    void getFeedbackTypeFail(int code, String msg);

    void feedbackSuccess(int code, List<BaseBean> data);

    void feedbackFail(int code, String msg);
}
