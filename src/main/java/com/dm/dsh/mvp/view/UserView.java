/*
 * User page callbacks for three requests, user info, the web link bean and the message number.
 * Each has a success bean and a failure code and message.
 */
package com.dm.dsh.mvp.view;

import com.dm.dsh.mvp.module.bean.MsgNumBean;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.mvp.module.bean.WebUrlBean;
import com.dm.lib.core.mvp.MvpView;

public interface UserView extends MvpView {

    void getUserInfoSuccess(int code, UserInfoBean data);

    void getUserInfoFail(int code, String msg);

    void getWebUrlSuccess(int code, WebUrlBean data);

    void getWebUrlFail(int code, String msg);

    void getMsgNumSuccess(int code, MsgNumBean data);

    void getMsgNumFail(int code, String msg);
}
