/*
 * Connects the course detail activity to the views in its layout. Each view is looked up by
 * resource id under a root view and stored in one of the activity's fields, and taps on some of
 * the views are sent to the activity's onClick or onViewClicked. The constructor does all lookups
 * and wiring in one pass, in the order written. Every lookup is required, so one missing id or
 * wrong widget type throws and stops construction partway. Views that get a listener are also kept
 * in this object's own fields. unbind later detaches those listeners and sets the activity fields
 * back to null, and it may be called only once.
 */
package com.ellevo.julyonline.mvp.coursedetail.v33;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseDivider;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.tag.TagView;
import com.ellevo.julyonline.mvp.coursedetail.V31.DanMuLayout;
import com.ellevo.julyonline.mvp.coursedetail.V31.view.CountDownView;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One instance serves one binding of one activity. It lives from the constructor until unbind, and
 * the null check on target stops it from being used again.
 */
public class CourseDetailV33Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind and null afterwards. unbind reads this field to tell
   * whether the bindings were already cleared.
   */
  private CourseDetailV33Activity target;

  /**
   * Each field of this kind holds one view that got a click listener in the constructor. The field
   * exists only so unbind can remove that listener. These fields are never null between a
   * completed constructor and unbind, which is why unbind does not check them before calling
   * setOnClickListener(null).
   */
  private View ibBackView;

  private View shopCartView;

  private View shareNormalView;

  private View distGetView;

  private View tvBargainWantView;

  private View tvBargainNumberView;

  private View bargainAgainListView;

  private View bargainStatusView;

  private View llBargainPayView;

  private View distMoreListView;

  private View shareGetEnvelopeView;

  private View orderNotifySeeView;

  private View orderNotifyCloseView;

  private View llPayDepositView;

  private View llAIPracticeView;

  private View llDistMoreView;

  private View studyStartView;

  private View btnJoingroupView;

  private View gotocartView;

  private View add2cartView;

  private View qqConsultView;

  private View buyNowView;

  private View llBuyRedirectView;

  private View llSmallJoinView;

  private View fillQqConsultView;

  private View inviteFriendView;

  /**
   * Unlike the other listener fields, this view has no matching field on the activity. This
   * reference and its listener are the only trace of the binding here.
   */
  private View lookMoreServiceView;

  /**
   * Uses the activity's window decor view as the search root. The activity's content must already
   * be in place, for example after setContentView in onCreate. Otherwise the first required lookup
   * finds nothing and throws.
   */
  @UiThread
  public CourseDetailV33Activity_ViewBinding(CourseDetailV33Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source only needs to be an ancestor of every id bound below, because each lookup searches
   * source's view tree. target is final so the anonymous listeners created below can capture it.
   */
  @UiThread
  public CourseDetailV33Activity_ViewBinding(final CourseDetailV33Activity target, View source) {
    // Stored before any lookup runs. If a later lookup throws, the constructor never returns, so
    // no Unbinder exists to call, and the activity fields assigned up to that point stay set.
    this.target = target;

    // One scratch variable is reused for each clickable view: look it up, cast it into the
    // activity field, remember it here, then attach the listener.
    View view;
    // findRequiredView throws when the id is absent from source's tree. The description string
    // only builds that error message, so it names the field and method that could not be bound.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    // castView checks the found view against ImageButton and throws with a similar message on a
    // mismatch. Changing the widget type in the layout without changing the field type therefore
    // fails here, at binding time, instead of at first use.
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    // Kept separately from target.ib_back because unbind sets the activity fields to null before
    // it removes listeners. This reference is still needed at that point.
    ibBackView = view;
    // The debouncing listener drops repeat taps that arrive too close together, so one quick
    // double tap does not run the handler twice. Each anonymous listener holds a reference to
    // target until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every view wired to onClick calls the same handler and passes the tapped view. That view
        // is the only thing the handler receives to tell which control fired.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopCart, "field 'shopCart' and method 'onClick'");
    target.shopCart = Utils.castView(view, R.id.shopCart, "field 'shopCart'", ImageView.class);
    shopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareNormal, "field 'shareNormal' and method 'onClick'");
    target.shareNormal = Utils.castView(view, R.id.shareNormal, "field 'shareNormal'", ImageView.class);
    shareNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call. It throws for a
    // missing id or wrong type, just as the two-step path above does.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.courseCover = Utils.findRequiredViewAsType(source, R.id.course_cover, "field 'courseCover'", RoundedImageView.class);
    target.course_title = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'course_title'", TextView.class);
    target.ll_description = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'll_description'", LinearLayout.class);
    target.course_description = Utils.findRequiredViewAsType(source, R.id.course_description, "field 'course_description'", TextView.class);
    target.tv_groupCount = Utils.findRequiredViewAsType(source, R.id.tv_groupCount, "field 'tv_groupCount'", TextView.class);
    target.price_now = Utils.findRequiredViewAsType(source, R.id.price_now, "field 'price_now'", TextView.class);
    target.price_primary = Utils.findRequiredViewAsType(source, R.id.price_primary, "field 'price_primary'", TextView.class);
    target.ll_qq_uid = Utils.findRequiredViewAsType(source, R.id.ll_qq_uid, "field 'll_qq_uid'", LinearLayout.class);
    target.course_qq_group = Utils.findRequiredViewAsType(source, R.id.course_qq_group, "field 'course_qq_group'", TextView.class);
    target.user_uid = Utils.findRequiredViewAsType(source, R.id.user_uid, "field 'user_uid'", TextView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tagView, "field 'tagView'", TagView.class);
    target.rl_isDist = Utils.findRequiredViewAsType(source, R.id.rl_isDist, "field 'rl_isDist'", RelativeLayout.class);
    target.tv_dist = Utils.findRequiredViewAsType(source, R.id.tv_dist, "field 'tv_dist'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dist_get, "field 'dist_get' and method 'onClick'");
    target.dist_get = Utils.castView(view, R.id.dist_get, "field 'dist_get'", TextView.class);
    distGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_join_group = Utils.findRequiredViewAsType(source, R.id.ll_join_group, "field 'll_join_group'", LinearLayout.class);
    // The field name and the resource id differ here: the field is recyclerGroup and the id is
    // recyclerview. The error text quotes the field name, so a failure message will not match the
    // id in the layout.
    target.recyclerGroup = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerGroup'", RecyclerView.class);
    target.count_down_view = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'count_down_view'", CountDownView.class);
    // SmallGroupQueueView has no import, so the compiler resolves it from this class's own
    // package.
    target.smallgroupQueueView = Utils.findRequiredViewAsType(source, R.id.smallgroupQueueView, "field 'smallgroupQueueView'", SmallGroupQueueView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.bottomToolBar = Utils.findRequiredViewAsType(source, R.id.bottomToolBar, "field 'bottomToolBar'", LinearLayout.class);
    target.llDanMu = Utils.findRequiredViewAsType(source, R.id.llDanMu, "field 'llDanMu'", DanMuLayout.class);
    // Another field whose id does not match its name: relativeLayout is bound from
    // rl_course_false. A search for the field name will not find the layout id.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_course_false, "field 'relativeLayout'", RelativeLayout.class);
    target.numberGetBargain = Utils.findRequiredViewAsType(source, R.id.number_get_bargain, "field 'numberGetBargain'", TextView.class);
    // This is the first view routed to onViewClicked instead of onClick. The views with ids
    // tv_bargain_want, tv_bargain_number, bargain_again_list and bargain_status all go to
    // onViewClicked. The nearby ll_bargain_pay goes to onClick, so bargain-related taps are split
    // between two handlers.
    view = Utils.findRequiredView(source, R.id.tv_bargain_want, "field 'tvBargainWant' and method 'onViewClicked'");
    target.tvBargainWant = Utils.castView(view, R.id.tv_bargain_want, "field 'tvBargainWant'", TextView.class);
    tvBargainWantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked receives the tapped view, just as onClick does. The activity must provide
        // both methods, because both are called directly through target.
        target.onViewClicked(p0);
      }
    });
    target.llBargainWant = Utils.findRequiredViewAsType(source, R.id.ll_bargain_want, "field 'llBargainWant'", LinearLayout.class);
    target.bargainPriceAlready = Utils.findRequiredViewAsType(source, R.id.bargain_price_already, "field 'bargainPriceAlready'", TextView.class);
    target.tvBargainHour = Utils.findRequiredViewAsType(source, R.id.tv_bargain_hour, "field 'tvBargainHour'", TextView.class);
    target.tvBargainMinute = Utils.findRequiredViewAsType(source, R.id.tv_bargain_minute, "field 'tvBargainMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bargain_number, "field 'tvBargainNumber' and method 'onViewClicked'");
    target.tvBargainNumber = Utils.castView(view, R.id.tv_bargain_number, "field 'tvBargainNumber'", TextView.class);
    tvBargainNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBargainAuthor = Utils.findRequiredViewAsType(source, R.id.iv_bargain_author, "field 'ivBargainAuthor'", ImageView.class);
    target.bargainCourseName = Utils.findRequiredViewAsType(source, R.id.bargain_course_name, "field 'bargainCourseName'", TextView.class);
    target.tvBargainPrice = Utils.findRequiredViewAsType(source, R.id.tv_bargain_price, "field 'tvBargainPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bargain_again_list, "field 'bargainAgainList' and method 'onViewClicked'");
    target.bargainAgainList = Utils.castView(view, R.id.bargain_again_list, "field 'bargainAgainList'", TextView.class);
    bargainAgainListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bargainStatusHint = Utils.findRequiredViewAsType(source, R.id.bargain_status_hint, "field 'bargainStatusHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bargain_status, "field 'bargainStatus' and method 'onViewClicked'");
    target.bargainStatus = Utils.castView(view, R.id.bargain_status, "field 'bargainStatus'", TextView.class);
    bargainStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBargainProcess = Utils.findRequiredViewAsType(source, R.id.ll_bargain_process, "field 'llBargainProcess'", LinearLayout.class);
    target.bargainDayAlready = Utils.findRequiredViewAsType(source, R.id.bargain_day_already, "field 'bargainDayAlready'", TextView.class);
    target.bargainHourAlready = Utils.findRequiredViewAsType(source, R.id.bargain_hour_already, "field 'bargainHourAlready'", TextView.class);
    target.bargainMinuteAlready = Utils.findRequiredViewAsType(source, R.id.bargain_minute_already, "field 'bargainMinuteAlready'", TextView.class);
    target.llBargainAlready = Utils.findRequiredViewAsType(source, R.id.ll_bargain_already, "field 'llBargainAlready'", LinearLayout.class);
    target.llBargain = Utils.findRequiredViewAsType(source, R.id.ll_bargain, "field 'llBargain'", LinearLayout.class);
    target.llBargainView = Utils.findRequiredViewAsType(source, R.id.ll_bargain_view, "field 'llBargainView'", LinearLayout.class);
    target.bargainEnd = Utils.findRequiredViewAsType(source, R.id.bargain_end, "field 'bargainEnd'", TextView.class);
    target.llBargainTime = Utils.findRequiredViewAsType(source, R.id.ll_bargain_time, "field 'llBargainTime'", LinearLayout.class);
    target.llBargainTools = Utils.findRequiredViewAsType(source, R.id.ll_bargain_tools, "field 'llBargainTools'", LinearLayout.class);
    // Although it belongs with the bargain views, this pay row is handled by onClick, not
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_bargain_pay, "field 'llBargainPay' and method 'onClick'");
    target.llBargainPay = Utils.castView(view, R.id.ll_bargain_pay, "field 'llBargainPay'", LinearLayout.class);
    llBargainPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBargainPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_bargain_pay_price, "field 'tvBargainPayPrice'", TextView.class);
    target.tvBargainBottomWant = Utils.findRequiredViewAsType(source, R.id.tv_bargain_bottom_want, "field 'tvBargainBottomWant'", TextView.class);
    // Bound as a plain View with no cast. Any widget type at view_tools satisfies this line, but
    // its presence is still required.
    target.viewTools = Utils.findRequiredView(source, R.id.view_tools, "field 'viewTools'");
    target.tvBargainBottomGopay = Utils.findRequiredViewAsType(source, R.id.tv_bargain_bottom_gopay, "field 'tvBargainBottomGopay'", TextView.class);
    target.distFirstImg = Utils.findRequiredViewAsType(source, R.id.dist_first_img, "field 'distFirstImg'", CircleImageView.class);
    target.distFirstPrice = Utils.findRequiredViewAsType(source, R.id.dist_first_price, "field 'distFirstPrice'", TextView.class);
    target.distSecondImg = Utils.findRequiredViewAsType(source, R.id.dist_second_img, "field 'distSecondImg'", CircleImageView.class);
    target.distSecondPrice = Utils.findRequiredViewAsType(source, R.id.dist_second_price, "field 'distSecondPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dist_more_list, "field 'distMoreList' and method 'onClick'");
    target.distMoreList = Utils.castView(view, R.id.dist_more_list, "field 'distMoreList'", ImageView.class);
    distMoreListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRedEnvelope = Utils.findRequiredViewAsType(source, R.id.ll_red_envelopes, "field 'llRedEnvelope'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.share_get_envelope, "field 'shareGetEnvelope' and method 'onClick'");
    target.shareGetEnvelope = Utils.castView(view, R.id.share_get_envelope, "field 'shareGetEnvelope'", TextView.class);
    shareGetEnvelopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderNotifyContent = Utils.findRequiredViewAsType(source, R.id.order_notify_content, "field 'orderNotifyContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_notify_see, "field 'orderNotifySee' and method 'onClick'");
    target.orderNotifySee = Utils.castView(view, R.id.order_notify_see, "field 'orderNotifySee'", TextView.class);
    orderNotifySeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_notify_close, "field 'orderNotifyClose' and method 'onClick'");
    target.orderNotifyClose = Utils.castView(view, R.id.order_notify_close, "field 'orderNotifyClose'", ImageView.class);
    orderNotifyCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOrderNotice = Utils.findRequiredViewAsType(source, R.id.ll_order_notice, "field 'llOrderNotice'", LinearLayout.class);
    target.depositContent = Utils.findRequiredViewAsType(source, R.id.deposit_content, "field 'depositContent'", TextView.class);
    target.tvLowPriceLeft = Utils.findRequiredViewAsType(source, R.id.tv_low_price_left, "field 'tvLowPriceLeft'", TextView.class);
    target.tvLowPrice = Utils.findRequiredViewAsType(source, R.id.tv_low_price, "field 'tvLowPrice'", TextView.class);
    target.llAnniversary = Utils.findRequiredViewAsType(source, R.id.ll_anniversary, "field 'llAnniversary'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_deposit, "field 'llPayDeposit' and method 'onClick'");
    target.llPayDeposit = Utils.castView(view, R.id.ll_pay_deposit, "field 'llPayDeposit'", LinearLayout.class);
    llPayDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDepositBtn = Utils.findRequiredViewAsType(source, R.id.tv_deposit_btn, "field 'tvDepositBtn'", TextView.class);
    target.tvDepositTimeSlot = Utils.findRequiredViewAsType(source, R.id.tv_deposit_timeslot, "field 'tvDepositTimeSlot'", TextView.class);
    target.tvTailTimeSlot = Utils.findRequiredViewAsType(source, R.id.tv_tail_timeslot, "field 'tvTailTimeSlot'", TextView.class);
    target.rlAnniversary = Utils.findRequiredViewAsType(source, R.id.rl_anniversary, "field 'rlAnniversary'", RelativeLayout.class);
    target.tvHighestCoupon = Utils.findRequiredViewAsType(source, R.id.tv_highest_coupon, "field 'tvHighestCoupon'", TextView.class);
    target.tvDepositDeduction = Utils.findRequiredViewAsType(source, R.id.tv_deposit_deduction, "field 'tvDepositDeduction'", TextView.class);
    target.tvCashBack = Utils.findRequiredViewAsType(source, R.id.tv_cash_back, "field 'tvCashBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ai_practice, "field 'llAIPractice' and method 'onClick'");
    target.llAIPractice = Utils.castView(view, R.id.ll_ai_practice, "field 'llAIPractice'", LinearLayout.class);
    llAIPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.practiceStatus = Utils.findRequiredViewAsType(source, R.id.practice_status, "field 'practiceStatus'", TextView.class);
    target.llAIGroup = Utils.findRequiredViewAsType(source, R.id.ll_ai_group, "field 'llAIGroup'", LinearLayout.class);
    target.aiWX = Utils.findRequiredViewAsType(source, R.id.ai_wx, "field 'aiWX'", TextView.class);
    target.aiUserUid = Utils.findRequiredViewAsType(source, R.id.ai_user_uid, "field 'aiUserUid'", TextView.class);
    target.aiCourseDescription = Utils.findRequiredViewAsType(source, R.id.ai_course_description, "field 'aiCourseDescription'", TextView.class);
    target.tvUnreadCart = Utils.findRequiredViewAsType(source, R.id.tv_unread_cart, "field 'tvUnreadCart'", TextView.class);
    target.serviceContent = Utils.findRequiredViewAsType(source, R.id.service_content, "field 'serviceContent'", TextView.class);
    // The two divider fields use the project's BaseDivider type, so the layout must declare that
    // exact class, or a subclass, at these ids.
    target.distDivider = Utils.findRequiredViewAsType(source, R.id.dist_divider, "field 'distDivider'", BaseDivider.class);
    target.listenFlag = Utils.findRequiredViewAsType(source, R.id.listen_flag, "field 'listenFlag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dist_more, "field 'llDistMore' and method 'onClick'");
    target.llDistMore = Utils.castView(view, R.id.ll_dist_more, "field 'llDistMore'", LinearLayout.class);
    llDistMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.redPacketDivider = Utils.findRequiredViewAsType(source, R.id.red_packet_divider, "field 'redPacketDivider'", BaseDivider.class);
    target.courseGroupType = Utils.findRequiredViewAsType(source, R.id.course_group_type, "field 'courseGroupType'", TextView.class);
    target.aiContactType = Utils.findRequiredViewAsType(source, R.id.ai_contact_type, "field 'aiContactType'", TextView.class);
    target.llElevenTask = Utils.findRequiredViewAsType(source, R.id.ll_eleven_task, "field 'llElevenTask'", LinearLayout.class);
    target.taskStatus = Utils.findRequiredViewAsType(source, R.id.task_status, "field 'taskStatus'", TextView.class);
    target.anniversaryBg = Utils.findRequiredViewAsType(source, R.id.anniversary_bg, "field 'anniversaryBg'", ImageView.class);
    target.anniversaryType = Utils.findRequiredViewAsType(source, R.id.anniversary_type, "field 'anniversaryType'", ImageView.class);
    target.baomingEnd = Utils.findRequiredViewAsType(source, R.id.baomingEnd, "field 'baomingEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.studyStart, "field 'studyStart' and method 'onClick'");
    target.studyStart = Utils.castView(view, R.id.studyStart, "field 'studyStart'", TextView.class);
    studyStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_joingroup, "field 'btn_joingroup' and method 'onClick'");
    target.btn_joingroup = Utils.castView(view, R.id.btn_joingroup, "field 'btn_joingroup'", TextView.class);
    btnJoingroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gotocart, "field 'gotocart' and method 'onClick'");
    target.gotocart = Utils.castView(view, R.id.gotocart, "field 'gotocart'", TextView.class);
    gotocartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add2cart, "field 'add2cart' and method 'onClick'");
    target.add2cart = Utils.castView(view, R.id.add2cart, "field 'add2cart'", TextView.class);
    add2cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_consult, "field 'qq_consult' and method 'onClick'");
    target.qq_consult = Utils.castView(view, R.id.qq_consult, "field 'qq_consult'", TextView.class);
    qqConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buyNow, "field 'buyNow' and method 'onClick'");
    target.buyNow = Utils.castView(view, R.id.buyNow, "field 'buyNow'", TextView.class);
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buyRedirect, "field 'll_buyRedirect' and method 'onClick'");
    target.ll_buyRedirect = Utils.castView(view, R.id.ll_buyRedirect, "field 'll_buyRedirect'", LinearLayout.class);
    llBuyRedirectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_buyRedirect = Utils.findRequiredViewAsType(source, R.id.tv_buyRedirect, "field 'tv_buyRedirect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_small_join, "field 'll_small_join' and method 'onClick'");
    target.ll_small_join = Utils.castView(view, R.id.ll_small_join, "field 'll_small_join'", LinearLayout.class);
    llSmallJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_small_join = Utils.findRequiredViewAsType(source, R.id.tv_small_join, "field 'tv_small_join'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fill_qq_consult, "field 'fill_qq_consult' and method 'onClick'");
    target.fill_qq_consult = Utils.castView(view, R.id.fill_qq_consult, "field 'fill_qq_consult'", LinearLayout.class);
    fillQqConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteFriend, "field 'inviteFriend' and method 'onClick'");
    // Cast to InviteCountTextView, which has no import and so comes from this class's own package.
    // The layout must use that class, or a subclass, at this id, or castView throws.
    target.inviteFriend = Utils.castView(view, R.id.inviteFriend, "field 'inviteFriend'", InviteCountTextView.class);
    inviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached here, with no activity field, so the description mentions only
    // the method. A missing look_more_service id still throws, like every other lookup.
    view = Utils.findRequiredView(source, R.id.look_more_service, "method 'onClick'");
    lookMoreServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must run at most once, on the UI thread. Code that overrides it must call this version, as the
   * CallSuper annotation requires, or the listeners and fields stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check, the clearing of this.target, and the field resets below
    // all use the same reference.
    CourseDetailV33Activity target = this.target;
    // A second call, or any call after the bindings were cleared, ends here with an
    // IllegalStateException, so callers must track whether they already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets. If unbind is reached again, it meets the guard above
    // instead of clearing fields a second time.
    this.target = null;

    // Sets every activity field the constructor assigned back to null, in the same order as the
    // constructor. After this, any activity code that touches these fields gets null and must not
    // assume the views are still bound.
    target.ib_back = null;
    target.shopCart = null;
    target.shareNormal = null;
    target.loadingLayout = null;
    target.scrollableLayout = null;
    target.courseCover = null;
    target.course_title = null;
    target.ll_description = null;
    target.course_description = null;
    target.tv_groupCount = null;
    target.price_now = null;
    target.price_primary = null;
    target.ll_qq_uid = null;
    target.course_qq_group = null;
    target.user_uid = null;
    target.tagView = null;
    target.rl_isDist = null;
    target.tv_dist = null;
    target.dist_get = null;
    target.ll_join_group = null;
    target.recyclerGroup = null;
    target.count_down_view = null;
    target.smallgroupQueueView = null;
    target.tab = null;
    target.viewpager = null;
    target.bottomToolBar = null;
    target.llDanMu = null;
    target.relativeLayout = null;
    target.numberGetBargain = null;
    target.tvBargainWant = null;
    target.llBargainWant = null;
    target.bargainPriceAlready = null;
    target.tvBargainHour = null;
    target.tvBargainMinute = null;
    target.tvSecond = null;
    target.tvBargainNumber = null;
    target.ivBargainAuthor = null;
    target.bargainCourseName = null;
    target.tvBargainPrice = null;
    target.bargainAgainList = null;
    target.bargainStatusHint = null;
    target.bargainStatus = null;
    target.llBargainProcess = null;
    target.bargainDayAlready = null;
    target.bargainHourAlready = null;
    target.bargainMinuteAlready = null;
    target.llBargainAlready = null;
    target.llBargain = null;
    target.llBargainView = null;
    target.bargainEnd = null;
    target.llBargainTime = null;
    target.llBargainTools = null;
    target.llBargainPay = null;
    target.tvBargainPayPrice = null;
    target.tvBargainBottomWant = null;
    target.viewTools = null;
    target.tvBargainBottomGopay = null;
    target.distFirstImg = null;
    target.distFirstPrice = null;
    target.distSecondImg = null;
    target.distSecondPrice = null;
    target.distMoreList = null;
    target.llRedEnvelope = null;
    target.shareGetEnvelope = null;
    target.orderNotifyContent = null;
    target.orderNotifySee = null;
    target.orderNotifyClose = null;
    target.llOrderNotice = null;
    target.depositContent = null;
    target.tvLowPriceLeft = null;
    target.tvLowPrice = null;
    target.llAnniversary = null;
    target.llPayDeposit = null;
    target.tvDepositBtn = null;
    target.tvDepositTimeSlot = null;
    target.tvTailTimeSlot = null;
    target.rlAnniversary = null;
    target.tvHighestCoupon = null;
    target.tvDepositDeduction = null;
    target.tvCashBack = null;
    target.llAIPractice = null;
    target.practiceStatus = null;
    target.llAIGroup = null;
    target.aiWX = null;
    target.aiUserUid = null;
    target.aiCourseDescription = null;
    target.tvUnreadCart = null;
    target.serviceContent = null;
    target.distDivider = null;
    target.listenFlag = null;
    target.llDistMore = null;
    target.redPacketDivider = null;
    target.courseGroupType = null;
    target.aiContactType = null;
    target.llElevenTask = null;
    target.taskStatus = null;
    target.anniversaryBg = null;
    target.anniversaryType = null;
    target.baomingEnd = null;
    target.studyStart = null;
    target.btn_joingroup = null;
    target.gotocart = null;
    target.add2cart = null;
    target.qq_consult = null;
    target.buyNow = null;
    target.ll_buyRedirect = null;
    target.tv_buyRedirect = null;
    target.ll_small_join = null;
    target.tv_small_join = null;
    target.fill_qq_consult = null;
    // The look_more_service view has no activity field, so there is nothing to null for it here.
    // Only its listener is removed below.
    target.inviteFriend = null;

    // Removing each listener drops the views' references to the anonymous handlers, and through
    // them to the activity. The activity's fields are already null at this point, which is why the
    // separately stored view references are used.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    shopCartView.setOnClickListener(null);
    shopCartView = null;
    shareNormalView.setOnClickListener(null);
    shareNormalView = null;
    distGetView.setOnClickListener(null);
    distGetView = null;
    tvBargainWantView.setOnClickListener(null);
    tvBargainWantView = null;
    tvBargainNumberView.setOnClickListener(null);
    tvBargainNumberView = null;
    bargainAgainListView.setOnClickListener(null);
    bargainAgainListView = null;
    bargainStatusView.setOnClickListener(null);
    bargainStatusView = null;
    llBargainPayView.setOnClickListener(null);
    llBargainPayView = null;
    distMoreListView.setOnClickListener(null);
    distMoreListView = null;
    shareGetEnvelopeView.setOnClickListener(null);
    shareGetEnvelopeView = null;
    orderNotifySeeView.setOnClickListener(null);
    orderNotifySeeView = null;
    orderNotifyCloseView.setOnClickListener(null);
    orderNotifyCloseView = null;
    llPayDepositView.setOnClickListener(null);
    llPayDepositView = null;
    llAIPracticeView.setOnClickListener(null);
    llAIPracticeView = null;
    llDistMoreView.setOnClickListener(null);
    llDistMoreView = null;
    studyStartView.setOnClickListener(null);
    studyStartView = null;
    btnJoingroupView.setOnClickListener(null);
    btnJoingroupView = null;
    gotocartView.setOnClickListener(null);
    gotocartView = null;
    add2cartView.setOnClickListener(null);
    add2cartView = null;
    qqConsultView.setOnClickListener(null);
    qqConsultView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
    llBuyRedirectView.setOnClickListener(null);
    llBuyRedirectView = null;
    llSmallJoinView.setOnClickListener(null);
    llSmallJoinView = null;
    fillQqConsultView.setOnClickListener(null);
    fillQqConsultView = null;
    inviteFriendView.setOnClickListener(null);
    inviteFriendView = null;
    // This is the last stored view. After this line, this object holds no view, listener or
    // activity reference, and any further unbind call throws at the guard.
    lookMoreServiceView.setOnClickListener(null);
    lookMoreServiceView = null;
  }
}
