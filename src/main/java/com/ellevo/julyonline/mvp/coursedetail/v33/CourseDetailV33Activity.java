/*
 * Drives a course detail screen. On each resume it asks CourseDetailV33Presenter for the course,
 * and onGetCourseDetailSuccess pushes the response through fillDieView, fillLiveView,
 * setDegistStatus, handleNotBottomView and handleBottomView, which switch price, group, bargain,
 * deposit and AI panels on and off and choose one bottom button set through showButtonType. Click
 * handlers check login, set payWay and call presenter.signUp; onSignUpSuccess reads payWay back to
 * decide which extras CoursesSignUpActivity receives. The fields data, payWay, groupStatus, isBuy
 * and the bargain flags isLocalBargain and isBargainTools are shared across these calls, so each
 * callback depends on what an earlier one stored. A static MyHandler sends itself a message every
 * second to run the bargain countdowns and the webType task timer, and onDestroy clears it.
 */
package com.ellevo.julyonline.mvp.coursedetail.v33;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BargainFriendList;
import com.ellevo.julyonline.api.retrofit.bean.BargainInfo;
import com.ellevo.julyonline.api.retrofit.bean.BargainResult;
import com.ellevo.julyonline.api.retrofit.bean.BargainUseStatus;
import com.ellevo.julyonline.api.retrofit.bean.BargainUserStatus;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CartNumEntity;
import com.ellevo.julyonline.api.retrofit.bean.CourseDetailV32Entity;
import com.ellevo.julyonline.api.retrofit.bean.CourseSingleStatus;
import com.ellevo.julyonline.api.retrofit.bean.DigstUrlBean;
import com.ellevo.julyonline.api.retrofit.bean.DistributionListData;
import com.ellevo.julyonline.api.retrofit.bean.PacketSplit;
import com.ellevo.julyonline.api.retrofit.bean.PddOrderStatus;
import com.ellevo.julyonline.api.retrofit.bean.RedPacketUrl;
import com.ellevo.julyonline.api.retrofit.bean.SingleOrderEndTime;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.BaseDivider;
import com.ellevo.julyonline.common.base.BaseScrollAbleFragment;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.StringUtils;
import com.ellevo.julyonline.common.utils.TimeUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.DistListDialog;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.dialog.BargainBindPhoneDialog;
import com.ellevo.julyonline.common.view.dialog.BargainCancelDialog;
import com.ellevo.julyonline.common.view.dialog.BargainFriendListDialog;
import com.ellevo.julyonline.common.view.dialog.BargainShareDialog;
import com.ellevo.julyonline.common.view.dialog.BargainSuccessDialog;
import com.ellevo.julyonline.common.view.dialog.CopyCommandDialog;
import com.ellevo.julyonline.common.view.dialog.OpenPacketDialog;
import com.ellevo.julyonline.common.view.dialog.ServiceDialog;
import com.ellevo.julyonline.common.view.dialog.ShareGetEnvelopeDialog;
import com.ellevo.julyonline.common.view.dialog.SingleDialog;
import com.ellevo.julyonline.common.view.dialog.SingleFirstDialog;
import com.ellevo.julyonline.common.view.dialog.SingleGroupDialog;
import com.ellevo.julyonline.common.view.share.JulyShareDialog;
import com.ellevo.julyonline.common.view.share.ShareDialogAdapter;
import com.ellevo.julyonline.common.view.tag.TagView;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.mvp.anniversary.AnniversarySignUpActivity;
import com.ellevo.julyonline.mvp.anniversary.DepositSignUpActivity;
import com.ellevo.julyonline.mvp.coursedetail.V31.CoursePagerAdapter;
import com.ellevo.julyonline.mvp.coursedetail.V31.DanMuLayout;
import com.ellevo.julyonline.mvp.coursedetail.V31.DigistShareView;
import com.ellevo.julyonline.mvp.coursedetail.V31.GroupPriceAdapter;
import com.ellevo.julyonline.mvp.coursedetail.V31.fragment.detail.CourseDetailFragment;
import com.ellevo.julyonline.mvp.coursedetail.V31.fragment.outline.CourseOutlineFragment;
import com.ellevo.julyonline.mvp.coursedetail.V31.fragment.outline.LessonAdapter;
import com.ellevo.julyonline.mvp.coursedetail.V31.view.CountDownView;
import com.ellevo.julyonline.mvp.coursesignup.CoursesSignUpActivity;
import com.ellevo.julyonline.mvp.mycart.MyCartActivity;
import com.ellevo.julyonline.mvp.queslookforlist.SharedPreferencesHelper;
import com.ellevo.julyonline.mvp.smallans.SmallAnswerActivity;
import com.ellevo.julyonline.mvp.smallpractise.SmallPractiseActivity;
import com.ellevo.julyonline.mvp.videoplay.TestVideoPlayActivity;
import com.ellevo.julyonline.thirdparty.share.QQShare;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;
import com.ellevo.julyonline.thirdparty.share.WeiboShare;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's view contract plus the callback interfaces of the lesson list, pager,
 * share dialogs, group queue view, Weibo SDK, single-buy dialogs and packet dialogs, so all of
 * their results come back into this one object and act on the same fields.
 */
public class CourseDetailV33Activity extends BaseActivity implements CourseDetailv33Contract.View, LessonAdapter.OnItemPlayClickListener, ViewPager.OnPageChangeListener, DigistShareView.OnItemClickCallback, ShareDialogAdapter.OnItemClickCallback
        , LoadingLayout.OnRetryButtonClickListener, SmallGroupQueueView.onJoinGroup, WbShareCallback, SingleDialog.SingleDialogListener, CopyCommandDialog.PacketCallback, OpenPacketDialog.OpenPacketCallback {
    /**
     * Interval in milliseconds between handler ticks; every countdown message lowers its remaining
     * seconds by exactly one, so the displayed timers assume this stays at one second.
     */
    private static final int DELAYED_TIME = 1000;
    private CourseDetailV33Presenter presenter;
    private int courseID;
    private int webType;
    /**
     * Set just before each presenter.signUp call and read back in onSignUpSuccess and
     * openGroupSuccess, so whatever value it holds when the presenter reports back decides the
     * isGroupPay extra and whether group or single-video extras are added.
     */
    private int payWay = 1; //记录支付方式 1为普通支付，2为拼团支付,3为砍价,4为单买视频
    private CoursePagerAdapter coursePagerAdapter;
    /**
     * Pager index kept across detail reloads: onPageSelected updates it, and every
     * onGetCourseDetailSuccess restores both the pager page and the ScrollableLayout container
     * from it, so a reload on resume keeps the user on the tab they were reading.
     */
    int currentSelectPosition = 0;
    /**
     * The detail is reloaded on every onResume; this flag makes llDanMu.init run only for the
     * first successful load, so the danmu layer is not initialised again on each return to the
     * screen.
     */
    boolean isFirst = true;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    Share share;
    List<BaseScrollAbleFragment> fragmentList;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.rl_course_false)
    RelativeLayout relativeLayout;
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.shopCart)
    ImageView shopCart;
    /**
     * Last successful course detail response; most click handlers and callbacks read
     * data.course_info directly, so they expect at least one load to have completed before they
     * run.
     */
    CourseDetailV32Entity data;
    @BindView(R.id.course_title)
    TextView course_title;
    @BindView(R.id.course_cover)
    RoundedImageView courseCover;
    @BindView(R.id.service_content)
    TextView serviceContent;
    @BindView(R.id.tagView)
    TagView tagView;
    @BindView(R.id.studyStart)
    TextView studyStart;
    @BindView(R.id.shareNormal)
    ImageView shareNormal;
    @BindView(R.id.btn_joingroup)
    TextView btn_joingroup;
    JulyShareDialog julyShareDialog;
    /**
     * True when course_info.is_baoming is 1; it picks the bought layout in handleNotBottomView and
     * handleBottomView, blocks bargain setup, and gates AI lesson playback.
     */
    boolean isBuy;
    @BindView(R.id.gotocart)
    TextView gotocart;
    @BindView(R.id.buyNow)
    TextView buyNow;
    @BindView(R.id.add2cart)
    TextView add2cart;
    @BindView(R.id.qq_consult)
    TextView qq_consult;
    @BindView(R.id.fill_qq_consult)
    LinearLayout fill_qq_consult;
    @BindView(R.id.llDanMu)
    DanMuLayout llDanMu;
    String consultQQNo;
    /**
     * Copied from course_info.group_status on each load: 0 means single purchase, 3 a normal group
     * and 4 a small group; any other value goes to the count-down and group-list path in
     * fillLiveView, which reads group_info.
     */
    int groupStatus;
    @BindView(R.id.count_down_view)
    CountDownView count_down_view;
    /**
     * Taken from course_info.isbaoming (a different field from is_baoming used for isBuy); when
     * false the single and group branches of handleBottomView show ButtonType.End instead of
     * purchase buttons.
     */
    boolean baomingStatus;
    boolean smallJoin;
    @BindView(R.id.baomingEnd)
    TextView baomingEnd;
    @BindView(R.id.rl_isDist)
    RelativeLayout rl_isDist;
    @BindView(R.id.tv_dist)
    TextView tv_dist;
    @BindView(R.id.dist_get)
    TextView dist_get;
    @BindView(R.id.dist_divider)
    BaseDivider distDivider;
    DigistShareView digistShareView;
    boolean isInCart;
    @BindView(R.id.tv_unread_cart)
    TextView tvUnreadCart;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerGroup;
    @BindView(R.id.ll_join_group)
    LinearLayout ll_join_group;
    @BindView(R.id.price_primary)
    TextView price_primary;
    @BindView(R.id.user_uid)
    TextView user_uid;
    @BindView(R.id.course_qq_group)
    TextView course_qq_group;
    @BindView(R.id.course_group_type)
    TextView courseGroupType;
    @BindView(R.id.ll_qq_uid)
    LinearLayout ll_qq_uid;
    @BindView(R.id.price_now)
    TextView price_now;
    @BindView(R.id.tv_groupCount)
    TextView tv_groupCount;
    @BindView(R.id.course_description)
    TextView course_description;
    @BindView(R.id.ll_description)
    LinearLayout ll_description;
    GroupPriceAdapter groupPriceAdapter;
    /**
     * group_status.pre_price from group_info truncated to an int, so a pre_price of 99.9 is stored
     * as 99; it is 0 when group_info is absent.
     */
    int groupPrice;
    @BindView(R.id.ll_bargain_pay)
    LinearLayout llBargainPay;
    @BindView(R.id.tv_low_price)
    TextView tvLowPrice;
    @BindView(R.id.smallgroupQueueView)
    SmallGroupQueueView smallgroupQueueView;
    /**
     * Both default when the response has no group_info: isGroup to 0 and oid to the string "0".
     */
    int isGroup;
    String oid;
    int lessonId;
    /**
     * Sent unchanged as the is_bottom_price extra whenever the sign-up screen is opened from
     * onSignUpSuccess or openGroupSuccess.
     */
    boolean isBottomPrice = false;
    /**
     * Cleared whenever the normal or distribution share flow opens; onWbShareSuccess only forwards
     * to AboutShareSuccess while this is true.
     */
    boolean isNeedGoVideo = false;

    /**
     * One entity reused by the distribution share, the normal share, both bargain share dialogs
     * and the red packet dialog; each of them calls clear() and refills it before handing it over,
     * so the content belongs to whichever flow filled it last.
     */
    ShareContentEntity shareContentEntity = new ShareContentEntity();
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * Video id of the paid lesson the user last tapped; it goes to the sign-up screen as
     * single_video_id and is the LESSON_ID that onClickLeft plays after the single-buy dialog.
     */
    private int singleVideoId;
    /**
     * Set together by goSignUp when the user joins someone else's small group; onSignUpSuccess
     * uses joinOtherPosition to pick that group's pdd_order_id from now_groupon_list and then
     * clears isJoinOther so the next purchase is not treated as a join.
     */
    private boolean isJoinOther = false;
    private int joinOtherPosition = -1;

    //AI课程
    @BindView(R.id.ll_ai_group)
    LinearLayout llAIGroup;
    @BindView(R.id.ll_ai_practice)
    LinearLayout llAIPractice;
    @BindView(R.id.practice_status)
    TextView practiceStatus;
    @BindView(R.id.ai_contact_type)
    TextView aiContactType;
    @BindView(R.id.ai_wx)
    TextView aiWX;
    @BindView(R.id.ai_course_description)
    TextView aiCourseDescription;
    @BindView(R.id.ai_user_uid)
    TextView aiUserUid;
    @BindView(R.id.tv_cash_back)
    TextView tvCashBack;

    //砍价扩充内容
    @BindView(R.id.ll_bargain_view)
    LinearLayout llBargainView;//砍价页面
    @BindView(R.id.iv_bargain_author)
    ImageView ivBargainAuthor;
    @BindView(R.id.tv_bargain_number)
    TextView tvBargainNumber;
    @BindView(R.id.bargain_course_name)
    TextView bargainCourseName;
    @BindView(R.id.tv_deposit_deduction)
    TextView tvDepositDeduction;
    @BindView(R.id.tv_highest_coupon)
    TextView tvHighestCoupon;
    @BindView(R.id.tv_bargain_price)
    TextView tvBargainPrice;
    @BindView(R.id.tv_bargain_want)
    TextView tvBargainWant;
    @BindView(R.id.ll_bargain_want)
    LinearLayout llBargainWant;//开始砍价
    @BindView(R.id.ll_bargain)
    LinearLayout llBargain;//已砍价
    @BindView(R.id.ll_bargain_already)
    LinearLayout llBargainAlready;//完成砍价
    @BindView(R.id.bargain_price_already)
    TextView bargainPriceAlready;
    @BindView(R.id.bargain_end)
    TextView bargainEnd;//砍价结束
    @BindView(R.id.ll_bargain_time)
    LinearLayout llBargainTime;
    @BindView(R.id.tv_bargain_hour)
    TextView tvBargainHour;
    @BindView(R.id.tv_bargain_minute)
    TextView tvBargainMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_low_price_left)
    TextView tvLowPriceLeft;
    @BindView(R.id.tv_bargain_pay_price)
    TextView tvBargainPayPrice;
    @BindView(R.id.number_get_bargain)
    TextView numberGetBargain;
    @BindView(R.id.tv_bargain_bottom_want)
    TextView tvBargainBottomWant;
    @BindView(R.id.tv_bargain_bottom_gopay)
    TextView tvBargainBottomGopay;

    @BindView(R.id.bottomToolBar)
    LinearLayout bottomToolBar;
    @BindView(R.id.ll_bargain_tools)
    LinearLayout llBargainTools;//砍价工具
    @BindView(R.id.ll_bargain_process)
    LinearLayout llBargainProcess;//砍价进度
    @BindView(R.id.bargain_status)
    TextView bargainStatus;
    @BindView(R.id.bargain_status_hint)
    TextView bargainStatusHint;
    @BindView(R.id.bargain_again_list)
    TextView bargainAgainList;
    @BindView(R.id.bargain_day_already)
    TextView bargainDayAlready;
    @BindView(R.id.bargain_hour_already)
    TextView bargainHourAlready;
    @BindView(R.id.bargain_minute_already)
    TextView bargainMinuteAlready;
    @BindView(R.id.inviteFriend)
    InviteCountTextView inviteFriend;
    @BindView(R.id.tv_small_join)
    TextView tv_small_join;
    @BindView(R.id.ll_small_join)
    LinearLayout ll_small_join;
    @BindView(R.id.tv_buyRedirect)
    TextView tv_buyRedirect;
    @BindView(R.id.ll_buyRedirect)
    LinearLayout ll_buyRedirect;
    @BindView(R.id.red_packet_divider)
    BaseDivider redPacketDivider;
    @BindView(R.id.view_tools)
    View viewTools;
    @BindView(R.id.share_get_envelope)
    TextView shareGetEnvelope;
    @BindView(R.id.ll_red_envelopes)
    LinearLayout llRedEnvelope;
    @BindView(R.id.dist_first_img)
    CircleImageView distFirstImg;
    @BindView(R.id.dist_second_img)
    CircleImageView distSecondImg;
    @BindView(R.id.dist_first_price)
    TextView distFirstPrice;
    @BindView(R.id.dist_second_price)
    TextView distSecondPrice;
    @BindView(R.id.dist_more_list)
    ImageView distMoreList;
    @BindView(R.id.ll_dist_more)
    LinearLayout llDistMore;
    @BindView(R.id.listen_flag)
    TextView listenFlag;
    /**
     * Filled by getDistributionList; stays null until that request succeeds, and the list buttons
     * show a network toast while it is null or empty.
     */
    private List<DistributionListData.DataBean> distListData;
    private BargainSuccessDialog bargainSuccessDialog;
    /**
     * Share link returned by getBargainInfo through getShare_like; both bargain share dialogs put
     * it into shareContentEntity as the share URL.
     */
    private String bargain_share_link;
    private double bargainPriceAll;
    /**
     * Amount cut by the most recent bargain, from bargainSuccess; handed to
     * bargainSuccessDialog.setPrice next to the running total when the cut came from a bargain
     * tool.
     */
    private double lastPrice;
    /**
     * Number of friend helpers required, copied from the first bargain record; used for the share
     * dialog and the friend list dialog, and it stays 0 until a course with a record is loaded.
     */
    private int limit_people;
    private boolean isPacketBind;
    private long currentTime;
    private PacketSplit splitData;
    /**
     * Marks that the cut in progress was started from a bargain tool (the bargain_status button or
     * the success dialog); getBargainInfo uses it together with isLocalBargain to choose between
     * the share dialog and the success dialog, then resets both.
     */
    private boolean isBargainTools;
    /**
     * Dialog kind chosen in getOrderStatusSuccess from the server errno (41, 40, 48 or -1);
     * onClickRight only acts for 48 and 40.
     */
    private int singleDialogType;
    /**
     * Created on the first order end-time result and reused afterwards; onShareDialogItemClick
     * falls back to its share once it exists.
     */
    private SingleGroupDialog groupDialog;
    private String singleOid;

    /**
     * Given to the phone-binding dialog; after that dialog reports a first cut it reloads the
     * bargain info and friend list so the bargain panel shows the new price and helpers.
     */
    BargainBindPhoneDialog.BargainFirstCallback bargainCallback = new BargainBindPhoneDialog.BargainFirstCallback() {
        @Override
        public void bargainSuccess(double price) {
            presenter.getBargainInfo(courseID);
            presenter.getBargainFriendList(courseID);
        }

        @Override
        public void bargainFail(String msg) {
            ToastUtils.showShort(msg);
        }
    };
    /**
     * Starts as an empty list so tapping the helper count before getBargainFriendList returns
     * still has a list to show.
     */
    private BargainFriendList friendList = new BargainFriendList();


    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_detail_v33;
    }

    @Override
    protected boolean isNeedRegisterEventBus() {
        return true;
    }


    /**
     * Reads the course id and webType extras, sets up the task banner, then creates the presenter;
     * the presenter must exist before the distribution list request at the end, and every later
     * presenter call relies on it being set here.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        shopCart.setVisibility(View.VISIBLE);
        bottomToolBar.setEnabled(false);
        relativeLayout.setEnabled(false);
        // A missing extra gives course id 0, which is still sent to every presenter request.
        courseID = getIntent().getIntExtra(EXTRA_COURSE_ID, 0);
        webType = getIntent().getIntExtra(EXTRA_WEB_TYPE,0);

        //处理传递的webType
        if (webType==1)
        {
            taskStatus.setText("20s");
            llElevenTask.setVisibility(View.VISIBLE);
            Message taskMessage = new Message();
            taskMessage.what = 1111;
            taskMessage.obj = 19;
            myHandler.sendMessageDelayed(taskMessage, DELAYED_TIME);
        }else if (webType == 2){
            llElevenTask.setVisibility(View.VISIBLE);
            taskStatus.setText("任务完成");
        }else {
            llElevenTask.setVisibility(View.GONE);
        }

        presenter = new CourseDetailV33Presenter(this, this);
        llDanMu.setAlpha(0);
        llDanMu.setVisibility(View.VISIBLE);
        presenter.getDistributionList(courseID+"");
    }

    /**
     * Called from MyHandler when the task countdown reaches 0; the presenter answers through
     * getBlessSuccess or getBlessFail.
     */
    public  void getBeless(){
        presenter.getBlessValue(courseID);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        loadingLayout.setOnRetryButtonClickListener(this);
        viewpager.addOnPageChangeListener(this);
        smallgroupQueueView.setOnJoinGroup(this);
    }

    /**
     * Reloads the full course detail on every resume, so coming back from sign-up, cart or login
     * redraws the whole page; the deposit notice is only requested for a logged-in user and is
     * hidden otherwise.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.getCourseDetail(courseID);
        if (MyTokenKeeper.isLogin()){
            presenter.getDepositNotice();
        }else {
            llOrderNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetCourseDetailSuccess(CourseDetailV32Entity data) {
        loadingLayout.showContent();
        // The deposit banner appears when is_deposit is 1, or when it is 2 on a course whose
        // is_big_course is 0; for example is_deposit 2 with is_big_course 1 falls to the else
        // branch and hides all three deposit views.
        if (data.course_info.is_deposit==1||(data.course_info.is_deposit==2&&data.course_info.is_big_course==0)){
            depositContent.setVisibility(View.VISIBLE);
            rlAnniversary.setVisibility(View.VISIBLE);
            Glide.with(this).load(data.course_info.activity_background_image).into(anniversaryBg);
            Glide.with(this).load(data.course_info.activity_image).into(anniversaryType);
            llAnniversary.setVisibility(View.VISIBLE);
            CourseDetailV32Entity.DepositInfo depositInfo = data.course_info.depositInfo;
            depositContent.setText("支付定金¥ " + depositInfo.deposit_amount + "，可抵扣¥ " + depositInfo.deduction_amount);
            tvDepositTimeSlot.setText("付定金时间："+depositInfo.deposit_start_time+"-"+depositInfo.deposit_end_time);
            tvTailTimeSlot.setText("付尾款时间："+depositInfo.final_start_time+"-"+depositInfo.final_end_time);
            tvLowPrice.setText(depositInfo.low_price+"");
            tvDepositDeduction.setText("定金"+depositInfo.deposit_amount+"元，可抵扣 "+depositInfo.deduction_amount+"元");
            tvHighestCoupon.setText("另可获得最高"+depositInfo.deposit_coupon+"元代金券进行叠加");
        }else {
            llAnniversary.setVisibility(View.GONE);
            rlAnniversary.setVisibility(View.GONE);
            depositContent.setVisibility(View.GONE);
        }
        // Requests the cart count on every load; the badge is updated in onGetCartNoSuccess.
        presenter.getCartNum();
        this.data = data;
        relativeLayout.setVisibility(View.VISIBLE);
        //设置邀请上下文
        smallgroupQueueView.setBtnInvite(inviteFriend);
        if (data.course_info.is_audition==1){
            listenFlag.setVisibility(View.VISIBLE);
        }else {
            listenFlag.setVisibility(View.GONE);
        }
        // is_baoming 1 marks the course as already bought by this user; any other value is treated
        // as not bought.
        isBuy = data.course_info.is_baoming==1?true:false;
        // On first use the presenter picks a number from the course's kefu_qq and it is saved to
        // shared preferences; on later loads the saved number and the course's list are both
        // passed to checkKefuQQ, which returns the number used for the consult buttons.
        String KefuQQ = SharedPreferencesHelper.getInstance().getCustomQQ();
        if (TextUtils.isEmpty(KefuQQ)) {
            consultQQNo = presenter.handleKefuQQ(data.course_info.kefu_qq);
            //保存客服qq号
            SharedPreferencesHelper.getInstance().setCustomQQ(consultQQNo);
        } else {
            consultQQNo = presenter.checkKefuQQ(KefuQQ, data.course_info.kefu_qq);
        }
        groupStatus = data.course_info.group_status;
        //状态为4时是小拼团
        if (groupStatus==4)
        {
            smallJoin = true;
        }
        //处理砍价
        if (data.is_bargain==1 && !isBuy){
            setBargainData(data);
        }else {
            llBargainView.setVisibility(View.GONE);
        }
        // Each of these defaults when the response has no group_info: oid to "0", isGroup and
        // groupPrice to 0.
        oid = data.group_info==null?"0":data.group_info.oid2;
        isGroup = data.group_info==null?0:data.group_info.is_group;
        groupPrice = data.group_info==null?0:(int) data.group_info.group_status.pre_price;
        baomingStatus = data.course_info.isbaoming==1?true:false;
        isInCart = data.course_info.in_cart==1?true:false;
        vCourseID = data.course_info.v_course_id;
        //判断学习按钮是否禁用
        studyNowEnabled = isStudyNowEnable(data);
        fillDieView(data);
        fragmentList = getFragmentList(data);
        // The adapter and tab binding are made only once; later loads build a new list, but
        // getFragmentList reuses the same two fragment instances, so the adapter's pages and
        // fragmentList still hold the same objects.
        if (coursePagerAdapter == null) {
            coursePagerAdapter = new CoursePagerAdapter(getSupportFragmentManager(), fragmentList);
            viewpager.setAdapter(coursePagerAdapter);
            tab.setViewPager(viewpager);
        }
        // ScrollableLayout needs the fragment of the current page as its scroll container.
        scrollableLayout.getHelper().setCurrentScrollableContainer(fragmentList.get(currentSelectPosition));
        viewpager.setCurrentItem(currentSelectPosition);
        fillLiveView(data);
        setDegistStatus(data);
        handleNotBottomView(data);
        handleBottomView(data);
        //初始化弹幕数据
        if (isFirst) {
            llDanMu.init(courseID);
            isFirst = false;
        }
        // AI courses replace the QQ and uid block with the AI teacher contact and practice block.
        if(data.course_info.is_aist){
            //是ai课程
            ll_qq_uid.setVisibility(View.GONE);
            // With no teacher WeChat id, both the label and the value are hidden rather than shown
            // empty.
            if(TextUtils.isEmpty(data.course_info.aist_teacher_wechat)){
                aiWX.setVisibility(View.GONE);
                aiContactType.setVisibility(View.GONE);
            } else{
                aiWX.setVisibility(View.VISIBLE);
                aiContactType.setVisibility(View.VISIBLE);
                aiContactType.setText(data.course_info.contact_info+"：");
                aiWX.setText(data.course_info.aist_teacher_wechat);
            }

            aiCourseDescription.setText(data.course_info.simpledescription);
            if(MyTokenKeeper.isLogin() && MyTokenKeeper.getUserInfoBean() != null && MyTokenKeeper.getUserInfoBean().getData() != null ) {
                aiUserUid.setText(MyTokenKeeper.getUserInfoBean().getData().getUid() + " ");
            }
            tvCashBack.setVisibility(View.VISIBLE);
            if(isBuy){
                llAIGroup.setVisibility(View.VISIBLE);
                ll_description.setVisibility(View.GONE);
                // When an AI course has a start time, the practice button turns grey and shows
                // that time; since its label is then neither of the two texts onClick compares
                // against, tapping it does nothing until the label changes on a later load.
                if(data.course_info.aist_start_time != null && !TextUtils.isEmpty(data.course_info.aist_start_time)){
                    llAIPractice.setBackgroundColor(Color.parseColor("#BBBBBB"));
                    practiceStatus.setText(data.course_info.aist_start_time+"开课");
                }else{
                    practiceStatus.setText("开始学习");
                }
            } else{
                llAIGroup.setVisibility(View.GONE);
                ll_description.setVisibility(View.VISIBLE);
                // The practice label doubles as state: onClick compares this exact text to decide
                // between signing up and starting playback.
                practiceStatus.setText("立即报名");
            }
        }
    }

    /**
     * Button priority: bought (an AI course keeps its AI button, bought or not), then deposit
     * (1 or 2), then AI, then job class, then bargain, then group status. groupStatus values
     * other than 0, 3 and 4 fall through to the single-buy branch.
     */
    private void handleBottomView(CourseDetailV32Entity data) {
        if (isBuy && !data.course_info.is_aist) {
            showButtonType(ButtonType.Buy);
        } else if (data.course_info.is_deposit==1){
            showButtonType(ButtonType.Pay_deposit);
        } else if (data.course_info.is_deposit==2){
            showButtonType(ButtonType.Pay_deposit);
        } else if (data.course_info.is_aist) {
            showButtonType(ButtonType.AI_practice);
        }
        else {
            // course_type 1 courses get only the fill-width consult button, whatever their bargain
            // or group state.
            if (data.course_info.course_type==1){//就业班
                showButtonType(ButtonType.Job_class);
            } else if (data.is_bargain==1){//砍价
                // The first bargain record decides the bottom bargain bar: status -1 shows the
                // start-bargain label, any other status shows the go-pay label with the record's
                // amount, and no record at all also shows start-bargain; the direct-buy button
                // always shows price1.
                if (data.record_info!=null&&data.record_info.size()>0){
                    tv_buyRedirect.setText("¥" + data.course_info.price1);
                    if (data.record_info.get(0).status==-1){
                        tvBargainPayPrice.setVisibility(View.GONE);
                        tvBargainBottomGopay.setVisibility(View.GONE);
                        tvBargainBottomWant.setVisibility(View.VISIBLE);
                    }else {
                        tvBargainPayPrice.setVisibility(View.VISIBLE);
                        tvBargainBottomGopay.setVisibility(View.VISIBLE);
                        tvBargainBottomWant.setVisibility(View.GONE);
                        tvBargainPayPrice.setText("¥"+data.record_info.get(0).amount);
                    }
                }else {
                    tvBargainPayPrice.setVisibility(View.GONE);
                    tvBargainBottomGopay.setVisibility(View.GONE);
                    tvBargainBottomWant.setVisibility(View.VISIBLE);
                }
                showButtonType(ButtonType.Bargain);
            } else if (groupStatus == 0) {//单买
                if (baomingStatus) {
                    if (isInCart) {//已加入购物车
                        showButtonType(ButtonType.Normal_InCart_NotBuy);
                    } else {//未加入购物车
                        showButtonType(ButtonType.NORMAL_NoCart_NotBuy);
                    }
                } else {
                    showButtonType(ButtonType.End);
                    llDanMu.setIsEnd(true);
                }
            } else if (groupStatus == 3||groupStatus==4) {//普通拼团 小拼团
                if (baomingStatus) {
                    tv_buyRedirect.setText("¥" + data.course_info.price1);
                    tv_small_join.setText("¥" + data.course_info.pddGroupInfoBean.price);
                    //有普通拼团，未开团
                    if (groupStatus == 3) {
                        showButtonType(ButtonType.SmallGroup_NotJoin);
                    } else {
                        //小拼团
                        showButtonType(ButtonType.SmallGroup_Join);
                    }
                } else {
                    showButtonType(ButtonType.End);
                    smallgroupQueueView.setVisibility(View.GONE);
                }
            }else {
                if (baomingStatus) {//单买
                    if (isInCart) {//已加入购物车
                        showButtonType(ButtonType.Normal_InCart_NotBuy);
                    } else {//未加入购物车
                        showButtonType(ButtonType.NORMAL_NoCart_NotBuy);
                    }
                } else {
                    showButtonType(ButtonType.End);
                    llDanMu.setIsEnd(true);
                }
            }
        }
    }

    /**
     * Fills the area above the bottom bar. Bought courses show the QQ group, the user's uid and
     * hide group views, then refresh the outline as bought; unbought courses show the description,
     * current and original prices and the group views that fit groupStatus.
     */
    private void handleNotBottomView(CourseDetailV32Entity data) {
        if (isBuy){
            ll_description.setVisibility(View.GONE);
            llAIGroup.setVisibility(View.GONE);
            ll_qq_uid.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(data.course_info.course_qq))
            {
                course_qq_group.setVisibility(View.GONE);
                courseGroupType.setVisibility(View.GONE);
            } else{
                course_qq_group.setVisibility(View.VISIBLE);
                courseGroupType.setVisibility(View.VISIBLE);
                course_qq_group.setText(data.course_info.course_qq);
                courseGroupType.setText(data.course_info.contact_info+"：");
            }
            if (MyTokenKeeper.isLogin()&&MyTokenKeeper.getUserInfoBean() != null&&MyTokenKeeper.getUserInfoBean().getData()!= null){
                user_uid.setText(MyTokenKeeper.getUserInfoBean().getData().getUid()+" ");
            }
            ll_join_group.setVisibility(View.GONE);
            smallgroupQueueView.setVisibility(View.GONE);
            // Passing true tells the already created outline fragment to redraw for a bought
            // course.
            outlineFragment.refresh(true);
        }else {
            ll_description.setVisibility(View.VISIBLE);
            llAIGroup.setVisibility(View.GONE);
            ll_qq_uid.setVisibility(View.GONE);
            String price1 = (String) data.course_info.price1;
            if (price1!=null&&!TextUtils.isEmpty(price1)){
                String priceString;
                // Only the ".00" suffix is dropped: "199.00" shows as "199", while "199.50" stays
                // "199.50". An empty or null price leaves the previous text.
                if (price1.contains(".00")){
                    priceString = price1.replace(".00", "");
                }else {
                    priceString = price1;
                }
                price_now.setText(priceString);
            }
            String price0 = (String) data.course_info.price0;
            if (price0!=null&&!TextUtils.isEmpty(price0)){
                String priceString;
                if (price0.contains(".00")){
                    priceString = price0.replace(".00","");
                }else {
                    priceString = price0;
                }
                price_primary.setText("¥"+priceString);
            }
            // ORing with the existing flags adds the strike-through without clearing other paint
            // flags.
            price_primary.getPaint().setFlags(price_primary.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            course_description.setText(data.course_info.simpledescription);
            if (groupStatus == 0) {
                //说明尚未开团
                tv_groupCount.setVisibility(View.GONE);
                ll_join_group.setVisibility(View.GONE);
                smallgroupQueueView.setVisibility(View.GONE);
                price_now.setVisibility(View.VISIBLE);
                price_primary.setVisibility(View.VISIBLE);
            } else if (groupStatus == 3||groupStatus == 4) {
                // The group count becomes visible only for courses that are not deposit courses;
                // for deposit courses it keeps whatever visibility it already had.
                if (data.course_info.is_deposit !=1&&data.course_info.is_deposit!=2){
                    tv_groupCount.setVisibility(View.VISIBLE);
                }
                ll_join_group.setVisibility(View.GONE);
                smallgroupQueueView.setVisibility(View.VISIBLE);
                smallgroupQueueView.setData(courseID, data.course_info.pddGroupInfoBean,bottomToolBar,smallJoin);
                price_now.setVisibility(View.VISIBLE);
                price_primary.setVisibility(View.VISIBLE);
                // Combines the two counters, for example person_num 120 and scale 3 give "累计120人成团
                // ·3人团".
                tv_groupCount.setText("累计" + data.course_info.pddGroupInfoBean.person_num + "人成团 ·" + data.course_info.pddGroupInfoBean.scale + "人团");
            }
        }
    }

    /**
     * Only runs for open groups. Statuses 3 and 4 use the small-group queue view; every other
     * non-zero status uses the count-down bar and price list built from group_info, which must
     * then be present in the response.
     */
    private void fillLiveView(CourseDetailV32Entity data) {
        //处理拼团等相关数据等,开团才处理
        if (groupStatus != 0) {
            if (groupStatus==3||groupStatus==4)
            {
                smallgroupQueueView.setVisibility(View.VISIBLE);
                smallgroupQueueView.setData(courseID, data.course_info.pddGroupInfoBean,bottomToolBar,smallJoin);
                ll_join_group.setVisibility(View.GONE);
            }else {
                smallgroupQueueView.setVisibility(View.GONE);
                ll_join_group.setVisibility(View.VISIBLE);
                count_down_view.setMax(data.group_info.group_status.target);
                count_down_view.setProgress(data.group_info.person_num);
                count_down_view.setEndStamp(data.group_info.group_status.end_time);
                // The layout manager and adapter are recreated on each load, so the list always
                // shows the latest group_list.
                recyclerGroup.setLayoutManager(new LinearLayoutManager(this));
                groupPriceAdapter = new GroupPriceAdapter(data.group_info.group_list, null,data.group_info.person_num);
                recyclerGroup.setAdapter(groupPriceAdapter);
                //开团后处理显示逻辑
                if (groupStatus == 2 && baomingStatus) {
                    ll_join_group.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Fills the fixed header: service line, cover image and title.
     */
    private void fillDieView(CourseDetailV32Entity data) {
        //serviceContent
        StringBuilder stringBuilder = new StringBuilder();
        // Each title gets a trailing " · " and the last one is cut off, so ["A", "B"] builds "A ·
        // B · " and ends as "A · B"; a null or empty list leaves the previous text.
        if (data.course_info.service != null && data.course_info.service.size() > 0) {
            for (String serviceTitle : data.course_info.service) {
                stringBuilder.append(serviceTitle + " · ");
            }
            stringBuilder.delete(stringBuilder.lastIndexOf(" · "), stringBuilder.length());
            serviceContent.setText(stringBuilder.toString());
        }
        //课程的封面
        Glide.with(this).load(data.course_info.image_name)
                .placeholder(R.drawable.bg_course_cover)
                .error(R.drawable.bg_course_cover)
                .into(courseCover);
        //course title
        course_title.setText(data.course_info.course_title);
    }

    /**
     * Shows the error layout, whose retry button reloads; errno 4001 also closes the screen.
     */
    @Override
    public void onGetCourseDetailError(String msg, int errno) {
        loadingLayout.showError();
        ToastUtils.showShort(msg);
        if (errno==4001)
        {
            finish();
        }
    }

    /**
     * One handler for every bound view, branching on id; most purchase paths require login and
     * otherwise show a snackbar whose action opens quick login, releasing the group queue view
     * first where the code leaves the page.
     */
    @OnClick({R.id.shareNormal, R.id.dist_get,R.id.shopCart, R.id.ib_back, R.id.studyStart, R.id.btn_joingroup, R.id.gotocart, R.id.add2cart, R.id.qq_consult, R.id.buyNow, R.id.ll_buyRedirect,R.id.ll_small_join,R.id.inviteFriend,R.id.ll_bargain_pay,R.id.dist_more_list,R.id.fill_qq_consult,R.id.share_get_envelope,R.id.ll_dist_more,R.id.ll_pay_deposit,R.id.ll_ai_practice,R.id.order_notify_see,R.id.order_notify_close,R.id.look_more_service})
    public void onClick(View v) {
        if(v.getId() == R.id.shareNormal) {
            // This button is only visible when setDegistStatus took the non-distribution branch,
            // which is also the only place julyShareDialog is created.
            julyShareDialog.show();
            isNeedGoVideo = false;
        } else if(v.getId() == R.id.dist_get) {
            handleDigst();
        } else if (v.getId() == R.id.shopCart) {
            handleCart();
        } else if(v.getId() == R.id.ib_back) {
            finish();
        } else if(v.getId() == R.id.studyStart) {
            handleStudy();
        } else if(v.getId() == R.id.btn_joingroup) {
            handleJoinGroup(false);
        } else if(v.getId() == R.id.gotocart){
            if(smallgroupQueueView!=null){
                smallgroupQueueView.releaseResourse();
            }
            Intent intent = new Intent(this, MyCartActivity.class);
            startActivity(intent);
        }else if(v.getId() == R.id.add2cart) {
            handleAddCart();
        } else if(v.getId() == R.id.qq_consult) {
            presenter.handleQQConsult(consultQQNo);
        }else if(v.getId() == R.id.buyNow) {
            handleBuyNow();
        }else if(v.getId() == R.id.ll_buyRedirect) {
            handleBuyNow();
        }else if(v.getId() == R.id.ll_small_join){
            handleJoinGroup(true);
        }else if (v.getId() == R.id.inviteFriend){
            handleInviteShare();
        }else if(v.getId()==R.id.ll_bargain_pay){
            if (MyTokenKeeper.isLogin()){
                // The bottom bargain button has two roles decided by which label is visible: the
                // start-bargain label asks for the user status, otherwise it signs up with payWay
                // 3 to pay the bargained price.
                if (tvBargainBottomWant.getVisibility()==View.VISIBLE) { //我要砍价
                    tvBargainNumber.setVisibility(View.GONE);
                    presenter.getUserStatus();
                } else {//去报名
                    payWay = 3;
                    presenter.signUp(isInCart,courseID);
                }
            } else {
                if (smallgroupQueueView != null) {
                    smallgroupQueueView.releaseResourse();
                }
                Snackbar.make(bottomToolBar, R.string.msg_unlogin, Snackbar.LENGTH_LONG)
                        .setAction(R.string.snack_action_login, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(CourseDetailV33Activity.this, LoginQuickActivity.class));
                            }
                        })
                        .show();
            }
        }else if(v.getId() == R.id.dist_more_list||v.getId()==R.id.ll_dist_more){
            // Needs the list from getDistributionList; the dialog's share callback runs the same
            // distribution share as the earn-by-sharing button.
            if (distListData!=null&&distListData.size()>0){
                DistListDialog distListDialog = new DistListDialog(this, R.style.ScaleDialog);
                distListDialog.setData(distListData,dist_get.getText().toString());
                distListDialog.setCallback(new DistListDialog.showDistShareCallback() {
                    @Override
                    public void show() {
                        handleDigst();
                    }
                });
                distListDialog.show();
            }else {
                ToastUtils.showShort("网络异常");
            }
        }else if (v.getId() == R.id.fill_qq_consult){
            //咨询
            presenter.handleQQConsult(consultQQNo);
        }else if(v.getId()==R.id.share_get_envelope)
        {
            // The loading dialog is dismissed when the red packet URL arrives in redPacketUrl or
            // when getDataError reports a failure.
            showLoadingDialog();
            presenter.shareRedPacketUrl(courseID);
        }else if(v.getId()==R.id.ll_pay_deposit)
        {
            if (MyTokenKeeper.isLogin()){
                // is_deposit 1 opens the deposit sign-up with the final payment start time;
                // is_deposit 2 opens the anniversary sign-up page.
                if (data.course_info.is_deposit==1){
                    Intent intent = new Intent(this, DepositSignUpActivity.class);
                    intent.putExtra(EXTRA_COURSE_ID,courseID);
                    intent.putExtra("final_order_time",data.course_info.depositInfo.final_start_time);
                    startActivity(intent);
                }else if (data.course_info.is_deposit==2){
                    //跳转至周年庆页面
                    startActivity(new Intent(this,AnniversarySignUpActivity.class));
                }
            }else {
                if (smallgroupQueueView != null) {
                    smallgroupQueueView.releaseResourse();
                }
                Snackbar.make(bottomToolBar, R.string.msg_unlogin, Snackbar.LENGTH_LONG)
                        .setAction(R.string.snack_action_login, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(CourseDetailV33Activity.this, LoginQuickActivity.class));
                            }
                        })
                        .show();
            }

        }else if(v.getId()==R.id.ll_ai_practice) {
            if (MyTokenKeeper.isLogin()){

                // Compares against the exact labels set in onGetCourseDetailSuccess: the sign-up
                // label starts sign-up without cart, the start-studying label plays the course's
                // first video.
                if(practiceStatus.getText().toString().equals("立即报名")){
                    presenter.signUp(false,courseID);
                }else if(practiceStatus.getText().toString().equals("开始学习")){
                    Intent intent = new Intent(this, TestVideoPlayActivity.class);//直接进入视频播放
                    //代表开始播放但为非课程序
                    intent.putExtra("LESSON_ID", -1);
                    //真正的vid
                    intent.putExtra("ID_COURSE", vCourseID);
                    startActivity(intent);
                }

            } else{
                if (smallgroupQueueView != null) {
                    smallgroupQueueView.releaseResourse();
                }
                Snackbar.make(bottomToolBar, R.string.msg_unlogin, Snackbar.LENGTH_LONG)
                        .setAction(R.string.snack_action_login, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(CourseDetailV33Activity.this, LoginQuickActivity.class));
                            }
                        })
                        .show();
            }
        }else if(v.getId()==R.id.order_notify_see){
            if (MyTokenKeeper.isLogin()){
                startActivity(new Intent(this,AnniversarySignUpActivity.class));
            }else {
                if (smallgroupQueueView != null) {
                    smallgroupQueueView.releaseResourse();
                }
                Snackbar.make(bottomToolBar, R.string.msg_unlogin, Snackbar.LENGTH_LONG)
                        .setAction(R.string.snack_action_login, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(CourseDetailV33Activity.this, LoginQuickActivity.class));
                            }
                        })
                        .show();
            }
        } else if(v.getId()==R.id.order_notify_close){
            // Hides the deposit notice only until the next onResume, when getDepositNotice may
            // show it again.
            llOrderNotice.setVisibility(View.GONE);
        } else if(v.getId()==R.id.look_more_service){
            ServiceDialog dialog = new ServiceDialog(this, R.style.ScaleDialog);
            dialog.setServiceData(data.course_info.service);
            dialog.show();
        }
    }

    /**
     * Builds the small-group invite text from remaining slots: scale minus current members, or the
     * full scale when the member list is missing; with scale 3 and one member it reads 2 slots.
     * The share URL comes from groupon_member, so that object must be present.
     */
    public void handleInviteShare(){
        ShareContentEntity entity = new ShareContentEntity();
        entity.clear();
        entity.setTitle("【仅剩"+(data.course_info.pddGroupInfoBean.groupon_member != null && data.course_info.pddGroupInfoBean.groupon_member.member != null ?
                (data.course_info.pddGroupInfoBean.groupon_member.member == null ?
                        data.course_info.pddGroupInfoBean.scale :
                        data.course_info.pddGroupInfoBean.scale-data.course_info.pddGroupInfoBean.groupon_member.member.size()) :
                data.course_info.pddGroupInfoBean.scale)+"个名额】我"+data.course_info.pddGroupInfoBean.price+"元拼了《"+data.course_info.course_title+"》");
        entity.setDescription(data.course_info.simpledescription);
        entity.setShareImage(data.course_info.share_img);
        entity.setShareUrl(data.course_info.pddGroupInfoBean.groupon_member.share_url);
        // A new dialog is built on each tap and kept in a field so onShareDialogItemClick can pick
        // its share while it is showing.
        shareInviteView = new ShareInviteView(this, R.style.ShareDialog);
        shareInviteView.setOnItemClickCallback(this);
        shareInviteView.setShareContentEntity(entity);
        shareInviteView.show();
    }

    private ShareInviteView shareInviteView;

    private boolean studyNowEnabled;
    /**
     * Plays the course from the start when isStudyNowEnable allowed it; otherwise only shows a
     * no-video toast.
     */
    private void handleStudy() {
        if (studyNowEnabled) {
            if (smallgroupQueueView!=null)
            {
                smallgroupQueueView.releaseResourse();
            }
            Intent intent = new Intent(this, TestVideoPlayActivity.class);//直接进入视频播放
            //代表开始播放但为非课程序
            intent.putExtra("LESSON_ID", -1);
            //真正的vid
            intent.putExtra("ID_COURSE", vCourseID);
            startActivity(intent);
        } else {
            ToastUtils.showShort("当前课程没有视频");
        }
    }

    /**
     * Bargain courses first query the bargain use status, and getBargainStatus then decides
     * whether the bargain must be cancelled before a normal purchase; other courses sign up at
     * once with payWay 1.
     */
    private void handleBuyNow() {
        if (MyTokenKeeper.isLogin()) {
            if (data.is_bargain==1) {
                presenter.getBargainUseStatus(courseID);
            }else {
                payWay = 1;
                presenter.signUp(isInCart, courseID);
            }
        } else {
            if (smallgroupQueueView != null) {
                smallgroupQueueView.releaseResourse();
            }
            Snackbar.make(bottomToolBar, R.string.msg_unlogin, Snackbar.LENGTH_LONG)
                    .setAction(R.string.snack_action_login, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(CourseDetailV33Activity.this, LoginQuickActivity.class));
                        }
                    })
                    .show();
        }
    }

    /**
     * The cart icon is switched before the request; on success onAdd2CartSuccess swaps the add
     * button for go-to-cart.
     */
    private void handleAddCart() {
        if (MyTokenKeeper.isLogin()) {
            shopCart.setImageResource(R.drawable.course_detail_cart);
            presenter.add2Cart(courseID);
        } else {
            if (smallgroupQueueView != null) {
                smallgroupQueueView.releaseResourse();
            }
            Snackbar.make(bottomToolBar, R.string.msg_unlogin, Snackbar.LENGTH_LONG)
                    .setAction(R.string.snack_action_login, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(CourseDetailV33Activity.this, LoginQuickActivity.class));
                        }
                    })
                    .show();
        }
    }

    /**
     * Releases the queue view first, then does nothing unless pddGroupInfoBean is present. A group
     * price of "0" runs the free group flow and reloads the detail; otherwise the small-group join
     * signs up with payWay 2 and true as its first argument, and the other join signs up with
     * payWay 1 and the cart state.
     */
    private void handleJoinGroup(boolean isSmallJoin) {
        if (smallgroupQueueView!=null)
        {
            smallgroupQueueView.releaseResourse();
        }
        if (data != null && data.course_info != null && data.course_info.pddGroupInfoBean != null) {
            if (MyTokenKeeper.isLogin()) {

                if ("0".equals(data.course_info.pddGroupInfoBean.price)){
                    presenter.getCourseDetail(courseID);
                    presenter.singleGroupFlow(courseID);
                } else {
                    if (isSmallJoin) {
                        isJoinOther = false;
                        payWay = 2;
                        presenter.signUp(true, courseID);
                    } else {
                        payWay = 1;
                        presenter.signUp(isInCart, courseID);
                    }
                }
            } else {
                Snackbar.make(bottomToolBar, R.string.msg_unlogin, Snackbar.LENGTH_LONG)
                        .setAction(R.string.snack_action_login, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(CourseDetailV33Activity.this, LoginQuickActivity.class));
                            }
                        })
                        .show();
            }
        }
    }

    @Override
    public void onAdd2CartSuccess() {
        presenter.getCartNum();
        ToastUtils.showShort(R.string.toast_cart_add_success);
        invalidateOptionsMenu();
        add2cart.setVisibility(View.GONE);
        gotocart.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdd2CartError(String msg) {

    }

    @Override
    public void onSignUpSuccess() {
        Intent intent = new Intent(this, CoursesSignUpActivity.class);
        intent.putExtra("is_bottom_price",isBottomPrice);
        intent.putExtra("isGroupPay",payWay);
        if (data!=null){
            if (payWay==2){
                intent.putExtra("group_price",data.course_info.pddGroupInfoBean.price);
                if (isJoinOther) {
                    intent.putExtra("group_id", data.course_info.pddGroupInfoBean.now_groupon_list.get(joinOtherPosition).pdd_order_id);
                    isJoinOther = false;
                }
            }
        }
        intent.putExtra("course_id", courseID);
        intent.putExtra("single_video_id", singleVideoId);
        //单买视频需要接收支付结果
        if (payWay==4){
            startActivityForResult(intent,REQ_SINGLE);
        }else {
            startActivity(intent);
        }
    }

    @Override
    public void onSignUpError(String msg) {
    }

    CourseOutlineFragment outlineFragment;
    CourseDetailFragment detailFragment;

    /**
     * Both fragments are created once and only updated on later loads, so pager and adapter keep
     * the same instances; detail is at index 0 and outline at index 1, the indices used by
     * currentSelectPosition.
     */
    private List<BaseScrollAbleFragment> getFragmentList(CourseDetailV32Entity data) {
        List<BaseScrollAbleFragment> fragmentList = new ArrayList<>();
        if (outlineFragment==null){
            outlineFragment = CourseOutlineFragment.newInstance(data.stage_info, isBuy,data.course_info.v_course_id,data.course_info.is_aist);//大纲
        }else {
            outlineFragment.setIsAi(data.course_info.is_aist,isBuy);
            outlineFragment.setData(data.stage_info);
        }
        if (detailFragment==null){
            // Reads teachers, hours and start time from this.data, so this.data has to be assigned
            // before this method is called, as onGetCourseDetailSuccess does.
            detailFragment = CourseDetailFragment.newInstance(data.course_info.intro,this.data.course_info.teachers,this.data.course_info.course_hour,this.data.course_info.start_time);
        }
        outlineFragment.setOnItemPlayClickListener(this);
        outlineFragment.setTitle("大纲");
        detailFragment.setTitle("详情");
        fragmentList.add(detailFragment);//详情
        fragmentList.add(outlineFragment);//大纲
        return fragmentList;
    }

    CourseDetailV32Entity.StageInfoBean.LessonBean lessonBean1;
    int vCourseID;

    @Override
    public void onClick(View view,int position,int lessonId,CourseDetailV32Entity.StageInfoBean.LessonBean lesson) {
        this.lessonBean1 = lesson;
        this.lessonId = lessonId;
        if(lesson==null)
        {
            return;
        }
        //检查是否为Ai
        if(data.course_info.is_aist && !isBuy){
            //Ai无权限且没买课
            return;
        }
        if (lesson.practice.is_open && isBuy && data.course_info.is_aist){
            Intent intent1 = new Intent(this, TestVideoPlayActivity.class);
            intent1.putExtra("ID_COURSE", vCourseID);
            intent1.putExtra("TITLE_COURSE", "");
            intent1.putExtra("course_real_id",courseID);
            intent1.putExtra("LESSON_ID", lessonId);
            intent1.putExtra("AUTO_PLAY",true);
            startActivity(intent1);
            return;
        }
        else if (!lesson.practice.is_open && isBuy && data.course_info.is_aist) {
            //Ai已购课未开放
            return;
        }
        if (lesson.video_auth == 1) {
            Intent intent = new Intent(this, TestVideoPlayActivity.class);
            intent.putExtra("ID_COURSE", vCourseID);
            intent.putExtra("TITLE_COURSE", "");
            intent.putExtra("course_real_id",courseID);
            intent.putExtra("LESSON_ID", lessonId);
            intent.putExtra("AUTO_PLAY",true);
            startActivity(intent);
        } else if (lesson.is_audition == 1) {
            //添加audition调用接口的逻辑
            if (MyTokenKeeper.isLogin()) {
                presenter.getAuditionCourse(lessonId);
            } else {
                // Audition needs login; a login dialog is shown instead of the quick-login screen.
                new LoginDialog(this).build().setOutsideTouchEnabled(true).show();
            }
        } else if (lesson.is_class==1&&lesson.video_auth==0){//收费视频课程
            if (MyTokenKeeper.isLogin()) {
                // Stores the video id before sign-up so onSignUpSuccess sends it and onClickLeft
                // can play it later.
                singleVideoId = lesson.video_id;
                payWay = 4;
                presenter.signUp(isInCart,courseID);
            }else {
                startActivity(new Intent(this, LoginQuickActivity.class));
            }

        }else if (lesson.video_auth==0&&lesson.is_class==0&&lesson.is_preview==1){//直播回放
        }else if (lesson.video_auth==0){
        }
    }

    @Override
    public void onClickPractice(int lesson_id,int practiceId,CourseDetailV32Entity.StageInfoBean.LessonBean lesson) {
        if(MyTokenKeeper.isLogin()) {
            if (lesson.practice.is_tested) {
                Intent intentAns = new Intent(CourseDetailV33Activity.this, SmallAnswerActivity.class);
                intentAns.putExtra("practice_id",practiceId);
                intentAns.putExtra("lesson_id",lesson_id);
                intentAns.putExtra("isAiTest",true);
                intentAns.putExtra("isTested",lesson.practice.is_tested);
                intentAns.putExtra("course_id",courseID);
                startActivity(intentAns);
            } else {
                Intent intentPrac = new Intent(CourseDetailV33Activity.this, SmallPractiseActivity.class);
                intentPrac.putExtra("practice_id",practiceId);
                intentPrac.putExtra("lesson_id",lesson_id);
                intentPrac.putExtra("course_id",courseID);
                startActivity(intentPrac);
            }
        } else{
            Snackbar.make(bottomToolBar, R.string.msg_unlogin, Snackbar.LENGTH_LONG)
                    .setAction(R.string.snack_action_login, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(CourseDetailV33Activity.this, LoginQuickActivity.class));
                        }
                    })
                    .show();
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentSelectPosition = position;
        scrollableLayout.getHelper().setCurrentScrollableContainer(fragmentList.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Distribution courses get the earn-by-sharing row and DigistShareView, with the share image
     * replaced by a per-user code picture when user info exists; other courses get the normal
     * share button and JulyShareDialog. The red packet row follows share_status.
     */
    private void setDegistStatus(CourseDetailV32Entity data) {
        if (data.course_info.is_dist == 1) {
            rl_isDist.setVisibility(View.VISIBLE);
            distDivider.setVisibility(View.VISIBLE);
            shareNormal.setVisibility(View.GONE);
            dist_get.setText("分享赚" + data.course_info.dist_first_level_tip + "元");
            shareContentEntity.clear();
            shareContentEntity.setTitle(data.course_info.course_title);
            shareContentEntity.setDescription(data.course_info.simpledescription);
            shareContentEntity.setShareImage(data.course_info.share_img);
            if (MyTokenKeeper.getUserInfoBean()!=null&&MyTokenKeeper.getUserInfoBean().getData()!=null){
                String digiturl = RetrofitUtils.server("https://api.courses.example/dist/get_distcode_pic/") +courseID+"/"+ MyTokenKeeper.getUserInfoBean().getData().getUid();
                shareContentEntity.setShareImage(digiturl);
            }
            // getDigstUrlSuccess overwrites this share URL with the fetched one before the
            // distribution view is shown.
            shareContentEntity.setShareUrl("iiiiiiiiiiii");
            // dist_first_level_tip is parsed with Double.valueOf, so it must hold numeric text or
            // this throws.
            digistShareView = new DigistShareView(this, R.style.ShareDialog, this, courseID,Double.valueOf(data.course_info.dist_first_level_tip));
            digistShareView.setOnItemClickCallback(this);
            digistShareView.setShareContentEntity(shareContentEntity);
        } else {
            rl_isDist.setVisibility(View.GONE);
            distDivider.setVisibility(View.GONE);
            shareNormal.setVisibility(View.VISIBLE);
            shareContentEntity.clear();
            shareContentEntity.setTitle(data.course_info.course_title);
            shareContentEntity.setDescription(data.course_info.simpledescription);
            shareContentEntity.setShareImage(data.course_info.share_img);
            shareContentEntity.setShareUrl(data.course_info.share_url);
            julyShareDialog = new JulyShareDialog(this, R.style.ShareDialog, this);
            julyShareDialog.setOnItemClickCallback(this);
            julyShareDialog.setShareContentEntity(shareContentEntity);
        }
        //判断是否有红包：
        if (data.course_info.share_status==1){
            llRedEnvelope.setVisibility(View.VISIBLE);
            redPacketDivider.setVisibility(View.VISIBLE);
        }else {
            llRedEnvelope.setVisibility(View.GONE);
            redPacketDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDigstUrlSuccess(BaseGsonBean<DigstUrlBean> baseGsonBean) {
        shareContentEntity.setShareUrl(baseGsonBean.getData().getUrl());
        digistShareView.setUrl(baseGsonBean.getData().getUrl());
        digistShareView.show();
    }

    @Override
    public void onGetCartNoSuccess(CartNumEntity entity) {
        //添加展示购物车数量的内容
        if (entity.getNum() > 0) {
            tvUnreadCart.setVisibility(View.VISIBLE);
            tvUnreadCart.setText("" + entity.getNum());
        } else {
            tvUnreadCart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetCartNoError(String msg) {


    }

    @Override
    public void getOrderStatusSuccess(CourseSingleStatus status) {
        SingleDialog dialog = new SingleDialog(this, R.style.ScaleDialog);
        if (status != null) {
            if (status.getErrno().equals("201")) {
                singleDialogType = 41;
                dialog.showDialog(41, status.getMsg(), "");
            } else if ("202".equals(status.getErrno())) {
                singleDialogType = 40;
                dialog.setSingleDialogListener(this);
                dialog.showDialog(40, status.getMsg(), "");
            } else if ("203".equals(status.getErrno())) {
                singleDialogType = 48;
                SingleFirstDialog firstDialog = new SingleFirstDialog(this, R.style.ScaleDialog);
                firstDialog.setSingleDialogListener(this);
                firstDialog.showDialog(48, status.getMsg(), String.valueOf(status.getData().getNow_price()));
            } else if ("200".equals(status.getErrno())) {
                singleDialogType = -1;
                ToastUtils.showShort(status.getMsg());
            }
        }
    }

    @Override
    public void getOrderEndTimeSuccess(SingleOrderEndTime time) {
        if (groupDialog == null) {
            groupDialog = new SingleGroupDialog(this, R.style.ScaleDialog);
        }
        groupDialog.setEndTime(time.getEnd_time(), data.course_info.course_title, data.course_info.share_url,
                data.course_info.share_img, this);
        groupDialog.showDialog();
    }

    @Override
    public void getGroupStatusSuccess(PddOrderStatus status, String msg) {
        if (status != null && status.getInfo() != null
                && (status.getInfo().getPay_status() == 2 || status.getInfo().getPay_status() == 3)) {
            presenter.getEndTime(status.getInfo().getPdd_order_id());
        }
    }

    @Override
    public void getDataError(String msg) {
        dismissLoadingDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (share!=null&&share instanceof QQShare&&(requestCode==Constants.REQUEST_QQ_SHARE||requestCode==Constants.REQUEST_QZONE_SHARE))
        {
            Tencent.onActivityResultData(requestCode, resultCode, data, ((QQShare)share).getOnShareListener());
        }
        if (share!=null&&share instanceof WeiboShare)
        {
            ((WeiboShare)share).getWeiboLogin().getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }
        if (requestCode == REQ_SINGLE) {
            if (resultCode == 820) {
                String oid = data.getStringExtra("order_id");
                presenter.getOrderStatus(oid);
            }
        }
    }

    public static final String EXTRA_COURSE_ID = "course_id";
    public static final String EXTRA_WEB_TYPE = "type";
    public static final String EXTRA_SELECT_POSITION = "select_position";

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ((Integer) getIntent().getExtras().get(EXTRA_COURSE_ID)).intValue();
        if (share!=null&&share instanceof WeiboShare)
        {
            ((WeiboShare)share).getWeiboLogin().getiWeiboShareAPI().doResultIntent(intent,this);
        }

    }


    @Override
    protected void onDestroy() {
        if (llDanMu != null) {
            llDanMu.destory();
        }
        if (share != null) {
            share.releaseResource();
        }
        if (myHandler!=null)
        {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        if (smallgroupQueueView!=null)
        {
            smallgroupQueueView.releaseResourse();
        }
        if (inviteFriend!=null){
            inviteFriend.dispose();
        }
        if (count_down_view!=null)
        {
            count_down_view.onDestroy();
        }
        super.onDestroy();
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    protected void handleEvent(Event event) {
        super.handleEvent(event);
        switch (event.getCode()) {
            case 7:
            case 9:
                AboutShareSuccess();
                break;
        }
    }

    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);
        switch (event.getCode()) {
            case 25:
                String oid = (String) event.getT();
                presenter.getOrderStatus(oid);
                break;
            case 38:
                courseID = (int) event.getT();
                break;
        }
    }

    /**
     * Distribution share needs login; the URL arrives in getDigstUrlSuccess, which shows the share
     * view.
     */
    private void handleDigst() {
        isNeedGoVideo = false;
        if (MyTokenKeeper.isLogin()) {
            presenter.getDigstUrl(courseID);
        } else {
            Snackbar.make(bottomToolBar, R.string.msg_unlogin, Snackbar.LENGTH_LONG)
                    .setAction(R.string.snack_action_login, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(CourseDetailV33Activity.this, LoginQuickActivity.class));
                        }
                    })
                    .show();
        }
    }

    /**
     * Same login gate as the other buttons but with a cart-specific snackbar message.
     */
    private void handleCart() {
        if (MyTokenKeeper.isLogin()) {
            Intent intent = new Intent(this, MyCartActivity.class);
            startActivity(intent);
        } else {
            Snackbar.make(bottomToolBar, R.string.msg_snack_course_detail_unlogin, Snackbar.LENGTH_LONG)
                    .setAction(R.string.snack_action_login, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(CourseDetailV33Activity.this, LoginQuickActivity.class));
                        }
                    })
                    .show();
        }
    }


    private void AboutShareSuccess() {
    }

    @Override
    public void onShareLessonSuccess() {

    }

    @Override
    public void onShareLessonError(String errMsg) {

    }

    @Override
    public void onWbShareSuccess() {
        if (isNeedGoVideo) {
            AboutShareSuccess();
        }
    }

    @Override
    public void onWbShareCancel() {

    }

    @Override
    public void onWbShareFail() {

    }

    /**
     * Later checks win: a showing invite dialog beats a showing distribution dialog, which beats
     * a showing julyShareDialog, which beats groupDialog. The chosen share receives SDK results in
     * onActivityResult and is released in onDestroy.
     */
    @Override
    public void onShareDialogItemClick(View view, int position) {
        // groupDialog is taken whenever it exists, showing or not, so it is the default share once
        // created and any showing dialog checked after it replaces it.
        if (groupDialog!=null){
            share = groupDialog.getShare();
        }
        if (julyShareDialog != null && julyShareDialog.isShowing()) {
            share = julyShareDialog.getShare();
        }
        if (digistShareView != null && digistShareView.isShowing()) {
            share = digistShareView.getShare();
        }
        if (shareInviteView != null && shareInviteView.isShowing()){
            share = shareInviteView.getShare();
        }
    }

    /**
     * Hides every bottom button so showButtonType can show exactly the set for one type.
     */
    void resetVisibility() {
        baomingEnd.setVisibility(View.GONE);
        studyStart.setVisibility(View.GONE);
        btn_joingroup.setVisibility(View.GONE);
        gotocart.setVisibility(View.GONE);
        add2cart.setVisibility(View.GONE);
        qq_consult.setVisibility(View.GONE);
        buyNow.setVisibility(View.GONE);
        ll_buyRedirect.setVisibility(View.GONE);
        ll_small_join.setVisibility(View.GONE);
        inviteFriend.setVisibility(View.GONE);
        llBargainPay.setVisibility(View.GONE);
        fill_qq_consult.setVisibility(View.GONE);
        llPayDeposit.setVisibility(View.GONE);
        llAIPractice.setVisibility(View.GONE);
    }

    /**
     * Always resets first, so only the buttons of the requested type are visible afterwards.
     */
    void showButtonType(ButtonType buttonType) {
        resetVisibility();
        if (buttonType == ButtonType.Buy) {
            studyStart.setVisibility(View.VISIBLE);
            qq_consult.setVisibility(View.VISIBLE);
        } else if (buttonType == ButtonType.Normal_InCart_NotBuy) {
            gotocart.setVisibility(View.VISIBLE);
            qq_consult.setVisibility(View.VISIBLE);
            buyNow.setVisibility(View.VISIBLE);
        } else if (buttonType == ButtonType.NORMAL_NoCart_NotBuy) {
            add2cart.setVisibility(View.VISIBLE);
            qq_consult.setVisibility(View.VISIBLE);
            buyNow.setVisibility(View.VISIBLE);
        } else if (buttonType == ButtonType.End) {
            baomingEnd.setVisibility(View.VISIBLE);
            qq_consult.setVisibility(View.VISIBLE);
        } else if (buttonType == ButtonType.SmallGroup_NotJoin) {
            qq_consult.setVisibility(View.VISIBLE);
            ll_buyRedirect.setVisibility(View.VISIBLE);
            ll_small_join.setVisibility(View.VISIBLE);
        } else if (buttonType == ButtonType.SmallGroup_Join) {
            qq_consult.setVisibility(View.VISIBLE);
            inviteFriend.setVisibility(View.VISIBLE);
            // Needs groupon_member to be present for the invite countdown end time.
            inviteFriend.setCountText(data.course_info.pddGroupInfoBean.groupon_member.end_time);
        } else if (buttonType==ButtonType.Bargain){
            qq_consult.setVisibility(View.VISIBLE);
            llBargainPay.setVisibility(View.VISIBLE);
            ll_buyRedirect.setVisibility(View.VISIBLE);
        }else if (buttonType==ButtonType.Job_class){
            fill_qq_consult.setVisibility(View.VISIBLE);
        }else if (buttonType==ButtonType.Pay_deposit){
            //处理时效问题
            if (data.course_info.is_deposit==1){
                if (TimeUtils.getMonthMinuteTime(data.course_info.depositInfo.deposit_end_time)>System.currentTimeMillis()){//或可支付定金
                    tvDepositBtn.setText("立即支付膨胀金");
                }else {
                    tvDepositBtn.setText("立即支付定金");
                }
            }else if (data.course_info.is_deposit==2){
                if (System.currentTimeMillis() / 1000 < data.course_info.depositInfo.start_timestamp){
                    llPayDeposit.setEnabled(false);
                    tvDepositBtn.setText("付尾款将在"+data.course_info.depositInfo.final_start_time+"开启");
                    llPayDeposit.setBackgroundColor(getResources().getColor(R.color.colorDividerSpecific));
                }else {
                    llPayDeposit.setEnabled(true);
                    llPayDeposit.setBackground(getResources().getDrawable(R.drawable.shape_buy));
                    tvDepositBtn.setText("立即支付尾款");
                }
            }
            qq_consult.setVisibility(View.VISIBLE);
            llPayDeposit.setVisibility(View.VISIBLE);
        }else if(buttonType==ButtonType.AI_practice){
            qq_consult.setVisibility(View.VISIBLE);
            llAIPractice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false only when the stage list is non-empty and its first stage has no lessons; a
     * null or empty stage list returns true, as does a first stage with lessons.
     */
    private boolean isStudyNowEnable(CourseDetailV32Entity data) {
        List<CourseDetailV32Entity.StageInfoBean> stage_info = data.stage_info;
        if (data != null && stage_info != null && !stage_info.isEmpty()) {
            List<CourseDetailV32Entity.StageInfoBean.LessonBean> lesson = stage_info.get(0).lesson;
            if (lesson == null || lesson.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRetryButtonClick(View view) {
        presenter.getCourseDetail(courseID);
    }


    @Override
    public void onClickLeft() {
        Intent intent = new Intent(this, TestVideoPlayActivity.class);
        intent.putExtra("ID_COURSE", vCourseID);
        intent.putExtra("LESSON_ID", singleVideoId);
        startActivity(intent);
    }

    @Override
    public void onClickRight() {
        if (singleDialogType == 48) {
            payWay = 1;
            presenter.signUp(isInCart,courseID);
        }else if (singleDialogType == 40){
            presenter.singleGroupFlow(courseID);
        }
    }

    @Override
    public void goSignUp(int position) {
        isJoinOther = true;
        joinOtherPosition = position;
        presenter.signUp(true, courseID);
        payWay = 2;
    }

    /**
     * Packs the countdown state into the bundle that MyHandler reads for what 32 and 33; the
     * handler repacks the same keys on every tick.
     */
    private Message initMessage(int what, int downTime, boolean isBargain) {
        Message message = new Message();
        message.what = what;
        Bundle bundle = new Bundle();
        bundle.putInt("course_id", courseID);
        bundle.putInt("down_time", downTime);
        bundle.putBoolean("is_bargain", isBargain);
        message.setData(bundle);
        return message;
    }

    /**
     * Sets up the bargain panel from the first record. status -1 shows the start panel with the
     * helper target, 0 is an active bargain with tools and an hours-minutes-seconds countdown
     * (what 32), 1 is a finished bargain with a days-hours-minutes countdown (what 33). No record
     * shows only the start panel.
     */
    private void setBargainData(CourseDetailV32Entity data) {
        // Hands the start and in-progress panels to the handler so a finished day countdown can
        // swap them back.
        myHandler.setBargainPayViews(llBargainWant, llBargain);
        if (data.record_info != null && data.record_info.size() > 0) {
            llBargainView.setVisibility(View.VISIBLE);
            CourseDetailV32Entity.RecordInfo info = data.record_info.get(0);
            limit_people = info.limit_people;
            String amount = info.amount;
            // Same ".00" stripping as handleNotBottomView, applied to the bargained amount.
            if (amount != null && !TextUtils.isEmpty(amount)) {
                String priceString;
                if (amount.contains(".00")) {
                    priceString = amount.replace(".00", "");
                } else {
                    priceString = amount;
                }
                price_now.setText(priceString);
            }
            if (info.assist_num > 0) {
                tvBargainNumber.setVisibility(View.VISIBLE);
                tvBargainNumber.setText(info.assist_num + "位好友助力>");
            }
            if (info.status == -1) {
                llBargainWant.setVisibility(View.VISIBLE);
                llBargain.setVisibility(View.GONE);
                numberGetBargain.setText(info.limit_people + "位");
            } else if (info.status == 0) {
                payWay = 3;
                llBargainTools.setVisibility(View.VISIBLE);
                viewTools.setVisibility(View.VISIBLE);
                presenter.getBargainInfo(courseID);
                presenter.getBargainFriendList(courseID);
                // limit_status 2 hides the tools; 0 labels the button to claim the tool and 1 to
                // cut again, and onViewClicked reads that label back.
                if (info.limit_status == 2) {
                    llBargainTools.setVisibility(View.GONE);
                    viewTools.setVisibility(View.GONE);
                } else if (info.limit_status == 0) {
                    bargainStatus.setText("立即领取");
                } else if (info.limit_status == 1) {
                    bargainStatus.setText("再砍一刀");
                }
                // Removing pending messages first leaves one countdown chain; otherwise a second
                // chain would tick the same views and count down twice as fast.
                myHandler.removeCallbacksAndMessages(null);
                myHandler.setCountDownViews(tvBargainHour, tvBargainMinute, tvSecond);
                // left_time is an epoch second, so remaining time is left_time minus now;
                // left_time 3725 seconds ahead gives 3725 and shows 01:02:05.
                int downTime = info.left_time - (int) (System.currentTimeMillis() / 1000);
                myHandler.sendMessage(initMessage(32, downTime, true));
                // Remaining helpers needed, for example 5 required minus 3 helped leaves 2.
                setBargainToolData(info.limit_people - info.assist_num);
            } else if (info.status == 1) {
                presenter.getBargainInfo(courseID);
                presenter.getBargainFriendList(courseID);
                int downTime = info.left_time - (int) (System.currentTimeMillis() / 1000);
                myHandler.removeCallbacksAndMessages(null);
                myHandler.setCountDownViews(bargainDayAlready, bargainHourAlready, bargainMinuteAlready);
                myHandler.sendMessage(initMessage(33, downTime, false));
            }
        } else {
            llBargainView.setVisibility(View.VISIBLE);
            llBargainWant.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no helpers left the button shows and the hint is coloured from "【" to the end;
     * otherwise the button hides and two ranges are coloured. For 2 helpers the hint is "再邀请 2
     * 位好友助力可获得【砍价神器】", and [3, index of "位") covers " 2 ".
     */
    private void setBargainToolData(int leftPeople) {
        if (leftPeople <= 0) {
            bargainStatus.setVisibility(View.VISIBLE);
            String hint = "恭喜你获得【砍价神器】";
            setTextViewColor(hint, hint.contains("【") ? hint.indexOf("【") : 0, hint.length(), 0, 0,
                    bargainStatusHint, true);
        } else {
            bargainStatus.setVisibility(View.GONE);
            String hint = "再邀请 " + leftPeople + " 位好友助力可获得【砍价神器】";
            setTextViewColor(hint, 3, hint.contains("位好友") ? hint.indexOf("位") : 0,
                    hint.contains("【") ? hint.indexOf("【") : 0, hint.length(), bargainStatusHint, false);
        }
    }

    @OnClick({R.id.bargain_again_list, R.id.bargain_status, R.id.tv_bargain_number, R.id.tv_bargain_want})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.bargain_again_list) {
            shareContentEntity.clear();
            final BargainShareDialog bargainShareDialog = new BargainShareDialog(this, R.style.ScaleDialog);
            shareContentEntity.clear();
            shareContentEntity.setTitle("我发现了一门好课，快来帮我砍价吧!");
            shareContentEntity.setShareImage(data.course_info.image_name);
            shareContentEntity.setDescription("我已经砍了" + bargainPriceAlready.getText().toString() + "，看看你能砍多少");
            shareContentEntity.setShareUrl(bargain_share_link);
            bargainShareDialog.setCallback(new BargainShareDialog.getBargainShareCallback() {
                @Override
                public void shareComplete() {
                    if (bargainShareDialog != null) {
                        myHandler.removeCallbacksAndMessages(null);
                        bargainShareDialog.dismiss();
                        share = bargainShareDialog.getShare();
                    }
                }
            });
            // The share dialog here starts with 0.0 as its price and the stored helper target.
            bargainShareDialog.setData(0.0, limit_people, shareContentEntity);
            bargainShareDialog.show();
        } else if (id == R.id.bargain_status) {
            if ("立即领取".equals(bargainStatus.getText().toString().trim())) {
                presenter.receiveLimit(courseID);
            } else {
                // Marks the cut as tool-driven so the following getBargainInfo shows the success
                // dialog instead of the share dialog.
                isBargainTools = true;
                presenter.toBargain(courseID, 2, 0);
            }
        } else if (id == R.id.tv_bargain_number) {
            BargainFriendListDialog dialog = new BargainFriendListDialog(this, R.style.ScaleDialog);
            dialog.setData(friendList, limit_people);
            dialog.show();
        } else if (id == R.id.tv_bargain_want) {
            if (MyTokenKeeper.isLogin()) {
                tvBargainNumber.setVisibility(View.GONE);
                presenter.getUserStatus();
            } else {
                Snackbar.make(bottomToolBar, R.string.msg_unlogin, Snackbar.LENGTH_LONG)
                        .setAction(R.string.snack_action_login, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(CourseDetailV33Activity.this, LoginQuickActivity.class));
                            }
                        })
                        .show();
            }
        }
    }

    @Override
    public void getUserStatus(BargainUserStatus status) {
        if (status.getResult() != 2 && status.getResult() != 3) {
            BargainBindPhoneDialog dialog = new BargainBindPhoneDialog(this, R.style.ScaleDialog);
            dialog.setData(courseID, bargainCallback);
            dialog.show();
        } else {
            presenter.toBargain(courseID, 1, 0);
        }
    }

    @Override
    public void bargainSuccess(BargainResult result) {
        isLocalBargain = true;
        lastPrice = result.getAmount();
        presenter.getBargainInfo(courseID);
        presenter.getBargainFriendList(courseID);
    }

    @Override
    public void receiveLimit(BaseGsonBean bean) {
        if (bean.getErrno() == 0) {
            bargainStatus.setText("再砍一刀");
            if (bargainSuccessDialog == null) {
                bargainSuccessDialog = new BargainSuccessDialog(this, R.style.ScaleDialog);
            }
            bargainSuccessDialog.setCallback(new BargainSuccessDialog.barGainToolsCallback() {
                @Override
                public void dialogToBargain(int type, int value) {
                    isBargainTools = true;
                    presenter.toBargain(courseID, type, value);
                }

                @Override
                public void goPay() {
                    payWay = 3;
                    presenter.signUp(isInCart, courseID);
                }
            });
            bargainSuccessDialog.getBargain(courseID);
            if (!bargainSuccessDialog.isShowing()) {
                bargainSuccessDialog.show();
            }
        } else {
            ToastUtils.showShort(bean.getMsg());
        }
    }

    @Override
    public void getBargainStatus(BargainUseStatus status) {
        if (status.getStatus() != 0 && status.getStatus() != 1) {
            payWay = 1;
            presenter.signUp(isInCart, courseID);
        } else {
            BargainCancelDialog dialog = new BargainCancelDialog(this, R.style.ScaleDialog);
            dialog.setCancelBargainCallback(new BargainCancelDialog.OnCancelBargainCallback() {
                @Override
                public void sureCancel() {
                    presenter.cancelBargain(courseID);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void bargianFail(String msg) {
        isLocalBargain = false;
        ToastUtils.showShort(msg);
    }

    @Override
    public void getBargainInfo(BargainInfo info) {
        llBargainWant.setVisibility(View.GONE);
        llBargainView.setVisibility(View.VISIBLE);
        llBargain.setVisibility(View.VISIBLE);
        llBargainProcess.setVisibility(View.VISIBLE);
        llBargainAlready.setVisibility(View.GONE);
        bargainPriceAll = info.getBargain_price();
        bargainPriceAlready.setText(StringUtils.doubleToString(bargainPriceAll));
        tvBargainBottomWant.setVisibility(View.GONE);
        tvBargainBottomGopay.setVisibility(View.VISIBLE);
        tvBargainPayPrice.setVisibility(View.VISIBLE);
        // price1 is converted through toString and parsed as a double, so it must hold numeric
        // text.
        tvBargainPayPrice.setText("¥" + StringUtils.doubleToString(Double.parseDouble(data.course_info.price1.toString()) - info.getBargain_price()));
        bargain_share_link = info.getShare_like();
        if (info.getIs_end() == 0) {
            llBargainTime.setVisibility(View.VISIBLE);
            bargainEnd.setVisibility(View.GONE);
        } else if (info.getIs_end() == 1) {
            llBargainTime.setVisibility(View.GONE);
            bargainEnd.setVisibility(View.VISIBLE);
            llBargainAlready.setVisibility(View.VISIBLE);
            llBargainProcess.setVisibility(View.GONE);
        } else {
            llBargainView.setVisibility(View.GONE);
        }
        if (isLocalBargain && !isBargainTools) {
            myHandler.removeCallbacksAndMessages(null);
            int downTime = info.getEnd_time() - (int) (System.currentTimeMillis() / 1000);
            myHandler.setCountDownViews(tvBargainHour, tvBargainMinute, tvSecond);
            myHandler.sendMessage(initMessage(32, downTime, true));
            // Reads record_info.get(0) only when the course has at least one bargain record.
            if (data.record_info != null && data.record_info.size() > 0) {
                setBargainToolData(data.record_info.get(0).limit_people - data.record_info.get(0).assist_num);
            }
            final BargainShareDialog bargainShareDialog = new BargainShareDialog(this, R.style.ScaleDialog);
            shareContentEntity.clear();
            shareContentEntity.setTitle("我发现了一门好课，快来帮我砍价吧!");
            shareContentEntity.setShareImage(data.course_info.image_name);
            shareContentEntity.setDescription("我已经砍了" + bargainPriceAlready.getText().toString() + "，看看你能砍多少");
            shareContentEntity.setShareUrl(bargain_share_link);
            bargainShareDialog.setCallback(new BargainShareDialog.getBargainShareCallback() {
                @Override
                public void shareComplete() {
                    if (bargainShareDialog != null) {
                        myHandler.removeCallbacksAndMessages(null);
                        bargainShareDialog.dismiss();
                        share = bargainShareDialog.getShare();
                    }
                }
            });
            bargainShareDialog.setData(info.getBargain_price(), limit_people, shareContentEntity);
            bargainShareDialog.show();
            isLocalBargain = false;
        } else if (isLocalBargain && isBargainTools) {
            llBargainTools.setVisibility(View.GONE);
            viewTools.setVisibility(View.GONE);
            myHandler.removeCallbacksAndMessages(null);
            int downTime = info.getEnd_time() - (int) (System.currentTimeMillis() / 1000);
            myHandler.setCountDownViews(bargainDayAlready, bargainHourAlready, bargainMinuteAlready);
            myHandler.sendMessage(initMessage(33, downTime, false));
            if (bargainSuccessDialog == null) {
                bargainSuccessDialog = new BargainSuccessDialog(this, R.style.ScaleDialog);
            }
            bargainSuccessDialog.setCallback(new BargainSuccessDialog.barGainToolsCallback() {
                @Override
                public void dialogToBargain(int type, int value) {
                    isBargainTools = true;
                    presenter.toBargain(courseID, type, value);
                }

                @Override
                public void goPay() {
                    payWay = 3;
                    presenter.signUp(isInCart, courseID);
                }
            });
            bargainSuccessDialog.setPrice(info.getBargain_price(), lastPrice);
            if (!bargainSuccessDialog.isShowing()) {
                bargainSuccessDialog.show();
            }
            isLocalBargain = false;
            isBargainTools = false;
        }
    }

    @Override
    public void getBargainInfoFail(String msg) {
        isLocalBargain = false;
        ToastUtils.showShort(msg);
    }

    @Override
    public void getBargainFriendList(BargainFriendList friendList) {
        this.friendList = friendList;
        if (friendList.getList() != null && friendList.getList().size() > 0) {
            BargainFriendList.ListBean bean = friendList.getList().get(0);
            Glide.with(this).load(bean.getAvatar_file()).into(ivBargainAuthor);
            bargainCourseName.setText(bean.getUser_name());
            String priceText = "砍掉" + bean.getAmount() + "元";
            setTextViewColor(priceText, 2, priceText.length(), 0, 0, tvBargainPrice, true);
        }
    }

    /**
     * 给文字的[start, end)段着色，onlyFirst为false时再给[secondStart, secondEnd)段着色
     */
    public void setTextViewColor(String text, int start, int end, int secondStart, int secondEnd, TextView view, boolean onlyFirst) {
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.colorFF4000));
        SpannableString spannableString = new SpannableString(text);
        // Both ranges must satisfy 0 <= start <= end <= text length, or setSpan throws.
        spannableString.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        if (!onlyFirst) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorFF4000)), secondStart, secondEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        view.setText(spannableString);
    }

    @Override
    public void getDistributionList(DistributionListData data) {
        if (data.getData() != null && data.getData().size() > 0) {
            distListData = data.getData();
            DistributionListData.DataBean firstBean = data.getData().get(0);
            if (firstBean != null) {
                Glide.with(this).load(firstBean.getHead_imgurl()).into(distFirstImg);
                distFirstPrice.setText(firstBean.getAmount() + "元");
            }
            DistributionListData.DataBean secondBean = data.getData().size() > 1 ? data.getData().get(1) : null;
            if (secondBean != null) {
                Glide.with(this).load(secondBean.getHead_imgurl()).into(distSecondImg);
                distSecondPrice.setText(secondBean.getAmount() + "元");
            }
        }
    }

    @Override
    public void cancelBargainSuccess(BaseGsonBean bean) {
        if (bean.getErrno() == 200) {
            ToastUtils.showShort("取消成功");
            payWay = 1;
            presenter.signUp(isInCart, courseID);
        } else {
            ToastUtils.showShort(bean.getMsg());
        }
    }

    @Override
    public void openGroupSuccess(String groupId) {
        Intent intent = new Intent(this, CoursesSignUpActivity.class);
        intent.putExtra("is_bottom_price", isBottomPrice);
        intent.putExtra("isGroupPay", payWay);
        intent.putExtra("group_price", data.course_info.pddGroupInfoBean.price);
        intent.putExtra("group_id", groupId);
        intent.putExtra("course_id", courseID);
        startActivity(intent);
    }

    @Override
    public void redPacketUrl(RedPacketUrl url) {
        dismissLoadingDialog();
        ShareGetEnvelopeDialog dialog = new ShareGetEnvelopeDialog(this, R.style.ScaleDialog);
        dialog.setOnItemClickCallback(this);
        shareContentEntity.clear();
        shareContentEntity.setShareImage(data.course_info.image_name);
        shareContentEntity.setTitle("来不及多说，赶紧领红包，10万元已经开抢！");
        shareContentEntity.setDescription("据说越早领取红包，金额越大哦~");
        shareContentEntity.setShareUrl(url.getUrl());
        dialog.setShareContentEntity(shareContentEntity);
        dialog.show();
    }

    @Override
    public void getDepositNotice(CartNumEntity entity) {
        llOrderNotice.setVisibility(View.GONE);
        if (entity != null && entity.getNum() > 0) {
            llOrderNotice.setVisibility(View.VISIBLE);
            String notice = "您有" + entity.getNum() + "个待支付尾款的课程再不支付就要过期了！";
            SpannableString spannableString = new SpannableString(notice);
            int indexOf = notice.indexOf("个");
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorFF3A3A)), 2, indexOf + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderNotifyContent.setText(spannableString);
            orderNotifyContent.setSelected(true);
        }
    }

    @Override
    public void getAuditionSuccess(BaseGsonBean bean) {
        if (bean.getErrno() == 200) {
            Intent intent = new Intent(this, TestVideoPlayActivity.class);
            intent.putExtra("course_real_id", courseID);
            intent.putExtra("ID_COURSE", vCourseID);
            intent.putExtra("TITLE_COURSE", "");
            intent.putExtra("LESSON_ID", lessonId);
            intent.putExtra("AUTO_PLAY", true);
            startActivity(intent);
        } else {
            ToastUtils.showShort(bean.getMsg());
        }
    }

    @Override
    public void getAuditionFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getBlessSuccess(BaseGsonBean bean) {
        if (bean.getCode() == 200) {
            taskStatus.setText("任务完成");
        } else {
            ToastUtils.showShort(bean.getMsg());
        }
    }

    @Override
    public void getBlessFail(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Static with a WeakReference, so queued messages do not keep the activity alive. One handler
     * serves both the bargain countdowns (what 32 and 33, drawn into the views from
     * setCountDownViews) and the task timer (what 1111, which reaches the activity through the
     * reference).
     */
    private static class MyHandler extends Handler {
        private final WeakReference<CourseDetailV33Activity> mActivity;
        private TextView tv1,tv2,tv3;

        public MyHandler(CourseDetailV33Activity activity) {
            mActivity = new WeakReference<CourseDetailV33Activity>(activity);
        }

        /**
         * The three views are stored on the handler, so switching countdown style means setting
         * new views before the next message.
         */
        public void setCountDownViews(TextView tv1, TextView tv2, TextView tv3){
            this.tv1 = tv1;
            this.tv2 = tv2;
            this.tv3 = tv3;
        }

        public void setBargainPayViews(LinearLayout llBargainWant,LinearLayout llBargain){
            this.llBargainWant = llBargainWant;
            this.llBargain = llBargain;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg!=null){
                if (msg.what==32||msg.what==33){
                    Bundle bundle = msg.getData();
                    int courseId = bundle.getInt("course_id");
                    int down_time = bundle.getInt("down_time");
                    boolean isBargain = bundle.getBoolean("is_bargain",false);
                    getTime(down_time,courseId,isBargain);
                }else if (msg.what==1111)
                {   if (mActivity.get()!=null){
                    int i=(int)msg.obj;

                    if (i==0) {
                        MyHandler.this.removeMessages(1111);
                        mActivity.get().getBeless();
                        return;

                    }
                    mActivity.get().taskStatus.setText(i+"s");
                    int down_time=(--i);

                    Message dseg=new Message();
                    dseg.what=1111;
                    dseg.obj=down_time;
                    MyHandler.this.sendMessageDelayed(dseg, DELAYED_TIME);

                }

                }
            }
        }

        private LinearLayout llBargainWant,llBargain;
        /**
         * 砍价倒计时显示时、分、秒，否则显示天、时、分
         */
        private void getTime(int down_time,int courseId,boolean isBargain) {
            String dyIforH = null,hIforM,mIforS,sIforM = null;
            if (isBargain){
                int h = down_time / 3600;
                StringBuilder sb2 = new StringBuilder();
                if (h>9){
                    sb2.append(h);
                }else {
                    sb2.append("0").append(h);
                }
                hIforM = sb2.toString();

                int m = down_time % 3600/60;
                StringBuilder sb3 = new StringBuilder();
                if (m>9){
                    sb3.append(m);
                }else {
                    sb3.append("0").append(m);
                }

                mIforS = sb3.toString();

                int s = (down_time % 3600) %60;
                StringBuilder sb4 = new StringBuilder();
                if (s>9){
                    sb4.append(s);
                }else {
                    sb4.append("0").append(s);
                }

                sIforM = sb4.toString();
            }else {
                int d = down_time / 86400;
                StringBuilder sb1 = new StringBuilder();
                if (d>9){
                    sb1.append(d);
                }else {
                    sb1.append("0").append(d);
                }
                dyIforH = sb1.toString();

                int h = down_time % 86400 / 3600;
                StringBuilder sb2 = new StringBuilder();
                if (h>9){
                    sb2.append(h);
                }else {
                    sb2.append("0").append(h);
                }
                hIforM = sb2.toString();

                int m = (down_time % 86400) % 3600/60;
                StringBuilder sb3 = new StringBuilder();
                if (m>9){
                    sb3.append(m);
                }else {
                    sb3.append("0").append(m);
                }

                mIforS = sb3.toString();
            }
            tv1.setText(isBargain?hIforM:dyIforH);
            tv2.setText(isBargain?mIforS:hIforM);
            tv3.setText(isBargain?sIforM:mIforS);

            // At zero or below the chain stops: bargain mode reloads the course detail, day mode
            // shows the start panel and hides the in-progress panel.
            if (down_time <= 0) {
                if (this != null) {
                    this.removeCallbacksAndMessages(null);
                    if (isBargain){
                        if (mActivity.get()!=null){
                            mActivity.get().presenter.getCourseDetail(courseId);
                        }
                    }else {
                        if (llBargainWant!=null){
                            llBargainWant.setVisibility(View.VISIBLE);
                        }
                        if (llBargain!=null){
                            llBargain.setVisibility(View.GONE);
                        }
                    }

                }
                return;
            }
            // Reschedules one second later with one second less, rebuilding the same bundle keys.
            int msgdown_time = down_time - 1;
            Message smg = new Message();
            if (isBargain){
                smg.what=32;
            }else {
                smg.what=33;
            }
            Bundle bundle1 = new Bundle();
            bundle1.putInt("course_id",courseId);
            bundle1.putInt("down_time",msgdown_time);
            bundle1.putBoolean("is_bargain",isBargain);
            smg.setData(bundle1);
            this.sendMessageDelayed(smg, DELAYED_TIME);
        }

    }

    /**
     * Created at field initialisation, before initView and before setBargainData first uses it.
     */
    private MyHandler myHandler = new MyHandler(this);

    @BindView(R.id.anniversary_bg)
    ImageView anniversaryBg;
    @BindView(R.id.anniversary_type)
    ImageView anniversaryType;
    @BindView(R.id.deposit_content)
    TextView depositContent;
    @BindView(R.id.tv_deposit_timeslot)
    TextView tvDepositTimeSlot;
    @BindView(R.id.tv_tail_timeslot)
    TextView tvTailTimeSlot;
    @BindView(R.id.tv_deposit_btn)
    TextView tvDepositBtn;
    @BindView(R.id.ll_pay_deposit)
    LinearLayout llPayDeposit;
    @BindView(R.id.rl_anniversary)
    RelativeLayout rlAnniversary;
    @BindView(R.id.ll_anniversary)
    LinearLayout llAnniversary;
    @BindView(R.id.ll_eleven_task)
    LinearLayout llElevenTask;
    @BindView(R.id.task_status)
    TextView taskStatus;
    @BindView(R.id.ll_order_notice)
    LinearLayout llOrderNotice;
    @BindView(R.id.order_notify_content)
    TextView orderNotifyContent;
    @BindView(R.id.order_notify_see)
    TextView orderNotifySee;
    @BindView(R.id.order_notify_close)
    ImageView orderNotifyClose;
    /**
     * Set by bargainSuccess and reset by getBargainInfo, bargianFail and getBargainInfoFail; only
     * while it is true does getBargainInfo open a follow-up dialog.
     */
    private boolean isLocalBargain = false;
    /**
     * Request code for the single-video sign-up, matched in onActivityResult together with result
     * code 820.
     */
    public static final int REQ_SINGLE = 819;

    @Override
    public void openWechat(String msg) {
    }

    @Override
    public void closeCopy() {
    }

    @Override
    public void clickGetMoreReword() {
    }

    @Override
    public void clickSplitePacket() {
    }

    @Override
    public void checkPacketFail(int errno) {
    }

    public void showOverTime(){
    }

    @Override
    public void splitPacketSuccess(PacketSplit info) {
    }

    @Override
    public void splitPacketFail(String msg){
    }

    /**
     * showButtonType has branches for Buy, the two Normal types, End, the two SmallGroup types,
     * Bargain, Job_class, Pay_deposit and AI_practice; the BigGroup values have no branch, so
     * passing one leaves every bottom button hidden after the reset.
     */
    enum ButtonType {
        Buy,
        Normal_InCart_NotBuy,
        NORMAL_NoCart_NotBuy,
        End,
        BigGroup_InCart_NotJoin,
        BigGroup_NoCart_NotJoin,
        BigGroup_InCart_Join,
        getBigGroup_NoCart_Join,
        SmallGroup_NotJoin,
        SmallGroup_Join,
        Bargain,
        Job_class,
        Pay_deposit,
        AI_practice
    }

}
