/*
 * Pairs a latlng string with an eleInfo string, both starting empty rather than null; setters take
 * any value, including null, unchecked.
 */
package com.dm.dsh.mvp.module.bean;

public class PublishReqLocEleBean {

    private String latlng = "";
    private String eleInfo = "";

    public String getLatlng() {
        return latlng;
    }

    public void setLatlng(String latlng) {
        this.latlng = latlng;
    }

    public String getEleInfo() {
        return eleInfo;
    }

    public void setEleInfo(String eleInfo) {
        this.eleInfo = eleInfo;
    }
}
