/*
 * Carries one int flag, is_open_jpush, which reads 0 until set; SwitchMsgNotifyBean holds the same
 * name as a String.
 */
package com.dm.dsh.mvp.module.bean;

import per.goweii.rxhttp.request.base.BaseBean;

public class JPushBean extends BaseBean {

    private int is_open_jpush;

    public int getIs_open_jpush() {
        return is_open_jpush;
    }

    public void setIs_open_jpush(int is_open_jpush) {
        this.is_open_jpush = is_open_jpush;
    }
}
