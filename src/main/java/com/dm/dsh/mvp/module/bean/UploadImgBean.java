package com.dm.dsh.mvp.module.bean;

public class UploadImgBean {

    private String user_avatar;

    public String getUser_avatar() {
        return user_avatar;
    }
}
