/*
 * Constant strings for analytics events, grouped into one nested class per screen or flow. Most
 * nested classes pair an EVENT_NAME with KEY constants that name what was measured, and V_ or
 * VALUE_ constants that name the action, so one record is an event name plus a key and value from
 * the same class. Several classes reuse the same literals, such as "CourseView", "Comment" or
 * "Payment", so a string alone does not identify the screen and only the event name separates
 * them. VALUE_DEFAULT is the "Unknown" placeholder that PaySuccessEvent's comment names as its
 * value.
 */
package com.ellevo.julyonline.common.umeng;

/**
 * 统计事件变量
 */

public class UmengEventConst {
    public static final String VALUE_DEFAULT = "Unknown";
    //用于key的PV视图变量
    public static final String VALUE_PV = "PV";
    //课程详情页面，课程浏览、课程报名、课程等待、加入购物车、点击分享、请购物车Cart
    public final static class CourseDetailEvent{
        /**
         * The two keys split detail-page records by purchase state, not bought or bought, and the
         * V_ constants below are the values used under either key.
         */
        public static final String EVENT_NAME = "CourseDetail";
        //课程没有购买时
        public static final String KEY_COURSE_NOT_BUY = "CourseNotBuy";
        //课程已经购买时
        public static final String KEY_COURSE_BOUGHT = "CourseBought";

        //view浏览出现V_VIEW、Cart_Clicks(请购物车)、Add_Clicks(加入购物车)、Share_Clicks(点击分享)、Waiting_Clicks(等待课程)、Apply_Clicks(申请课程)
        public static final String V_VIEW = "View";
        /**
         * V_CART is the click that goes to the cart, distinct from V_ADD2CART, which adds the
         * course to the cart.
         */
        public static final String V_CART="Cart";
        public static final String V_ADD2CART="AddToCart";
        public static final String V_SHARE="Share";
        public static final String V_WAITING="Waiting";
        /**
         * The stored literals are "View", "Cart", "AddToCart", "Share", "Waiting" and "SignUp",
         * not the Cart_Clicks style labels in the comment above, so anything matching these values
         * must use the literals.
         */
        public static final String V_SIGNUP="SignUp";
    }

    /**
     * 视频课程列表
     */
    public static final class VideoCourseEvent {
        /**
         * Every key and value here is identical to LiveCourseEvent's, so only EVENT_NAME,
         * "AllVideoCourse" or "AllLiveCourse", tells the two course lists apart; a key added to
         * one class needs adding to the other to keep them matched.
         */
        public static final String EVENT_NAME = "AllVideoCourse";

        public static final String KEY_COURSE_VIEW = "CourseView";

        public static final String KEY_ITEM_CLICK = "TabItemClick";
        public static final String KEY_FILTER = "Filter";
        /**
         * Per the comment below, KEY_PAGE_CHANGE takes V_SLIDE_LEFT or V_SLIDE_RIGHT as its value.
         */
        public static final String KEY_PAGE_CHANGE = "Slide";

        /**
         * The three VALUE_FILTER_ strings go with KEY_FILTER: a click on a filter, or the filter
         * area expanding or collapsing.
         */
        public static final String VALUE_FILTER_CLICK = "Click";
        public static final String VALUE_FILTER_EXPAND = "Expand";
        public static final String VALUE_FILTER_COLLAPSED = "Collapsed";

        // key：切换tab，value：页面左滑，页面右滑
        public static final String V_SLIDE_LEFT = "LEFT";
        /**
         * Upper-case "LEFT" and "RIGHT", unlike HomePageEvent's lower-case slide strings, so the
         * two sets are not interchangeable.
         */
        public static final String V_SLIDE_RIGHT = "RIGHT";
    }
    /**
     * 直播课程列表
     */
    public static final class LiveCourseEvent {
        /**
         * Same keys and values as VideoCourseEvent; only this event name differs.
         */
        public static final String EVENT_NAME = "AllLiveCourse";

        public static final String KEY_COURSE_VIEW = "CourseView";

        public static final String KEY_ITEM_CLICK = "TabItemClick";
        public static final String KEY_FILTER = "Filter";
        public static final String KEY_PAGE_CHANGE = "Slide";

        public static final String VALUE_FILTER_CLICK = "Click";
        public static final String VALUE_FILTER_EXPAND = "Expand";
        public static final String VALUE_FILTER_COLLAPSED = "Collapsed";

        // key：切换tab，value：页面左滑，页面右滑
        public static final String V_SLIDE_LEFT = "LEFT";
        public static final String V_SLIDE_RIGHT = "RIGHT";
    }
    /**
     * 首页
     */
    public static final class HomePageEvent {
        public static final String EVENT_NAME = "HomePage";

        /**
         * Banner keys cover the banner being shown, slid and clicked; the other two keys are
         * clicks on video and live entries.
         */
        public static final String KEY_BANNER_VIEW = "BannerView";
        public static final String KEY_BANNER_SLIDE = "BannerSlide";
        public static final String KEY_BANNER_CLICK = "BannerClick";
        public static final String KEY_VIDEO_CLICk = "VideoClick";
        public static final String KEY_LIVE_CLICK = "LiveClick";

        public static final String MORE_CLICK = "more";

        /**
         * Lower-case slide directions for the banner, distinct from the course lists' upper-case
         * values.
         */
        public static final String DEFAULT_BANNER_SLIDE_LEFT = "left";
        public static final String DEFAULT_BANNER_SLIDE_RIGHT = "right";
    }
    /**
     * 播放结束后弹框
     */
    public static final class ShowCommentEvent {
        /**
         * This class has no EVENT_NAME; each constant is a whole name for one step of the rating
         * dialog: shown, comment succeeded, closed, positive or negative choice.
         */
        public static final String SHOW_DIALOG="APPStoreComment";
        public static final String COMMENT_SUCCESS="CommentSuccess";
        //应用市场评论界面，点击关闭按钮
        public static final String CLICK_CLOSE = "APPStoreClose";
        //点击点赞
        public static final String CLICK_PRAISE = "GoodComment";
        //点击差评
        public static final String CLICK_DEBUNK="NegativeComment";
    }

    /**
    * 课程介绍和目录列表内容加载成功后的事件统计
    */
    public static final class PlayerDetailEvent {
        /**
         * Keys name the area where the action happened, and V_CAT_ values belong to the catalogue
         * while V_COM_ values belong to comments.
         */
        public static final String EVENT_NAME = "PlayerDetail";

        // key：介绍界面（介绍界面的点赞、评论和回复、评论点赞）、目录界面（目录子项点击、下载点击）
        public static final String KEY_INTRODUCTION = "Introduction";
        public static final String KEY_CATALOGUE = "Catalogue";
        /**
         * KEY_COMMENT and V_COM_COMMENT are the same "Comment" literal, so whether it is a key or
         * a value depends on its position in the record.
         */
        public static final String KEY_COMMENT = "Comment";

        // value：目录子项点击（ClickProgram），下载（Download）；
        // 点赞（Like）、评论（Comment）、回复（Reply）
        public static final String V_CAT_ITEM_CLICK = "ClickProgram";
        public static final String V_CAT_DOWNLOAD_CLICK = "Download";
        public static final String V_COM_LIKE = "Like";
        public static final String V_COM_COMMENT = "Comment";
        public static final String V_COM_REPLY = "Reply";
    }


    /**
    * 播放页、切换清晰度
    */
    public static final class PlayerRateEvent {
        /**
         * EVENT_NAME and KEY share the literal "PlayerRate".
         */
        public static final String EVENT_NAME = "PlayerRate";
        // key：PlayerRate
        public static final String KEY = "PlayerRate";
    }

    /**
    * 课程报名页，提交后的报名信息就绪界面
    */
    public static final class CourseSignUpEvent {
        public static final String EVENT_NAME = "CourseSignUp";

        /**
         * V_SUBMIT is the submit click, and the four values below name the entry point under KEY.
         */
        public static final String V_SUBMIT = "Submit";

        // key：课程信息入口，value：UserInfo；
        // 订单信息入口，value：CourseInfo；
        // 优惠券入口，value：Coupon；
        // 确认信息入口，value：Discount；
        public static final String KEY = "CourseSignUp";
        public static final String V_USERINFO = "UserInfo";
        public static final String V_COURSEINFO = "CourseInfo";
        public static final String V_COUPON = "Coupon";
        public static final String V_DISCOUNT = "Discount";
    }

	/**
    * 点击调起支付、点击调起支付宝或微信
    */
    public static final class PayOnlineEvent {
        /**
         * KEY_PAYMENT and V_PAYMENT are both "Payment", so a payment click uses the same string as
         * key and value.
         */
        public static final String EVENT_NAME = "PayOnline";

        // key：统计支付宝或微信的支付点击和调起数量，value：Payment
        public static final String KEY_PAYMENT = "Payment";

        // 支付点击
        public static final String V_PAYMENT = "Payment";
    }

    /**
     * 我的-购物车列表界面
     */
    public final static class ShoppingCartEvent {
        /**
         * EVENT_NAME and KEY share "ShoppingCart", which is also MineEvent.VALUE_CART, so only the
         * event name separates the cart screen's own actions from the Mine-page click that opens
         * it.
         */
        public static final String EVENT_NAME = "ShoppingCart";
        public static final String KEY = "ShoppingCart";
        public static final String V_CHECKBOX = "CheckBox";
        public static final String V_DISCOUNT = "Discount";
        public static final String V_DELETE = "Delete";
        public static final String V_CONFIRM = "Buy";
        /**
         * KEY_NO is a second key, "GoodNum", beside KEY.
         */
        public static final String KEY_NO = "GoodNum";
    }

    /**
    * 免费购买成功
    */
    public static final class PaySuccessEvent {
        public static final String EVENT_NAME = "PaySuccess";

        // key：PaySuccess，value：默认一个参数Unknown
        public static final String KEY_PAY_SUCCESS = "PaySuccess";
    }

	 /**
     * 我的界面里面行为的点击统计
     */
    public final static class MineEvent
    {
        /**
         * Two keys split Mine-page records by login state, and the VALUE_ constants name which
         * entry was tapped.
         */
        public static final String EVENT_NAME = "Mine";

        //未登录用户进入Mine界面
        public static final String KEY_NOT_LOGIN = "MineNotLogin";
        //登录用户，点击Mine界面
        public static final String KEY_LOGIN = "MineLogin";
        //登录键 - 点击请登录
        public static final String VALUE_LOGIN = "Login";
        //课程键 - 点击我的课程
        public static final String VALUE_COURSE = "Course";
        //学习记录键 - 点击我的学习记录
        public static final String VALUE_LEARNRECORD = "LearningRecord";
        //购物车键 - 点击购物车
        public static final String VALUE_CART = "ShoppingCart";
        //订单键 - 点击我的订单
        public static final String VALUE_ORDER = "Order";
        //优惠键 -点击我的优惠券
        public static final String VALUE_COUPON = "Coupon";
        //设置键 -点击我的设置
        public static final String VALUE_SETTING = "Setting";
        //关于键 -点击关于我们
        public static final String VALUE_ABOUT = "About";
        //注册键 - 点击我要下注册
        public static final String VALUE_REGISTER = "RegisterEntity";
        //退出键 - 点击退出登录
        public static final String VALUE_LOGOUT = "Logout";
    }
    /**
     * 我的-缓存管理界面
     */
    public final static class DownloadEvent
    {
        // key：参数缓存管理中“正在缓存”栏目里面程序的点击、暂停、恢复、删除的统计
        public static final String EVENT_NAME = "Download";
        /**
         * The first four values under this key act on a single program in the downloading tab;
         * VALUE_DOWNLOADING_CLICK is a separate click value.
         */
        public static final String KEY_DOWNLOADING = "Downloading";
        public static final String VALUE_PROGRAM_CLICK = "ProgramClick";
        public static final String VALUE_PROGRAM_PAUSE = "ProgramPause";
        public static final String VALUE_PROGRAM_RESUME = "ProgramResume";
        public static final String VALUE_PROGRAM_DELETE = "ProgramDelete";
        public static final String VALUE_DOWNLOADING_CLICK = "DownloadingClick";

        // key：参数缓存管理中“已缓存”栏目里面程序的点击、删除的统计
        public static final String KEY_DOWNLOADED = "Downloaded";
        /**
         * Values under KEY_DOWNLOADED; the COURSE_ values act on a whole cached course, and
         * VALUE_COURSE_SLIDE is a swipe on it.
         */
        public static final String VALUE_COURSE_SLIDE = "CourseSlide";
        public static final String VALUE_COURSE_DELETE = "CourseDelete";
        public static final String VALUE_COURSE_CLICK = "CourseClick";
        public static final String VALUE_DOWNLOADED_CLICK = "DownloadedClick";
    }
}
