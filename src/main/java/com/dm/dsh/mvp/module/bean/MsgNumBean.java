/*
 * A reply holding one int, mes; MsgNumEvent carries this bean to subscribers.
 */
package com.dm.dsh.mvp.module.bean;

import per.goweii.rxhttp.request.base.BaseBean;

public class MsgNumBean extends BaseBean {

    private int mes;

    public int getMes() {
        return mes;
    }
}
