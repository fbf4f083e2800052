/*
 * Maps a SharePlatform to its Share implementation for the given activity, creating a new instance
 * on every call.
 */
package com.ellevo.julyonline.thirdparty.share;

import android.support.v7.app.AppCompatActivity;

public class ShareFactory {
    public static Share createShare(AppCompatActivity appCompatActivity,SharePlatform sharePlatform){
        switch (sharePlatform){
            case WECHAT:
                return new WeChatShare(appCompatActivity);
            case WEIBO:
                return new WeiboShare(appCompatActivity);
            case QQ:
                return new QQShare(appCompatActivity);
            // Unmatched values return null; a null platform throws NullPointerException from the
            // switch instead.
            default:
                return null;
        }
    }
}
