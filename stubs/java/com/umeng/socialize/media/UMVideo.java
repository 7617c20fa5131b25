package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng social SDK: a video to share, by URL.
 */
public class UMVideo extends BaseMediaObject {
    private final String mUrl;

    public UMVideo(String url) {
        this.mUrl = url;
    }
}
