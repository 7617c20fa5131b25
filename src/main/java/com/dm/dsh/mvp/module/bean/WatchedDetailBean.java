/*
 * Watch detail response: six summary figures as text and a list of entries with avatar, name, time
 * and money.
 */
package com.dm.dsh.mvp.module.bean;

import java.math.BigDecimal;
import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

/**
 * The figures are decimal text, to be read with new BigDecimal(...).
 */
public class WatchedDetailBean extends BaseBean {

    /**
     * A missing key leaves the field null, and new BigDecimal(null) throws, so check before
     * parsing.
     */
    private String pay;
    private String user_red_pay;
    private String compensate;
    private String watched;
    private String expect;
    private String num;
    /**
     * Entries for the list part of the screen; null when the key is absent.
     */
    private List<ListBean> list;

    public String getPay() {
        return pay;
    }

    public String getUser_red_pay() {
        return user_red_pay;
    }

    public String getCompensate() {
        return compensate;
    }

    public String getWatched() {
        return watched;
    }

    public String getExpect() {
        return expect;
    }

    public String getNum() {
        return num;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String avatar;
        private String username;
        private String create_time;
        /**
         * Also decimal text, like the summary figures.
         */
        private String money;

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMoney() {
            return money;
        }
    }
}
