package com.dm.dsh.mvp.module.bean;

/**
 * works/get-location: how often the user's location is uploaded.
 */
public class GetLocationIntervalBean {

    /**
     * Seconds between two uploads.
     */
    private int interval;

    public int getInterval() {
        return interval;
    }
}
