/*
 * A page of the user's messages, one ListBean each in list. A message has its id, title, content,
 * time and read flag. It also has fields for a work, sums and times, which some of the message
 * kinds listed in MsgCateBean may fill. All values are text, and there are no setters.
 */
package com.dm.dsh.mvp.module.bean;

import java.io.Serializable;
import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class NotifyBean extends BaseBean {

    /**
     * The whole page; each entry can be handed on alone, as ListBean is Serializable.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, as one message is handed to its detail screen in an Intent.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String title;
        private String content;
        private String new_time;
        /**
         * "0" while unread.
         */
        private String is_read;
        private String image_url;
        private String works_id;
        private String works_time;
        /**
         * Sums stay text, so no rounding happens here; format them where shown.
         */
        private String money;
        private String reset_money;
        private String deposit_time;
        private String start_time;
        private String plan;

        /**
         * Getters only, so a message read from a reply or an Intent keeps its values.
         */
        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getNew_time() {
            return new_time;
        }

        public String getIs_read() {
            return is_read;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getWorks_id() {
            return works_id;
        }

        public String getWorks_time() {
            return works_time;
        }

        public String getMoney() {
            return money;
        }

        public String getReset_money() {
            return reset_money;
        }

        public String getDeposit_time() {
            return deposit_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getPlan() {
            return plan;
        }
    }
}
