package com.dm.dsh.mvp.module.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.io.Serializable;

/**
 * One picture of a work. It is both a banner model and Serializable, as the works it sits in
 * are written out whole.
 */
public class ImagesBean extends SimpleBannerInfo implements Serializable {

    private String image_url;
    /**
     * How long the picture shows, in whole seconds, as text.
     */
    private String works_seconds;

    public String getImage_url() {
        return image_url;
    }

    public String getWorks_seconds() {
        return works_seconds;
    }

    @Override
    public Object getXBannerUrl() {
        return image_url;
    }
}
