package com.stx.xhb.xbanner.entity;

/**
 * Stand-in for XBanner's SimpleBannerInfo (com.stx.xhb:xbanner, not served by any registry here):
 * the base of a banner item, giving the source of its picture.
 */
public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();
}
