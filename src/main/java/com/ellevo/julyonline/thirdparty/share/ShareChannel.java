/*
 * Share targets; WeChat and QQ sharers branch on these, while WeiboShare never reads them.
 */
package com.ellevo.julyonline.thirdparty.share;

public enum  ShareChannel {
    WECHATFRIEND,
    WECHATCIRCLE,
    QQFRIEND,
    QZONE,
    WEIBO
}
