package com.dm.dsh.mvp.module.bean;

import java.io.File;
import java.util.List;

/**
 * The draft's edited pictures, which are uploaded on publish. The draft's other picture lists
 * have the same shape and extend this class.
 */
public class PublishReqImgBean {

    private List<File> imgs;

    public List<File> getImgs() {
        return imgs;
    }

    public void setImgs(List<File> imgs) {
        this.imgs = imgs;
    }
}
