package com.dm.dsh.mvp.module.bean;

import java.io.File;
import java.util.List;

/**
 * The draft's pictures before editing, at the same positions as PublishReqImgBean's.
 */
public class PublishReqBeforeImgBean {

    private List<File> imgs;

    public List<File> getImgs() {
        return imgs;
    }

    public void setImgs(List<File> imgs) {
        this.imgs = imgs;
    }
}
