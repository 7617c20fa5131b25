/*
 * Holds one row of a works list: id, state, creation time, expect and watched values, an image
 * URL, a money amount, and an int is_person_full flag.
 */
package com.dm.dsh.mvp.module.bean;

import per.goweii.rxhttp.request.base.BaseBean;

public class WorksListBean extends BaseBean {

    private String works_id;
    private String state;
    private String create_time;
    private String expect;
    private String watched;
    /**
     * The only non-string field: it defaults to 0 when unset, whereas the String fields default to
     * null, so a missing value reads as 0 here.
     */
    private int is_person_full;
    private String image_url;
    /**
     * Kept as text, so formatting or arithmetic on it needs parsing and must handle null.
     */
    private String money;

    public String getWorks_id() {
        return works_id;
    }

    public void setWorks_id(String works_id) {
        this.works_id = works_id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getExpect() {
        return expect;
    }

    public void setExpect(String expect) {
        this.expect = expect;
    }

    public String getWatched() {
        return watched;
    }

    public void setWatched(String watched) {
        this.watched = watched;
    }

    public int getIs_person_full() {
        return is_person_full;
    }

    public void setIs_person_full(int is_person_full) {
        this.is_person_full = is_person_full;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
