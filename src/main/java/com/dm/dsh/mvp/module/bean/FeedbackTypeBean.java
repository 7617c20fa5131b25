package com.dm.dsh.mvp.module.bean;

public class FeedbackTypeBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
