package com.dm.dsh.http.model;

/**
 * The latest app version: its version code, download url (empty when there is none) and whether
 * the update is mandatory (is_must 1).
 */
public class VersionBean {
    private int code;
    private String url;
    private int is_must;

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public int getIs_must() {
        return is_must;
    }
}
