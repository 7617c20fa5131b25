package com.dm.dsh.mvp.module.bean;

import java.io.Serializable;

/**
 * One picture of a work. It is both a banner model and Serializable, as the works it sits in
 * are written out whole.
 */
public class ImagesBean implements Serializable {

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
}
