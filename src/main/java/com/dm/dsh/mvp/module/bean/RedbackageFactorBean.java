/*
 * Holds ten string settings covering amounts, recipient counts, a fence-mode flag, play length, a
 * charge factor and a message, each with a plain getter and setter. Every value, counts and
 * seconds included, is stored as text with no parsing, validation or default, so each stays null
 * until set. Several names match PublishReqBean fields, but works_seconds here is a single String
 * where PublishReqBean keeps a List<String>.
 */
package com.dm.dsh.mvp.module.bean;

import per.goweii.rxhttp.request.base.BaseBean;

public class RedbackageFactorBean extends BaseBean {

    private String works_seconds;//语音时长,单位s
    private String work_red_pay;//用户单条作品金额
    private String plat_person;//用户单条作品最大领取人数
    private String work_red_person;//红包领取人数
    /**
     * The flag is compared as text, so only the exact strings "0" and "1" match, and a missing
     * value arrives as null rather than either.
     */
    private String is_users_position;//是否是用户手动设置围栏,0,否；1,是
    private String play_long;//播放时长，单位：s
    private String user_red_pay_plant;//用户单条作品金币输入
    private String is_plat_bonus;//支持平台红包
    /**
     * Same key name as in PublishReqBean and WorksDetailBean, all three holding it as a String.
     */
    private String per_red_charge_factor;//金额系数
    private String position_tips;//发布成功后文案

    public String getWorks_seconds() {
        return works_seconds;
    }

    public void setWorks_seconds(String works_seconds) {
        this.works_seconds = works_seconds;
    }

    public String getWork_red_pay() {
        return work_red_pay;
    }

    public void setWork_red_pay(String work_red_pay) {
        this.work_red_pay = work_red_pay;
    }

    public String getPlat_person() {
        return plat_person;
    }

    public void setPlat_person(String plat_person) {
        this.plat_person = plat_person;
    }

    public String getWork_red_person() {
        return work_red_person;
    }

    public void setWork_red_person(String work_red_person) {
        this.work_red_person = work_red_person;
    }

    public String getIs_users_position() {
        return is_users_position;
    }

    public void setIs_users_position(String is_users_position) {
        this.is_users_position = is_users_position;
    }

    public String getPlay_long() {
        return play_long;
    }

    public void setPlay_long(String play_long) {
        this.play_long = play_long;
    }

    public String getUser_red_pay_plant() {
        return user_red_pay_plant;
    }

    public void setUser_red_pay_plant(String user_red_pay_plant) {
        this.user_red_pay_plant = user_red_pay_plant;
    }

    public String getIs_plat_bonus() {
        return is_plat_bonus;
    }

    public void setIs_plat_bonus(String is_plat_bonus) {
        this.is_plat_bonus = is_plat_bonus;
    }

    public String getPer_red_charge_factor() {
        return per_red_charge_factor;
    }

    public void setPer_red_charge_factor(String per_red_charge_factor) {
        this.per_red_charge_factor = per_red_charge_factor;
    }

    public String getPosition_tips() {
        return position_tips;
    }

    public void setPosition_tips(String position_tips) {
        this.position_tips = position_tips;
    }
}
