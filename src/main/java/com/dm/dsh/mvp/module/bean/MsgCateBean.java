package com.dm.dsh.mvp.module.bean;

import per.goweii.rxhttp.request.base.BaseBean;

public class MsgCateBean extends BaseBean {

    /**
     * 0 system, 1 pay, 2 refund, 3 withdraw applied, 4 withdraw, 5 review,
     * 6 viewers full, 7 works deleted.
     */
    private int type;
    private int num;
    private String create_time;

    public int getType() {
        return type;
    }

    public int getNum() {
        return num;
    }

    public String getCreate_time() {
        return create_time;
    }
}
