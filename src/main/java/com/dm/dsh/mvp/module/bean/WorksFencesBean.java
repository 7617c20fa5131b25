package com.dm.dsh.mvp.module.bean;

public class WorksFencesBean {

    /**
     * Only type "0" carries a person count.
     */
    private String type;
    private String person_count;

    public String getType() {
        return type;
    }

    public String getPerson_count() {
        return person_count;
    }
}
