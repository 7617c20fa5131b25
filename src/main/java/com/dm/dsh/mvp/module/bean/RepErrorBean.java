package com.dm.dsh.mvp.module.bean;

/**
 * The last response, as RepErrorUtils keeps it.
 */
public class RepErrorBean {

    private String type;
    private String code;
    private String message;
    /**
     * The raw body of the last response.
     */
    private String data;

    public void setType(String type) {
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
