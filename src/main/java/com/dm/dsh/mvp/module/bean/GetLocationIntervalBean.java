package com.dm.dsh.mvp.module.bean;

import per.goweii.rxhttp.request.base.BaseBean;

/**
 * works/get-location: how often the user's location is uploaded.
 */
public class GetLocationIntervalBean extends BaseBean {

    /**
     * Seconds between two uploads.
     */
    private int interval;

    public int getInterval() {
        return interval;
    }
}
