package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng social SDK: a web page to share, by URL.
 */
public class UMWeb extends BaseMediaObject {
    private final String mUrl;

    public UMWeb(String url) {
        this.mUrl = url;
    }
}
