/*
 * Banner entry holding one int path, which getXBannerUrl returns boxed as an Integer for the
 * XBanner library; the no-arg constructor leaves it 0.
 */
package com.dm.dsh.mvp.module.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class HomeBean extends SimpleBannerInfo {

    private int path;

    public HomeBean(){}

    public HomeBean(int path) {
        this.path = path;
    }

    @Override
    public Object getXBannerUrl() {
        return path;
    }
}
