package com.ellevo.julyonline.mvp.webvip;

/**
 * What a web page asks to share through the JS bridge (toShare, QQshare, WXshare, WBshare), read
 * from its JSON (the fields of the year page's share, WebYearActivity.ShareEntity.ShareContent);
 * the hosting screen decides what to do with it.
 */
public class ElevenShareInfo {
    private String title;
    private String content;
    private String imgLink;
    private String urlLink;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgLink() {
        return imgLink;
    }

    public String getUrlLink() {
        return urlLink;
    }
}
