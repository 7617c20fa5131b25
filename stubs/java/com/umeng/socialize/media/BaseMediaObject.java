package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng social SDK: what every shared media has.
 */
public abstract class BaseMediaObject {
    private UMImage mThumb;
    private String mTitle;
    private String mDescription;

    public void setThumb(UMImage thumb) {
        this.mThumb = thumb;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }
}
