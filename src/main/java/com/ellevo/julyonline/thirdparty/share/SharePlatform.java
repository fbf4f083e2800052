/*
 * Platforms ShareFactory can build a sharer for, each mapped to one class.
 */
package com.ellevo.julyonline.thirdparty.share;

public enum SharePlatform {
    WECHAT,
    QQ,
    WEIBO
}
