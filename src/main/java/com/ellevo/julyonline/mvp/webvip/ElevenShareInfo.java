package com.ellevo.julyonline.mvp.webvip;

/**
 * What a web page asks to share through the JS bridge (toShare, QQshare, WXshare, WBshare), read
 * from its JSON; the hosting screen decides what to do with it.
 */
public class ElevenShareInfo {
}
