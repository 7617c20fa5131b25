/*
 * Holds an id and a lnglat string plus a list of nested ListBean entries that carry the same two
 * fields, one level deep.
 */
package com.dm.dsh.mvp.module.bean;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class GetLnglatBean extends BaseBean {
    private String id;
    private String lnglat;
    /**
     * Null until setList runs; getList returns the stored list itself, so changes made through it
     * show in this bean.
     */
    private List<ListBean> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLnglat() {
        return lnglat;
    }

    public void setLnglat(String lnglat) {
        this.lnglat = lnglat;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries need no outer instance; unlike the outer class it does not extend
     * BaseBean.
     */
    public static class ListBean {
        private String id;
        private String lnglat;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLnglat() {
            return lnglat;
        }

        public void setLnglat(String lnglat) {
            this.lnglat = lnglat;
        }
    }
}
