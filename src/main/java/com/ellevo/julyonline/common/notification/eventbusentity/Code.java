/*
 * Int message codes grouped by topic in nested classes. The values are hexadecimal literals, so
 * 0x010 is 16, not 10.
 */
package com.ellevo.julyonline.common.notification.eventbusentity;

/**
 * Describe:以下为EventBus相关使用的实体，EventBus在某些被观察者与观察者添加或移除用户而
 *          又需要同步判断用户状态时衔接ObserverObservable
 */
public class Code {

    /**涉及到的支付错误码集合*/
    public static final class PayCode{
        /**
         * SUCCESS is 1 and FAILED is 2.
         */
        public static final int SUCCESS = 0x001;
        public static final int FAILED = 0x002;
    }

    /**涉及到的网络状态逻辑的消息码*/
    public static final class NetTypeCode{
        public static final int WIFI = 0x003;
        public static final int MOBILE = 0x004;
        public static final int OFFLINE = 0x005;
        /**
         * 0X0018 is the same as 0x18, which is 24. That keeps it apart from the 0x010–0x017 codes.
         */
        public static final int NONET = 0X0018;
    }

    /**
     * These codes are not in sequence: 0x006, 0x023, 0x028, 0x029.
     */
    public static final class VideoPlayFinish{
        public static final int CODE = 0x006;
        public static final int AI_PRACTICE_END = 0x023;
        public static final int DOWNLOAD_VIDEO = 0x028;
        public static final int VIDEO_SHARE = 0x029;
    }

    public static final class SharePlatform{
        public static final int WEIXIN = 0x007;
        public static final int WEIXIN_SHARE_FAILED = 0x010;      //同微信登录完成共用
        public static final int WEIBO = 0x008;
        @SuppressWarnings("SpellCheckingInspection")
        public static final int QQ = 0x009;
        public static final int QQ_SHARE_FAILED = 0x024;
        public static final int QQ_SHARE_CANCEL = 0x025;
        /**
         * 0x244 is 580. It comes right after QuesPageCode's 0x237–0x243 block, not next to the
         * other share codes.
         */
        public static final int WEIBO_CANCEL = 0x244;
    }

    public static final class WXLoginStatus{

        /**
         * COMPLETE has the value 0x010, the same as SharePlatform.WEIXIN_SHARE_FAILED. Code that
         * looks only at the raw int cannot tell the two apart.
         */
        public static final int COMPLETE = 0x010;
        public static final int CANCEL = 0x011;
        public static final int ERROR = 0x012;

    }

    public static final class Exercise{
        /**
         * FINISH is 0x013, which is 19.
         */
        public static final int FINISH = 0x013;
        //刷新购物车，和订单
        public static final int shopCart = 0x014;
        //分销中心更新
        public static final int FenXIAO = 0x015;
        //注册成功更新个人信息
        public static final int REGISTER = 0x016;
        //刷新普通会员和合伙人
        public static int refreshUsenInfo=0x017;

    }

    //单人课支付成功
    public static final class SingleBargainCode{
        /**
         * The values run 0x019–0x021, then 0x026. The codes from 0x022 to 0x025 are used
         * elsewhere.
         */
        public static final int SINGLE_PAY_SUCCESS = 0x019;
        public static final int BARGAIN_COUNT = 0x020;//砍价成功数量
        public static final int BARGAIN_PAY_COUNT = 0x021;//砍价支付成功数量
        public static final int BACK_COURSE = 0x026;//课程支付退出首页
    }

    public static final class PUSH{
        public static final int OFFLINE_TOPAGE = 0x022;

    }

    public static final class AgreePolicyCode{
        public static final int AGREE_POLICY = 0x027;
    }

    /**
     * Seven consecutive codes, 0x237 through 0x243, which is 567 through 579.
     */
    public static final class QuesPageCode {
        public static final int SHOW_ANS = 0x237;
        public static final int UNSHOW_ANS = 0x238;
        public static final int SHARE_VIEW = 0x239;
        public static final int COLLECT_QUES = 0x240;
        public static final int UNCOLLECT_QUE = 0x241;
        public static final int COLLECTING_QUE = 0x242;
        public static final int UPDATE_COMMENT = 0x243;
    }

}
