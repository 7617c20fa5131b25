/*
 * Avatar upload response, carrying the server's user_avatar value for the picture.
 */
package com.dm.dsh.mvp.module.bean;

import per.goweii.rxhttp.request.base.BaseBean;

public class UploadImgBean extends BaseBean {

    private String user_avatar;

    public String getUser_avatar() {
        return user_avatar;
    }
}
