package com.dm.dsh.mvp.module.bean;

public class MsgNumBean {

    private int mes;

    public int getMes() {
        return mes;
    }
}
