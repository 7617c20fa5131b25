package com.dm.dsh.mvp.module.bean;

public class WorksPersonalDetailBean {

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
