/*
 * Profile of the signed-in user, filled by Gson from the response. Most flags are strings that
 * hold "1" when set, while msg_num and user_is_set_password are ints. The setters change fields in
 * place, so a held instance can take new values without another request.
 */
package com.dm.dsh.mvp.module.bean;

import per.goweii.rxhttp.request.base.BaseBean;

public class UserInfoBean extends BaseBean {

    /**
     * The signed-in user's id, which UserUtils hands out as the user_id of every request.
     */
    private String user_id;
    private String user_phone;
    private String user_nickname;
    private String user_avatar;
    /**
     * "1" male, "2" female, anything else not given.
     */
    private String user_sex;
    /**
     * Gson matches JSON keys to field names, so the key is openID in this exact casing; its
     * accessors are getopenID and setopenID.
     */
    private String openID;
    private String unionid;
    /**
     * "1" when WeChat is bound.
     */
    private String is_openid;
    /**
     * "1" when a phone is bound.
     */
    private String is_phone;
    /**
     * An int count, so a missing key leaves 0 rather than null.
     */
    private int msg_num;
    /**
     * "1" when notifications are on.
     */
    private String news_type;
    /**
     * An int, unlike the string flags above, so compare it as a number and not with "1".
     */
    private int user_is_set_password;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    /**
     * Lowercase get in the name, as with setopenID below.
     */
    public String getopenID() {
        return openID;
    }

    public void setopenID(String openID) {
        this.openID = openID;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getIs_openid() {
        return is_openid;
    }

    public void setIs_openid(String is_openid) {
        this.is_openid = is_openid;
    }

    public String getIs_phone() {
        return is_phone;
    }

    public void setIs_phone(String is_phone) {
        this.is_phone = is_phone;
    }

    public int getMsg_num() {
        return msg_num;
    }

    public void setMsg_num(int msg_num) {
        this.msg_num = msg_num;
    }

    public String getNews_type() {
        return news_type;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }

    public int getUser_is_set_password() {
        return user_is_set_password;
    }

    public void setUser_is_set_password(int user_is_set_password) {
        this.user_is_set_password = user_is_set_password;
    }
}
