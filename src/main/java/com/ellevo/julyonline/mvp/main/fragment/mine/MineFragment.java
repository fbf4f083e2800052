/*
 * Fills the personal page with the user's name, avatar and student number, badge counts for cart,
 * unpaid order, coupons and unread notices, and the account balance. It also routes taps to other
 * screens, sending signed-out users to login for the gated entries. Data comes back through the
 * presenter callbacks, plus a direct live-count request for the buy-record grid. Refreshes run
 * when the page becomes visible, on resume while visible, on login and logout broadcasts from
 * LoginObservable, and on event code 20. Cached badge data is drawn first at start-up, and the
 * presenter is created in initView, which the presenter calls elsewhere rely on.
 */
package com.ellevo.julyonline.mvp.main.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BadgeMyInfo;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LiveNum;
import com.ellevo.julyonline.api.retrofit.bean.UserInfoEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CartNumService;
import com.ellevo.julyonline.bean.gson.UserInfoBean;
import com.ellevo.julyonline.common.base.LazyFragment;
import com.ellevo.julyonline.common.notification.LoginObservable;
import com.ellevo.julyonline.common.notification.LoginObserver;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.utils.StringUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.minegrid.MineGridView;
import com.ellevo.julyonline.common.view.minegrid.MineGridView2;
import com.ellevo.julyonline.common.view.minegrid.OnMindGridClickListener;
import com.ellevo.julyonline.database.bean.PageFragmentData;
import com.ellevo.julyonline.database.dao.PageFragmentCacheDao;
import com.ellevo.julyonline.mvp.about.AboutActivity;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.mvp.buyrecord.BuyRecordActivity;
import com.ellevo.julyonline.mvp.coupon.my.MyCouponActivity;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.fenxiao.activity.AccountMoneyActivity;
import com.ellevo.julyonline.mvp.mycart.MyCartActivity;
import com.ellevo.julyonline.mvp.myorder.MyOrdersActivity;
import com.ellevo.julyonline.mvp.notificationmessage.NotificationMessageActivity;
import com.ellevo.julyonline.mvp.personaledit.PersonalEditActivity;
import com.ellevo.julyonline.mvp.setting.SettingActivity;
import com.ellevo.julyonline.mvp.suggest.SuggestActivity;
import com.tencent.bugly.crashreport.CrashReport;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 支持Fragment懒加载
 */
public class MineFragment extends LazyFragment implements MineContract.View, OnMindGridClickListener {

    @BindView(R.id.mine_message)
    ImageView mineMessage;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.tv_unread_order)
    TextView tvUnreadOrder;
    @BindView(R.id.mine_orders)
    TextView mineOrders;
    @BindView(R.id.tv_unread_cart)
    TextView tvUnreadCart;
    @BindView(R.id.mine_cart)
    TextView mineCart;
    @BindView(R.id.iv_top)
    Toolbar ivTop;
    @BindView(R.id.user_header)
    CircleImageView userHeader;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_uid)
    TextView userUid;
    @BindView(R.id.ll_unlogin)
    LinearLayout llUnlogin;
    @BindView(R.id.ll_default_money)
    LinearLayout llDefaultMoney;
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;
    @BindView(R.id.ll_login_view)
    LinearLayout llLoginView;
    /**
     * The grid whose live icon getLiveIconShow and getMyInfoFail toggle.
     */
    @BindView(R.id.buy_record)
    MineGridView2 buyRecord;
    /**
     * Its count text shows the usable coupon number from getMyInfoSuccess.
     */
    @BindView(R.id.coupon)
    MineGridView coupon;
    @BindView(R.id.mine_invite)
    MineGridView mineInvite;
    @BindView(R.id.mine_suggest)
    MineGridView mineSuggest;
    @BindView(R.id.about)
    MineGridView about;
    @BindView(R.id.setting)
    MineGridView setting;
    @BindView(R.id.tv_unread_msg)
    TextView tvUnreadMsg;

    /**
     * Created in initView; null before that, which is why onReceiveEvent checks it.
     */
    private MinePresenter presenter;
    /**
     * The latest user info from the server, wrapped and stored back into MyTokenKeeper in
     * getUserInfoSuccess.
     */
    private UserInfoEntity infoEntity;
    /**
     * Set when cached badge JSON was rendered at start-up; while logged in, it makes getMyInfoFail
     * return early so the cached counts are not wiped by a failed fetch.
     */
    private boolean isHasCache;
    private ConnectivityManager connectivityManager;

    /**
     * Records visibility for onResume, then refreshes the badge number; account requests run only
     * for a logged-in user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            presenter.getBadgeNum();
            if(MyTokenKeeper.isLogin()){
                presenter.getMyInfo();
                presenter.getLoginMsg();
            }
        }else{
            isVisible = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the fetches only if the page was last reported visible, so a page that is
        // resumed but not shown sends no requests.
        if (isVisible) {
            presenter.getBadgeNum();
            if(MyTokenKeeper.isLogin()){
                presenter.getMyInfo();
                presenter.getLoginMsg();
            }
        }
    }

    /**
     * Registered in onCreate and removed in onDestroy, so it lives as long as the fragment, not
     * its view.
     */
    private LoginObserver loginObserver = new LoginObserver() {

        @Override
        public void userLogOut() {
            super.userLogOut();
            // Resets the remembered last login in the "last_user_info" store: type -1 and empty
            // account, password and info.
            SPUtils.put("last_user_info", "last_login_type", -1);
            SPUtils.put("last_user_info", "last_user_account", "");
            SPUtils.put("last_user_info", "last_user_pwd", "");
            SPUtils.put("last_user_info", "last_login_info", "");
            refreshUI();
        }

        @Override
        public void userLogin() {
            super.userLogin();
            // refreshUI switches the layout and asks for login data first; badge info and the live
            // icon are then fetched for the new user.
            refreshUI();
            presenter.getMyInfo();
            getLiveIconShow();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginObservable.getInstances().addObserver(loginObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginObservable.getInstances().removeObserver(loginObserver);
        if (AppHelper.isLeakCanary()){
            App.getRefWather(getContext()).watch(this);
        }
    }

    /**
     * Written by setUserVisibleHint and read by onResume; starting false means onResume fetches
     * nothing until the page has been shown once.
     */
    private boolean isVisible = false;

    private void refreshUI() {
        // Both a token and a stored user bean are needed for the logged-in layout; otherwise the
        // login prompt is shown.
        if (MyTokenKeeper.isLogin() && MyTokenKeeper.getUserInfoBean() != null) {
            setting.setVisibility(View.VISIBLE);
            llLoginView.setVisibility(View.VISIBLE);
            llUnlogin.setVisibility(View.GONE);
            presenter.getLoginMsg();
        } else {
            setting.setVisibility(View.GONE);
            llUnlogin.setVisibility(View.VISIBLE);
            llLoginView.setVisibility(View.GONE);
            // Reuses getMyInfoFail to clear the badges and balance, but that returns early when a
            // cache was shown and the token is still present.
            this.getMyInfoFail();
        }
    }

    @Override
    public String getPVKey() {
        // The page-view key splits by login state at the moment it is asked.
        if (MyTokenKeeper.isLogin()) {
            return "MineLogin";
        } else {
            return "MineNotLogin";
        }
    }

    public MineFragment() {
    }

    @Override
    protected boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    public String getEventID() {
        return "Mine";
    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must come before the cache restore and refreshUI, since refreshUI calls
        // presenter.getLoginMsg.
        presenter = new MinePresenter(getActivity(), this);
        PageFragmentData data = PageFragmentCacheDao.getInstance().queryFragmentData(1);
        // A stored JSON string is parsed into BadgeMyInfo and drawn as if freshly fetched; a
        // missing row or empty string leaves isHasCache false.
        if (data != null && !TextUtils.isEmpty(data.getUserAccountData())) {
            isHasCache = true;
            getMyInfoSuccess(App.getGson().fromJson(data.getUserAccountData(), BadgeMyInfo.class));
        }
        connectivityManager = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Runs last so the visible layout matches the login state, whatever the cache drew.
        refreshUI();
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All six grids share one listener; onMineGridClick tells them apart by view id.
        buyRecord.setOnMindGridClickListener(this);
        coupon.setOnMindGridClickListener(this);
        mineInvite.setOnMindGridClickListener(this);
        mineSuggest.setOnMindGridClickListener(this);
        about.setOnMindGridClickListener(this);
        setting.setOnMindGridClickListener(this);
    }

    @Override
    public void onLogoutSuccess() {
        // Broadcasts logout; this fragment's own observer then clears the remembered login and
        // redraws.
        LoginObservable.getInstances().notifyUserLogOut();
    }

    @Override
    public void onLogoutError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getUserInfoSuccess(UserInfoEntity entity) {
        this.infoEntity = entity;
        try {
            // Caps the name at half the screen width, for example 540 px on a 1080 px wide screen.
            userName.setMaxWidth(MobileInfo.getScreenWidth() / 2);
            String avatar = entity.getAvatar_file();
            // The vip_coin value is loaded as an image into the vip badge.
            Glide.with(getActivity()).load(entity.getVip_coin()).into(ivVip);

            String userNameStr = "";
            if (!TextUtils.isEmpty(entity.getUser_name())) {
                userNameStr = entity.getUser_name();
            } else {
                userNameStr = MyTokenKeeper.getUserInfoBean().getData().getUser_name();
            }
            userName.setText("" + userNameStr);
            userUid.setText("学号：" + entity.getUid());

            Glide.with(getActivity())
                    .load(avatar)
                    .dontAnimate()
                    .into(userHeader);

            // Tapping the vip badge opens the course detail screen with a fixed course_id.
            ivVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), CourseDetailV33Activity.class);
                    intent.putExtra("course_id", 139);
                    startActivity(intent);
                }
            });

            // Wraps the fresh entity in a BaseGsonBean envelope before it is serialised and
            // stored.
            BaseGsonBean baseGsonBean = new BaseGsonBean(0, "ok", infoEntity);
            String gsonStr = App.getGson().toJson(baseGsonBean);
            //更新用户 info 信息
            MyTokenKeeper.refreshUserInfoBean(gsonStr);

        } catch (Exception e) {
            // Exceptions are reported to the crash service and not rethrown, so views not yet set
            // keep their old content.
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void getUserInfoFail(String msg) {
        try {
            // Falls back to the stored login bean when logged in; nothing changes if the bean or
            // its data is null, and a logged-out user gets the login prompt.
            if (MyTokenKeeper.isLogin()) {
                if (MyTokenKeeper.getUserInfoBean() != null && MyTokenKeeper.getUserInfoBean().getData() != null) {
                    UserInfoBean.DataBean dataBean = MyTokenKeeper.getUserInfoBean().getData();
                    userName.setMaxWidth(MobileInfo.getScreenWidth() / 2);
                    userName.setText(dataBean.getUser_name());
                    String avatar = dataBean.getAvatar_file();
                    Glide.with(getActivity())
                            .load(avatar)
                            .dontAnimate()
                            .into(userHeader);
                    Glide.with(getActivity()).load(dataBean.getVip_coin()).into(ivVip);
                    userUid.setText("学号：" + MyTokenKeeper.getUserInfoBean().getData().getUid());
                }
            } else {
                llUnlogin.setVisibility(View.VISIBLE);
                llLoginView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void getMyInfoSuccess(BadgeMyInfo info) {
        try {
            // The cart badge shows the raw count, for example 3 as "3", and hides at 0 or below.
            if (info.getCart_num() > 0) {
                tvUnreadCart.setVisibility(View.VISIBLE);
                tvUnreadCart.setText("" + info.getCart_num());
            } else {
                tvUnreadCart.setVisibility(View.GONE);
            }

            // The order dot shows no number and appears only when pay_status is exactly 1.
            if (info.getPay_status() == 1) {
                tvUnreadOrder.setVisibility(View.VISIBLE);
            } else {
                tvUnreadOrder.setVisibility(View.GONE);
            }

            // A zero coupon count hides the label.
            if (info.getCoupon_num() > 0) {
                coupon.getTextViewCount().setVisibility(View.VISIBLE);
                coupon.getTextViewCount().setTextColor(Color.parseColor("#0099FF"));
                coupon.getTextViewCount().setText(info.getCoupon_num() + "张优惠券可用");
            } else {
                coupon.getTextViewCount().setVisibility(View.GONE);
            }

            // The amount view is shown by default; the null-amount branch below switches back to
            // the default block.
            llDefaultMoney.setVisibility(View.GONE);
            tvAccountMoney.setVisibility(View.VISIBLE);

            if(info.getAccount_amount() !=null){
                // The amount arrives as a string and is parsed as a double; a parse failure is
                // caught by the handler at the end of the method.
                if(Double.parseDouble(info.getAccount_amount()) > 0){
                    int index1 = -1;
                    // For example, if doubleToString yields "12.50", totalMoney is "12.50元" and
                    // index1 is 2, so characters 0 to 2 get 69 px and 2 to 6 get 45 px.
                    String totalMoney = StringUtils.doubleToString(info.getAccount_amount())+"元";
                    if(totalMoney.contains(".")){
                        index1 = totalMoney.indexOf(".");
                    }

                    // integer part large, decimal part and unit small
                    if(index1 != -1){
                        SpannableString string = new SpannableString(totalMoney);
                        // AbsoluteSizeSpan with a single int argument takes its size in pixels.
                        AbsoluteSizeSpan ass_0 = new AbsoluteSizeSpan(69);
                        string.setSpan(ass_0, 0, index1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        AbsoluteSizeSpan ass_1 = new AbsoluteSizeSpan(45);
                        string.setSpan(ass_1, index1, totalMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvAccountMoney.setText(string);
                    }
                }else{
                    // Zero or negative amounts always show "0元": the digit at 69 px over chars 0
                    // to 1 and the unit at 45 px over chars 1 to 2.
                    SpannableString string = new SpannableString("0元");
                    AbsoluteSizeSpan ass_0 = new AbsoluteSizeSpan(69);
                    string.setSpan(ass_0, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan ass_1 = new AbsoluteSizeSpan(45);
                    string.setSpan(ass_1, 1, "0元".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvAccountMoney.setText(string);
                }
            }else{
                llDefaultMoney.setVisibility(View.VISIBLE);
                tvAccountMoney.setVisibility(View.GONE);
            }

            // The unread-notice badge shows the count and hides at 0 or below.
            if (info.getUnread_notice_num() > 0) {
                tvUnreadMsg.setVisibility(View.VISIBLE);
                tvUnreadMsg.setText("" + info.getUnread_notice_num());
            } else {
                tvUnreadMsg.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void getMyInfoFail() {
        // The early return keeps cached counts on screen for a logged-in user; otherwise every
        // badge, the coupon text and the live icon are hidden and the default money block comes
        // back.
        if (isHasCache && MyTokenKeeper.isLogin())
            return;
        try {
            tvUnreadMsg.setVisibility(View.GONE);
            tvUnreadCart.setVisibility(View.GONE);
            tvUnreadOrder.setVisibility(View.GONE);
            llDefaultMoney.setVisibility(View.VISIBLE);
            tvAccountMoney.setVisibility(View.GONE);
            coupon.getTextViewCount().setVisibility(View.GONE);
            buyRecord.setLiveIconVisibility(View.GONE);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void uiChange2Visible() {
        getLiveIconShow();
    }

    @Override
    public void uiChange2Invisible() {
    }

    public void getLiveIconShow() {
        // Returns when the grid view is not bound, which can happen when the login observer fires
        // without a view.
        if (buyRecord == null) {
            return;
        }
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CartNumService.class)
                .getliveNum()
                .compose(RetrofitUtils.<LiveNum>buildGsonSchedule())
                .subscribe(new RetrofitObserver<LiveNum>(getActivity()) {
                    @Override
                    public void onSuccess(LiveNum liveNum) {
                        // The icon shows only when at least one live item exists; a failed request
                        // is ignored, and the icon keeps its last state.
                        if (liveNum.getLiving_num() > 0) {
                            buyRecord.setLiveIconVisibility(View.VISIBLE);
                        } else {
                            buyRecord.setLiveIconVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {

                    }
                });

    }

    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);
        // Only event code 20 triggers a refetch, and only once initView has created the presenter.
        if (event.getCode() == 20 && presenter != null) {
            presenter.getMyInfo();
        }
    }

    @OnClick({R.id.ll_unlogin, R.id.mine_message, R.id.mine_cart, R.id.mine_orders, R.id.ll_account})
    public void onViewClicked(View view) {
        Intent intent;
        // Login is the default target; each gated entry checks login at tap time, while ll_unlogin
        // always opens login.
        Class<?> toActivity = LoginQuickActivity.class;
        switch (view.getId()) {
            case R.id.mine_message:
                toActivity = MyTokenKeeper.isLogin() ? NotificationMessageActivity.class : LoginQuickActivity.class;
                break;
            case R.id.ll_account:
                toActivity = MyTokenKeeper.isLogin() ? AccountMoneyActivity.class : LoginQuickActivity.class;
                break;
            case R.id.mine_orders:
                toActivity = MyTokenKeeper.isLogin() ? MyOrdersActivity.class : LoginQuickActivity.class;
                break;
            case R.id.mine_cart:
                toActivity = MyTokenKeeper.isLogin() ? MyCartActivity.class : LoginQuickActivity.class;
                break;
            case R.id.ll_unlogin:
                toActivity = LoginQuickActivity.class;
                break;
        }
        intent = new Intent(getActivity(), toActivity);
        startActivity(intent);
    }

    /**
     * The avatar, name and student number all open the same profile edit screen.
     */
    @OnClick(R.id.user_header)
    public void updateUserHeader() {
        PersonalEditActivity.show(getActivity());
    }

    @OnClick(R.id.user_name)
    public void updateUserName() {
        PersonalEditActivity.show(getActivity());
    }

    @OnClick(R.id.user_uid)
    public void updateUserMsg() {
        PersonalEditActivity.show(getActivity());
    }

    @Override
    public void onMineGridClick(View container) {
        Intent intent;
        // Suggest, about and setting open without a login check, buy record and coupon are gated,
        // and ids without a case, such as mine_invite, keep the default login target.
        Class<?> toActivity = LoginQuickActivity.class;
        switch (container.getId()) {
            case R.id.buy_record:
                toActivity = MyTokenKeeper.isLogin() ? BuyRecordActivity.class : LoginQuickActivity.class;
                break;
            case R.id.coupon:
                toActivity = MyTokenKeeper.isLogin() ? MyCouponActivity.class : LoginQuickActivity.class;
                break;
            case R.id.mine_suggest:
                toActivity = SuggestActivity.class;
                break;
            case R.id.about:
                toActivity = AboutActivity.class;
                break;
            case R.id.setting:
                toActivity = SettingActivity.class;
                break;
        }
        intent = new Intent(getActivity(), toActivity);
        startActivity(intent);
    }
}
