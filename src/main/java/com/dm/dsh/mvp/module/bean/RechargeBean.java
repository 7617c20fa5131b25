/*
 * Fields of a WeChat prepay order as the server returns them. Gson fills them, and they are read
 * only through getters.
 */
package com.dm.dsh.mvp.module.bean;

import com.google.gson.annotations.SerializedName;

import per.goweii.rxhttp.request.base.BaseBean;

/**
 * The prepay order of a WeChat recharge.
 */
public class RechargeBean extends BaseBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private int timestamp;
    /**
     * The JSON key is the Java keyword package, so the annotation maps it onto packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
