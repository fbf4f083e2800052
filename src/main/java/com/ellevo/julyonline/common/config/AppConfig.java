/*
 * Constants for app-wide settings: the update package name, download type tags, paging size, pay
 * flags, the hidden-media marker name, default ids, playback update timing, the image cache path,
 * share platform codes and playback speeds.
 */
package com.ellevo.julyonline.common.config;

/**
 * Describe:App相关配置信息
 */
public class AppConfig {

    public static final String UPDATE_APK_NAME = "JulyOnLine.apk";

    public static final String DOWNLOAD_PATH_APK_TYPE = "apk";
    public static final String DOWNLOAD_PATH_VIDEO_TYPE= "video";

    public static final int DEFAULT_PAGING_SIZE = 10;

    //当没有需要付费的标记时获得所需传的标识
    public static final int CODE_NEED_PAY = 0;
    /**
     * CODE_NEED_PAY is 0 and CODE_NO_NEED_PAY is 1, so a zero value means payment is needed.
     */
    public static final int CODE_NO_NEED_PAY = 1;

    /**
     * On Android, a file named .nomedia in a folder makes the media scanner skip that folder.
     */
    public static final String NAME_DIR_HIDE_VIDEO = ".nomedia";

    //默认所有直播课程id
    public static final int DEFAULT_LIVE_COURSE_ALL_ID = 0;
    public static final int DEFAULT_EXTRA_VALUE_LESSON_ID = -1;
    public static final int LOCAL_USER_ID = -1;
    public static final int DELAY_UPDATE_WHEN_PLAY = 1000;
    /**
     * Written as 5 * 1000, which is 5000, five times DELAY_UPDATE_WHEN_PLAY.
     */
    public static final int INTERVAL_UPDATE_WHEN_PLAY = 5 * 1000;

    /**
     * The path starts and ends with a slash, so it can sit between a base directory and a file
     * name without adding separators.
     */
    public static final String PATH_IMAGE_CACHE = "/imageCache/";


    /**
     * These numbers differ from LastLoginType, where QQ is 1 and WEIBO is 3, so the two sets of
     * codes must not be mixed.
     */
    public static final class ShareToolType {
        public static final int WEIBO = 1;
        public static final int WEIXIN = 2;
        public static final int QQ = 3;
    }

    /**
     * Five speeds from 1x to 2x, each step 0.25 apart.
     */
    public static final class VideoPlayRate {
        public static final float RATE_FIRST = 1f;
        public static final float RATE_SECOND = 1.25f;
        public static final float RATE_THIRD = 1.5f;
        public static final float RATE_FORTH = 1.75f;
        public static final float RATE_FIFTH = 2f;
    }

}
