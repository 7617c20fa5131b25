/*
 * The recharge choices as the server lists them, each with its id, price and name.
 */
package com.dm.dsh.mvp.module.bean;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

/**
 * pay/get-app-recharge: the recharge options.
 */
public class ChargeManyChoiceBean extends BaseBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * price and id stay the text the server sent; nothing here parses them.
     */
    public static class ListBean {

        private String id;
        private String price;
        private String name;

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getName() {
            return name;
        }
    }
}
