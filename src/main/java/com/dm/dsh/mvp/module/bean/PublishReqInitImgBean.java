package com.dm.dsh.mvp.module.bean;

/**
 * The draft's pictures as first picked.
 */
public class PublishReqInitImgBean extends PublishReqImgBean {
}
