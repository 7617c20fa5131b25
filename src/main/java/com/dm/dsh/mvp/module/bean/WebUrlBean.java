/*
 * Strings for the intro, service and question pages and the service phone. AboutUsActivity takes
 * service and service phone as intent extras.
 */
package com.dm.dsh.mvp.module.bean;

import per.goweii.rxhttp.request.base.BaseBean;

public class WebUrlBean extends BaseBean {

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
