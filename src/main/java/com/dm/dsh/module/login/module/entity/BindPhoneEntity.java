package com.dm.dsh.module.login.module.entity;

import com.dm.dsh.base.BaseEntity;

/**
 * What a third-party sign-in hands back, kept for the login request that follows it.
 */
public class BindPhoneEntity extends BaseEntity {
    /**
     * Decimal strings, or "0" when there is no fix.
     */
    private String lon;
    private String lat;
    private String openId;
    private String unionId;
    private String nickname;
    private String icon;
    /**
     * The platform code sent to the server: WeChat 2, QQ 1, any other 0.
     */
    private int type;
    /**
     * 1 male, 2 female, 0 not given.
     */
    private int sex;

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
