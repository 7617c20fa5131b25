/*
 * One row of the collected or watched works: the work's id and picture, the publisher's avatar and
 * nickname, the creation time, and the collect count and state. All values are text.
 */
package com.dm.dsh.mvp.module.bean;

import per.goweii.rxhttp.request.base.BaseBean;

public class CollectWatchWorksBean extends BaseBean {

    private String works_id;
    private String image_url;
    private String avatar;
    private String user_nickname;
    private String create_time;
    private String collect;
    /**
     * Text here, unlike CancelCollectBean's int type for the same state.
     */
    private String is_collect;

    public String getWorks_id() {
        return works_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCollect() {
        return collect;
    }

    public String getIs_collect() {
        return is_collect;
    }
}
