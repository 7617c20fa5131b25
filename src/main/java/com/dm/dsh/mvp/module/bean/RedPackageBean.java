/*
 * Red packet response whose money arrives as text.
 */
package com.dm.dsh.mvp.module.bean;

import per.goweii.rxhttp.request.base.BaseBean;

public class RedPackageBean extends BaseBean {

    private String money;

    public String getMoney() {
        return money;
    }
}
