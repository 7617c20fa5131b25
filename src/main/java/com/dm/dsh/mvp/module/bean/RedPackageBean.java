package com.dm.dsh.mvp.module.bean;

public class RedPackageBean {

    private String money;

    public String getMoney() {
        return money;
    }
}
