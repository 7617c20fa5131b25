/*
 * Fence info for a work, delivered through the worksFencesSuccess callbacks of ElectricFenceView
 * and PublishPayDetailView.
 */
package com.dm.dsh.mvp.module.bean;

import per.goweii.rxhttp.request.base.BaseBean;

public class WorksFencesBean extends BaseBean {

    /**
     * Only type "0" carries a person count.
     */
    private String type;
    /**
     * Text, so parse it before counting.
     */
    private String person_count;

    public String getType() {
        return type;
    }

    public String getPerson_count() {
        return person_count;
    }
}
