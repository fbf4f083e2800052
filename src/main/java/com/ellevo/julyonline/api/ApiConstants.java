/*
 * Holds fixed server addresses and request paths as string and int constants, and nothing here
 * runs or changes at run time. The host constants come in groups, mostly of three per service: a
 * production form over https, a test form over http and a pre-release form over https. The path
 * constants carry no host. Many paths contain braced names such as {cid} that are not expanded in
 * this class. Every field is a static final compile-time constant, so Java copies its value into
 * each class that refers to it, and a change here only reaches such a class once that class is
 * recompiled too.
 */
package com.ellevo.julyonline.api;

/**
 * Api的常量
 */

public class ApiConstants {

    /**
     * 根据Api修改到不同地址
     */
    public static final String API_IMAGE_HEAD = "https://www.learnsite.example/Public/Image/";
    /**
     * Unlike the image host above it, this one uses plain http, the same as the other test-tier
     * hosts in this class.
     */
    public static final String API_TEST_IMG1_HEAD = "http://www-test.learnsite.example/Public/Image/";
    /**
     * Ends with a '#' fragment marker, so anything appended to it lands in the URL fragment rather
     * than the path, and a browser does not send the fragment to the server.
     */
    public static final String API_HEAD_H5 = "https://app-h5.learnsite.example/#";
    /**
     * This host and the two after it are one service in its production, test and pre-release
     * forms. None of them ends in a slash, so a path below that starts with '/' joins to them with
     * exactly one separator.
     */
    public static final String API_HEAD_HTTPS = "https://api.learnsite.example";
    public static final String API_HEAD_TEST = "http://api-test.learnsite.example";
    public static final String API_HEAD_PRE = "https://api-pre.learnsite.example";
    /**
     * Search hosts follow the same three-tier split; the 'final static' modifier order used here
     * and there means the same to Java as 'static final'.
     */
    public final static String API_HEAD_SEARCH_HTTPS = "https://search.learnsite.example";
    public static final String API_TEST_SEARCH_HEAD = "http://search-test.learnsite.example";
    public static final String API_PRE_SEARCH = "https://search-pre.learnsite.example";

    /**
     * The test form is listed first in this group, but the three values still split by scheme the
     * same way: http for test, https for production and pre-release.
     */
    public static final String API_LOGIN_TEST = "http://passport-test.learnsite.example";
    public static final String API_LOGIN_HTTPS = "https://passport.learnsite.example";
    public static final String API_LOGIN_PRE = "https://passport-pre.learnsite.example";


    /**
     * Within this group only the scheme and host name differ between tiers, so the paths that
     * follow do not depend on which of the three is chosen.
     */
    public static final String API_FAST_HTTPS = "https://fast.learnsite.example";
    public static final String API_FAST_TEST = "http://fast-test.learnsite.example";
    public static final String API_FAST_PRE = "https://fast-pre.learnsite.example";

    /**
     * API 请求头的类型
     */
    public static final class HeaderType {
        /**
         * Seven distinct int codes, 1 through 7. Because they are plain ints rather than an enum,
         * the compiler accepts any int where one of these is expected, and a new kind needs a
         * value not already taken here.
         */
        public static final int JULYEDU = 1;
        public static final int WEIXIN = 2;
        public static final int TEST = 3;
        public static final int SEARCH = 4;
        public static final int LOGIN = 5;
        public static final int WEIBO = 6;
        public static final int FAST = 7;

    }

    /**
     * 测试的Api
     */
    public static final class ApiTest {
        /**
         * A separate test host whose value differs from API_HEAD_TEST in the outer class; code
         * naming ApiTest.API_HEAD gets this one, not the outer test host.
         */
        public static final String API_HEAD = "http://learnsite.test.example";
        public static final String MY_COUPON = "/app/mycoupon.php";
        public static final String BIND_COUPON = "/app/bindcoupon.php";
        /**
         * Shares its simple name with the outer COURSE_COUPON but holds a different path. Inside
         * ApiTest the bare name resolves to this nested field, while ApiConstants.COURSE_COUPON
         * elsewhere means the outer one.
         */
        public static final String COURSE_COUPON = "/app/coursecoupon.php";
    }

    /**
     * Relative path with no placeholders; like most paths here it starts with '/' so it follows a
     * host that has no trailing slash.
     */
    public static final String CHECK_MOBILE = "/check_mobile";

    //登录
    public static final String LOGIN_3_0 = "/u/l/v30";
    /**
     * The v30 suffix is part of the path string itself, so pointing at another server version
     * means changing the value or adding a constant, not passing a parameter.
     */
    public static final String USER_INFO_3_0 = "/u/i/v30";
    public static final String THIRD_PARTY_LOGIN = "/u/3l";
    /**
     * A second third-party login path beside THIRD_PARTY_LOGIN; the two are distinct strings and
     * neither refers to the other.
     */
    public static final String THIRD_PARTY_LOGIN_NEW = "/app/third_login";
    public static final String REGISTER = "/u/r";
    public static final String UPDATE_APK = "/app/update/android";//获取apk升级
    /**
     * The braced {id} stays as literal text in this string; filled with id 42 the path would read
     * /app/redir/42.
     */
    public static final String REDIRECT_URL = "/app/redir/{id}";
    public static final String SEARCH_HOT = "/search_hot_word";
    /**
     * Because {keyword} sits inside the path, a keyword containing spaces or '/' has to be
     * percent-encoded before it is put there, or it would split into extra path segments.
     */
    public static final String SEARCH_CONTENT = "/search/{keyword}";

    //登录、注册
    public static final String LOGIN_INIT_ALI = "/gatewayVerify";//阿里云
    public static final String LOGIN_FIND_PWD_VALIDATE = "/check_phone_code";
    //发送验证码
    public static final String LOGIN_SEND_CODE = "/quick_sms_new";
    /**
     * This path and LOGIN_POWER_QUICK differ only by the _new suffix, so the two are separate
     * endpoints that are easy to swap by mistake.
     */
    public static final String LOGIN_CODE_QUICK = "/app_quick_login";
    public static final String LOGIN_IS_BIND = "/is_binding_phone";
    public static final String LOGIN_SET_PASSWORD = "/up_pass_by_phone";
    public static final String LOGIN_PWD_CHECK_EMAIL = "/check_email_code";
    public static final String LOGIN_PWD_SEND_EMAIl = "/send_email_code_new";
    public static final String LOGIN_EMAIL_PWD = "/up_pass";
    public static final String LOGIN_REGISTER = "/app_phone_reg_new";
    public static final String LOGIN_POWER_QUICK = "/app_quick_login_new";
    public static final String LOGIN_NEW_ACCOUNT = "/new_applogin";
    //个人中心
    public static final String QUES_WRONG = "/ques/wrong";//题库错题统计
    public static final String QUES_QUANTITY = "ques/statistics/quantity";//今日错题数
    public static final String QUES_WRONG_LIST = "/ques/exercise/wrong/ques";//题库错题
    /**
     * {status} is a path placeholder; the constant holds only the pattern.
     */
    public static final String QUES_WRONG_REMOVE = "ques/auto/remove/wrong/ques/{status}";//改变用户设置中的自动移除错题状态
    public static final String QUES_GET_WRONG_REMOVE = "/ques/get/auto/remove/wrong/ques/status";//获取用户的自动移除错题状态
    public static final String QUES_TODAY_WRONG = "/ques/exercise/wrong/today"; //当天错题
    public static final String QUES_TYPE_WRONG = "/ques/exercise/cate/{cate_id}";// 某一种类型的错题
    public static final String QUEST_TYPE = "/ques/category/type/{type}";// 题型分类
    /**
     * The placeholder is spelled plat_form with an underscore, so any name-based filler must use
     * that exact name.
     */
    public static final String QUES_REPORT = "/ques/my/report/{plat_form}"; //我的战况的 数据

    public static final String LOGOUT = "/app/logout";
    public static final String COURSE_SIGN_UP = "/pay/apply/{cid}";//立即报名
    /**
     * With course id 7 the filled path becomes /app/algorithm/course_expire/7.
     */
    public static final String COURSE_EXPIRE = "/app/algorithm/course_expire/{course_id}";//课程有效天数

    //作业
    public static final String ANSWER_LIST = "/app/answer_list/{answer_id}";
    public static final String ANSWER_DEL = "/app/answer_del";
    public static final String ADD_ANSWER_COMMENT = "/app/addQuestionAnswerComment";
    public static final String ANSWER_RECOMMEND = "/app/answer_recommend";
    public static final String ANSWER_SPOT = "/app/answer_spot";
    /**
     * Both {answer_id} and {page} must be filled; answer 5 on page 2 gives
     * /app/getAnswerCommentList/5/page/2.
     */
    public static final String ANSWER_COMMENT_LIST = "/app/getAnswerCommentList/{answer_id}/page/{page}";

    //获取分类报告
    public static final String GET_CATE_REPORT = "/ques/get_cate_report/type/{type_id}/cate_id/{cate_id}";

    /**
     * Ends in a slash with nothing after it, so whatever is appended follows that slash directly.
     */
    public static final String COUPON = "/pay/";//优惠券

    public final static String ELECTIVE_RECOMMEND = "/app/algorithm/home/v30/recommend";//选修课推荐
    /**
     * {page} and {num} are separate segments in that order; page 1 with 20 items gives
     * /app/home/v30/learning/1/20.
     */
    public final static String LEARNING = "/app/home/v30/learning/{page}/{num}";//我的学习列表
    public final static String FREE_COURSE = "/app/home/v30/freeCourses/{page}/{num}";
    /**
     * Three placeholders whose order in the string fixes their position; course 9, page 2, size 10
     * gives /app/algorithm/home/video/moreV2_1/9/2/10.
     */
    public final static String VIDEO_MORE_2_1 = "/app/algorithm/home/video/moreV2_1/{cid}/{pageNo}/{pageSize}";
    public final static String LIVE_MORE_2_1 = "/app/algorithm/home/live/moreV2_1/{cid}/{pageNo}/{pageSize}";

    /**
     * Ends in an open query parameter instead of a placeholder, so a page number is appended
     * straight after it: page 3 gives /dist/app/dist_bill_list?page=3.
     */
    public static final String ACCOUNT_MONEY = "/dist/app/dist_bill_list?page=";//我的推广费
    public static final String ACCOUNT_INCOME = "/dist/app/dist_bill_input?page=";//我的收入
    public static final String ACCOUNT_COST = "/dist/app/dist_bill_output?page=";//我的支出
    /**
     * Same open ?page= ending as the three billing paths above it; the space before the semicolon
     * is outside the string and does not change the value.
     */
    public static final String CONFIRM_MONEY = "/dist/app/unaffirm_bill_input?page=" ;//正在确认拥有的金额

    public static final String COURSE_ISBUY = "/sys/course/isBuy";//课程是否已购买
    /**
     * The placeholder here is {courseId} in camel case while most paths use {course_id} or {cid},
     * so each string's own spelling must be used when filling it.
     */
    public static final String CLASS_PREORDER = "/app/order/class_preorder/{courseId}/{videoId}";//点券课程创建订单预览
    public static final String CLASS_SUBMIT = "/app/order/class_submit";//立即支付


    /**
     * The value says coursev32 while the name says 3_1; the value, not the name, decides which
     * path is requested.
     */
    public static final String COURSE_DETAIL_3_1 = "/app/algorithm/course/coursev32/{course_id}";
    public static final String DISCOUNT_RULE = "/app/algorithm/course/priceLevelInfo/{cid}";//获取课程优惠规则
    public static final String CREATE_DEPOSIT_ORDER = "/app/deposit/create";//保证金生成订单接口
    public static final String DEPOSIT_ORDER = "app/order/deposit_preorder/{course_id}";//保证金预览页信息接口
    public static final String DEPOSIT_ORDER_SUBMIT = "app/order/deposit_submit";//保证金订单提交
    public static final String DEPOSIT_ORDER_MSG = "/app/deposit/preorder";//获取保证金的订单信息
    public static final String DEPOSIT_COUPON = "/app/deposit/coupon";//保证金优惠券信息列表
    public static final String DEPOSIT_ORDER_DETAIL = "/app/deposit/detail";//获取保证金的订单的详细信息
    /**
     * FINAL_PREORDER and FINA_PRE_ORDER further down are different constants holding different
     * paths despite their near-identical names.
     */
    public static final String FINAL_PREORDER = "/app/deposit/final/preorder";//尾款生成订单接口
    public static final String FINAL_CREATE = "/app/deposit/final/create";//点击提交时，保存订单
    public static final String FINA_PRE_ORDER = "/app/order/final_preorder";//获取尾款预览订单的信息
    public static final String FINAL_PRE_ORDER_SUBMIT = "/app/order/final_submit";//尾款订单提交

    public static final String SYS_WINDOW = "/sys/window";//弹窗接口
    public static final String COUPON_COMPOSE = "/sys/red_packet/compose";//获取用户红包信息(我的红包)
    public static final String COUPON_EXCHANGE = "/app/coupon/exchange";//根据兑换码兑换优惠券
    public static final String RED_PACKET_BALANCE = "/sys/red_packet/balance";//账户余额
    /**
     * Takes {type} before {course_id}; type 1 with course 4 gives /app/v26/shareCoupon/1/4.
     */
    public static final String COUPON_SHARE = "/app/v26/shareCoupon/{type}/{course_id}";//优惠券分享
    public static final String PACKET_BIND = "/sys/red_packet/bind_mobile";//绑定手机号码接口

    //优惠券
    public static final String COURSE_COUPON = "/app/coupon/check/{course_id}";
    /**
     * Needs both {course_id} and {coupon_id}; course 4 with coupon 11 gives
     * /app/coupon/select/4/11.
     */
    public static final String COUPON_USE = "/app/coupon/select/{course_id}/{coupon_id}";
    public static final String COUPON_CANCEL = "/cart/cancelCoupon";


    //------------- 优惠券相关接口------------------------------
    public static final String MY_COUPON_2_5_1 = "/app/coupon/all/{pageNo}/{pageSize}";//我的优惠券
    public static final String COUPON_CANCEL_2_5_1 = "/app/v26/coupon/cancel/{course_id}";//取消使用优惠券接口
    /**
     * The value carries v34 while the name says 2_5_1, so the name alone does not show which
     * version is requested.
     */
    public static final String CREATE_ORDER_2_5_1 = "/app/v34/cart/order";//购物车下单接口
    public static final String AIST_SHARE = "/app/aist/share_data/{course_id}/{video_id}";//自测分享数据


    public static final String DEPOSIT_NOTICE = "/sys/deposit/notice";//保证金通知

    //用户充值及支付
    public static final String SAVE_USERINFO = "/pay/saveUserInfo";
    public static final String SUBMIT_ORDER = "/pay/createOrder";
    /**
     * Needs {oid} and {type}, the latter filling the plat segment; order 100 with type 1 gives
     * /pay/wxpay/app_charge/oid/100/plat/1.
     */
    public static final String PAY_wechat_ONLINE = "/pay/wxpay/app_charge/oid/{oid}/plat/{type}";//微信
    public static final String PAY_ailipay_ONLINE = "/pay/alipay/app_charge/oid/{oid}/plat/{type}";//支付宝
    /**
     * Repeats the path of PAY_ailipay_ONLINE and adds a /hb_num/{hb_num} segment, so it needs
     * three values instead of two.
     */
    public final static String PAY_ailipay_ONLINE_FLOWER = "/pay/alipay/app_charge/oid/{oid}/plat/{type}/hb_num/{hb_num}";//支付宝
    public static final String PAY_JOIN_GROUP = "/app/grouppay";// 参加团购

    public static final String MIANDAN = "/pay/miandan/{code}";//免单

    public static final String COURSE_SINGLE_ORDER = "/sys/create_class_order";//创建单课订单
    public static final String COURSE_SINGLE_STATUS = "/class_order_status/{oid}";//获取最新的订单的状态信息
    public static final String COURSE_SINGLE_PRICE = "/sys/get_course_price";//获取课程价格
    public static final String COURSE_SINGLE_OWNED = "/sys/course_class_owned";//判断用户是否已经购买课程

    /**
     * Page 2 with size 15 gives /my/orders2/2/15.
     */
    public static final String MY_ORDER_V2_3 = "/my/orders2/{pageNo}/{pageSize}";//全部订单列表
    public static final String ORDER_DETAIL = "/order/detail/{oid}";//课程订单详情
    public static final String CANCEL_ORDER = "/sys/cancel_order/{oid}";//取消订单
    public static final String ORDER_DELETE = "/order/delete/{oid}";//删除订单
    public static final String COUPON_EXPANSION = "/sys/coupon/expansion";//优惠券扩张
    public static final String END_EXPANSION = "/sys/end_expansion";//结束优惠券扩张窗口

    public static final String ORDER_PREORDER = "/app/order/preorder";//课程订单预览

    /**
     * CART_ADD and CART_REMOVE use the same {cid} placeholder; course 8 gives /cart/add/8 and
     * /cart/remove/8.
     */
    public static final String CART_ADD = "/cart/add/{cid}";//加购物车
    public static final String CART_CART = "/cart/cart";//查看购物车
    public static final String CART_CHANGE = "/cart/change";//改变购物车某个课程的状态
    public static final String CART_NO = "/cart/num";//获取购物车数量
    public static final String CART_COUPON = "/cart/coupon";//使用优惠券的优惠券状态改变
    public static final String CART_REMOVE = "/cart/remove/{cid}";//从购物车移除
    public static final String CART_CHECK_2_5_1 = "/app/v26/cart/check";//购物车结算接口

    //少儿编程信息
    public static final String COURSE_SURVEY = "/app/it/course/survey";
    public static final String COURSE_SURVEY_CONTENT = "/app/it/course/surveyContent";
    /**
     * Ends with a slash, so an appended value follows it without another separator.
     */
    public static final String NOTICATION_MESSAGE = "/user/notifications/";

    public final static String MY_COURSES = "/my/courses";
    public final static String IS_COURSE_IN_CART = "/cart/inCart/{cid}";

    public final static String REGIST_VERIFYCODE = "/app/reg/verifyCode";
    public final static String REGIST_NEW_ACOUNT = "/app/reg/mobileReg";
    public final static String SUBMIT_SUGGEST = "/app/feedback/submit";

    public static final String SMALL_COURSE_DETAIL = "/app/it/course/detail";//少儿编程课程信息
    public static final String USER_SAVE_PRACTICE = "/app/it/user/savePractice";//少儿编程保存练习
    public static final String USER_SAVE_SHARE = "/app/it/user/saveShare";//少儿编程接口的分享接口
    public static final String USER_SAVE_SCHEDULE = "/app/it/user/saveSchedule";//少儿编程课程目录的预约上课功能

    //少儿编程学习
    public static final String STUDY_EXERCISE = "/app/it/study/classExercise";//练习题
    public static final String STUDY_CODE_ANSWER = "/app/it/study/codeAnswer";//拷贝答案
    public static final String EXERCISE_LIST = "/app/it/study/classExerciseList";//当前课是否有通关题
    public static final String USER_SUBMIT_QUESTION = "/app/it/user/submitExercise";//提交题目信息

    //帖子的API
    public static final String COMMIT_DATA = "/app/app_comment/{ques_id}/page/{page}/";   //获取评论的API
    /**
     * Takes {ques_id} and then {id}, the second placed under the minid segment.
     */
    public static final String COMMIT_DATA2 = "/app/comment/{ques_id}/minid/{id}";
    public static final String ZANPAGE = "/app/app_user/like/page/{page}"; //点赞列表
    /**
     * Same value as COMMENT_THUNMBUP further down; they are separate fields, so editing one leaves
     * the other unchanged.
     */
    public static final String DianZan = "/app/comment/thumbup";
    /**
     * Same value as COMMENT_PUBLISH further down; a change to this path has to be made in both
     * fields for them to stay equal.
     */
    public static final String PublishComment = "/app/comment/publish";

    public static final String OfficalNotify = "/user/official/notify/page/{page}"; //官方通知
    public static final String BindPushToken = "/sys/user/set_user_device_token"; //绑定用户与推送服务器

    public final static String RECOMEND_COURSE = "/ques/commend_question/{kp_id}";//获取推荐题
    //----------------------错题本相关功能-------------------------------------
    public final static String Small_Practise = "/ques/practice/{kp_id}";//练习题
    public final static String Add_collection = "/ques/add_collection/ques_id/{ques_id}/type/{type}";//收藏题目
    /**
     * Three placeholders; question 5, category 2, type 1 give
     * /ques/add_history/ques_id/5/cate_id/2/type/1.
     */
    public final static String Add_History = "/ques/add_history/ques_id/{ques_id}/cate_id/{cate_id}/type/{type}";//添加做题记录
    public final static String Small_Other = "/ques/practice_next/{kp_id}";//换一换功能的api
    public final static String Big_List = "/ques/big_list/{kp_id}";                //大类题目列表
    /**
     * {ques_id} is followed by {ans} as a second path segment.
     */
    public final static String Big_List_cell = "/ques/show/{ques_id}/{ans}";        //大类
    public final static String Backup_ans = "/ques/back_data";//备份答案
    public final static String DELETE_WRONG_QUES = "/ques/del_wrong/{ques_id}";//删除错题
    public final static String Del_collection = "/ques/del_collection/ques_id/{ques_id}/type/{type}";//取消收藏
    public final static String Collec_List = "/ques/collection_list";//收藏的API
    /**
     * Lower-case names such as coll_id and wrong are still static final constants like the rest of
     * the class.
     */
    public final static String coll_id = "/ques/collid_list/{type}"; //收藏的id列表
    public final static String small_coll_detail = "/ques/select/{ques_id}";//题目详情
    public final static String wrong = "/ques/wrong/{page}";//错题本的API
    public final static String small_error = "/ques/wrongid_list/{type}";//错题IdList
    public final static String addBanner = "/app/ad";//广告的行为统计
    public final static String VALID_CODE = "/app/v1/personal/bindPhoneValidCode";//绑定手机验证码校验
    public final static String STATC = "/banner/statistics";

    public final static String PERSONAL_INFO = "/app/v1/personal/userInfo";//获取用户信息
    public final static String PERSONAL_SET_PWD = "/app/v1/personal/setPwd";//设置密码
    public final static String VALID_BIND_PHONE = "/app/v1/validBindPhone"; //判断电话是否绑定过
    public final static String BIND_PHONE_SEND_CODE = "/app/v1/personal/bindPhoneSendCode"; //发送验证码
    public final static String BIND_PHONE = "/app/v1/personal/bindPhone";//绑定电话
    public final static String SEND_EMAIL_CODE = "/app/v1/personal/sendEmailCode"; //发送验证码
    public final static String VALID_EMAIL_CODE = "/app/v1/personal/validEmailCode";//验证邮箱绑定账号
    public final static String PERSONAL_BIND_EMAIL = "/app/v1/personal/bindEmail";//绑定邮箱
    public final static String IS_BIND_PHONE = "/app/v1/personal/isBindPhoneByUid";//判断是否绑定电话
    public final static String BIND_THIRD = "/app/v1/personal/bindThird";//第三方绑定
    public final static String UNBIND_THIRD = "/app/v1/personal/unbindThird";//第三方解绑
    public final static String AUTH_PWD = "/app/find/authUpPwdByPhone";//权限设置密码接口
    public final static String JUMP_PRACTICE = "/app/it/user/jumpPractice";//获取下次跳转页面的通关题id
    public final static String OSS_KEY = "/sys/get_sts_oss";//获取用户上传的key
    public final static String GET_AUDITION = "/sys/get_class_audition";//获取试听课的url
    public final static String DISCUSS_SPOT = "/app/discuss_spot";//分享获取红点信息
    //----------------------根据知识点查看练习题----------------------
    public final static String STUDY_SYLLABUS = "/app/it/study/syllabus";//获取教学大纲
    public final static String STUDY_KNOWLEDGE_POINTS = "/app/it/study/knowledgePoints";//获取知识点分类
    public final static String STUDY_SCHEDULE = "/app/it/study/schedule";//获取课程安排
    public final static String STUDY_CATALOG = "/app/it/study/catalog";
    public final static String HOME = "/app/algorithm/home";//获取首页列表的总入口方法
    public final static String USER_RULE = "/app/algorithm/agr";//上课规则
    /**
     * With comment id 12 the path becomes /app/comment/getpage/12.
     */
    public final static String COMMENT_SERVICE = "/app/comment/getpage/{comment_id}";
    public final static String ADD_BLESSING = "/sys/add/blessing"; //为主播加油

    //wrong——book
    public final static String QUEST_WRONG = "/ques/wrong_num";


    //---------------------技能点自测功能-------------
    public final static String AIST_QUESTION = "/app/aist/get_questions/{video_id}/{qid}";//获取题目信息
    public final static String AIST_SUBMIT = "/app/aist/submit";//提交答案
    public static final String AIST_ANALYSIS = "/app/aist/analysis/{video_id}/{qid}";//获取自测解析

    //------------课程系统接口--------------------
    public final static String STUDY_RECORD_242 = "/app/algorithm/learnRecord2/{pageNo}/{pageSize}";
    public final static String CENTER_COURSE = "/app/algorithm/coursev1/{cid}";
    public final static String VIDEO_CATALOG = "/app/video/catalogue";
    public final static String USER_MSG = "/app/user/msg";//获取用户信息
    public final static String APP_MY_INFO = "/app/my/info";
    public final static String USER_GROUP_INFO = "/app/personinfo";//获取用户信息
    /**
     * Ends with a trailing slash, so any appended value lands right after it.
     */
    public final static String ADD_STUDY_RECORD = "/app/algorithm/addLearnRecord/";//添加学习记录



    //---------------获取学习纪录接口(录播)--------
    public static final String VIDEO_STUDY_RECORD = "/app/video/lastTime/{videoID}";

    //------------------------------------------  练习题评论   ----------------------------------------------
    public static final String EXERCISE_COMMENT = "/app/getExercisesCommentList/{ques_id}/page/{page}";

    //-----------------------------------------  课程评论 ---------------------------------------------------
    public final static String GET_COMMENT = "/app/algorithm/comment/get/{vid}/{pageNo}/{pageSize}";
    /**
     * Needs {cid} and {vid} in that order.
     */
    public final static String ADD_COMMENT = "/app/algorithm/comment/add/{cid}/{vid}";
    public final static String GET_COMMENT_REPLY = "/app/android/reply/page/{page}";
    public final static String ADD_REPLY = "/app/algorithm/comment/reply/{comment_id}";
    public final static String GET_COMMENT_COMMENT = "/app/android/comment/page/{page}";
    public final static String THUMB_UP = "/app/algorithm/comment/favour/{comment_id}";

    //-----------------------------排错接口----------------------------------
    public final static String PYTHON_FILE = "/web/python/practice/file";


    public static final String COMMENT_THUNMBUP = "/app/comment/thumbup";       //点赞(自测题)

    //-------------------------------------- 题库中的反馈功能-------------------------------
    public static final String QUES_FEEDBACK_TYPES = "/ques/feedback/types";
    public static final String QUES_FEEDBACK_SUBMIT = "/ques/feedback";

    //-------------------- 直播 -----------------------
    public static final String ELECTIVE_LIVING = "/app/live/list";
    public static final String LIVE_SUBSCRIBE = "/m/live/prepare";//预约
    public static final String FREE_LIVING = "app/live/free_list";


    //-------------------直播课------------------------
    public final static String LIVE_NUM = "/app/live/mylive_num";
    public final static String LEARNING_LIVING = "app/live/bought_list";
    /**
     * With room id 3 the path becomes /app/live/detail/3.
     */
    public final static String DETAIL_LIVING = "/app/live/detail/{room_id}";

    //-------------------第三方绑定手机----------------
    public final static String THIRD_BIND_PHONE = "/bind_mobile";
    public final static String THIRD_BIND_SET_PWD = "/bind_mobile/set_pwd";

    //------------------问答--------------------------
    public final static String QUESTION_FOCUS = "/app/question_focus";
    public final static String ADD_ANSWER = "/app/addQuestionAnswer";
    public final static String INITIATE_QUES = "/app/question";
    public final static String QUESTION_DEL = "/app/question_del";
    /**
     * Needs {course_id} and {video_id}; course 2 with video 9 gives /app/question_list/2/9.
     */
    public final static String VIDEO_QUESTION_LIST = "/app/question_list/{course_id}/{video_id}";
    public final static String COMMENT_PUBLISH = "/app/comment/publish";

    public final static String GET_BADGE = "/app/user/get_badge";//获取角标

    public static final String HOME_POPUP = "/app/home/popup";//首页弹窗

    //------------------砍价-----------------------
    public static final String BARGAIN_GET_CODE = "/sys/bind_send_sms_new";
    public static final String BARGAIN_BIND_PHONE = "/sys/bind_phone";
    public static final String BARGAIN_USER_STATUS = "/sys/user_status";
    /**
     * Three placeholders; course 2, type 1 and parent user 50 give /sys/to_kanjia/2/1/50.
     */
    public static final String BARGAIN_TO_REDUCE = "/sys/to_kanjia/{course_id}/{type}/{parent_uid}";
    public static final String BARGAIN_RECEIVE_LIMIT = "/sys/receive_limit/{course_id}";
    public static final String BAEGAIN_USE_STATUS = "/sys/user_kanjia_step/{course_id}";
    public static final String BARGAIN_INFO = "/sys/course_detail/bargain_info/{course_id}";
    /**
     * {course_id} comes before {type}.
     */
    public static final String BARGAIN_FRIEND_LIST = "/sys/friends_bargain_list/{course_id}/{type}";
    public static final String BARGAIN_CANCEL = "/sys/revoke_course_bargain";
}
