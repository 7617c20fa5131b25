package com.dm.dsh.mvp.module.bean;

import per.goweii.rxhttp.request.base.BaseBean;

public class CancelCollectBean extends BaseBean {

    /**
     * 1 when the work is now collected, any other value when it is not.
     */
    private int type;
    /**
     * The collect count as text; it may be empty or arrive in quotes.
     */
    private String collect;

    public int getType() {
        return type;
    }

    public String getCollect() {
        return collect;
    }
}
