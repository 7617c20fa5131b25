package com.dm.dsh.mvp.module.bean;

/**
 * The draft's pictures before editing, at the same positions as PublishReqImgBean's.
 */
public class PublishReqBeforeImgBean extends PublishReqImgBean {
}
