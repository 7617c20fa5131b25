/*
 * Carries one is_open_jpush value as a String, null until set, whereas JPushBean types the same
 * name as an int.
 */
package com.dm.dsh.mvp.module.bean;

import per.goweii.rxhttp.request.base.BaseBean;

public class SwitchMsgNotifyBean extends BaseBean {
    private String is_open_jpush;

    public String getIs_open_jpush() {
        return is_open_jpush;
    }

    public void setIs_open_jpush(String is_open_jpush) {
        this.is_open_jpush = is_open_jpush;
    }
}
