package com.dm.dsh.mvp.module.bean;

public class WebUrlBean {

    private String intro;
    private String service;
    private String question;
    private String service_phone;

    public String getIntro() {
        return intro;
    }

    public String getService() {
        return service;
    }

    public String getQuestion() {
        return question;
    }

    public String getService_phone() {
        return service_phone;
    }
}
