/*
 * Message category list on success, or code and message on failure.
 */
package com.dm.dsh.mvp.view;

import com.dm.dsh.mvp.module.bean.MsgCateBean;
import com.dm.lib.core.mvp.MvpView;

import java.util.List;

public interface MessageView extends MvpView {

    void getMsgCateSuccess(int code, List<MsgCateBean> data);

    void getMsgCateFail(int code, String msg);
}
