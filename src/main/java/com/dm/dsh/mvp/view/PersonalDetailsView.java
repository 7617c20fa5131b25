/*
 * Fetching and saving a work's contact details; each success carries its bean, each failure a code
 * and message.
 */
package com.dm.dsh.mvp.view;

import com.dm.dsh.mvp.module.bean.UpdateWorksPersonalDetailBean;
import com.dm.dsh.mvp.module.bean.WorksPersonalDetailBean;
import com.dm.lib.core.mvp.MvpView;

public interface PersonalDetailsView extends MvpView {

    void getPersonalDetailSuccess(int code, WorksPersonalDetailBean data);

    void getPersonalDetailFail(int code, String msg);

    void updatePersonalDetailSuccess(int code, UpdateWorksPersonalDetailBean data);

    void updatePersonalDetailFail(int code, String msg);
}
