package com.dm.dsh.http.model;

import per.goweii.rxhttp.request.base.BaseBean;

/**
 * Reply of public/get-sign: the token requests are signed with, the time sent beside the sign,
 * and the latest app version.
 */
public class SignBean extends BaseBean {
    private String token;
    private String time;
    private VersionBean version;

    public String getToken() {
        return token;
    }

    public String getTime() {
        return time;
    }

    public VersionBean getVersion() {
        return version;
    }
}
