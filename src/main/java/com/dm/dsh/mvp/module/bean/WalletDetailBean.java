/*
 * Wallet history: a list of entries plus num as a BigDecimal. Each entry has money, a creation
 * time and a type, all read-only.
 */
package com.dm.dsh.mvp.module.bean;

import java.math.BigDecimal;
import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class WalletDetailBean extends BaseBean {

    private List<ListBean> list;
    private BigDecimal num;

    public List<ListBean> getList() {
        return list;
    }

    public BigDecimal getNum() {
        return num;
    }

    public static class ListBean {

        /**
         * A double, unlike num, so adding entries can pick up binary rounding that num does not.
         */
        private double money;
        private String create_time;
        private String type;

        public double getMoney() {
            return money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getType() {
            return type;
        }
    }
}
