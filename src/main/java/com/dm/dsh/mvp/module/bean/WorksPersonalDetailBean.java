/*
 * A work's contact details as strings, delivered through PersonalDetailsView's
 * getPersonalDetailSuccess.
 */
package com.dm.dsh.mvp.module.bean;

import per.goweii.rxhttp.request.base.BaseBean;

public class WorksPersonalDetailBean extends BaseBean {

    private String phone;
    private String wechat;
    private String intro;

    public String getPhone() {
        return phone;
    }

    public String getWechat() {
        return wechat;
    }

    public String getIntro() {
        return intro;
    }
}
