/*
 * Holds four string settings, vip_money, vip_duration, invitation_user and service_mobile, behind
 * plain getters and setters that store any value without checks.
 */
package com.dm.dsh.mvp.module.bean;

import per.goweii.rxhttp.request.base.BaseBean;

public class ConfigBean extends BaseBean {

    /**
     * All four are kept as text, so nothing here parses or range-checks them, and each getter
     * returns null until its setter runs.
     */
    private String vip_money;
    private String vip_duration;
    private String invitation_user;
    private String service_mobile;

    public String getVip_money() {
        return vip_money;
    }

    public void setVip_money(String vip_money) {
        this.vip_money = vip_money;
    }

    public String getVip_duration() {
        return vip_duration;
    }

    public void setVip_duration(String vip_duration) {
        this.vip_duration = vip_duration;
    }

    public String getInvitation_user() {
        return invitation_user;
    }

    public void setInvitation_user(String invitation_user) {
        this.invitation_user = invitation_user;
    }

    public String getService_mobile() {
        return service_mobile;
    }

    public void setService_mobile(String service_mobile) {
        this.service_mobile = service_mobile;
    }
}
