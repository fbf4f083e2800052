/*
 * Shows the recommended-courses tab: an image banner, a list built from recommended and live
 * items, pull-to-refresh, and a dismissible notice counting courses with an unpaid balance.
 * Starting data comes from the fragment arguments read in onCreate. Reloads go through
 * MyPresenter, which answers through onRequestDataSuccess, getDataErrow, depositNoticeData and
 * depositNotifyFail. The notice is first filled from the page cache and then fetched again on
 * becoming visible, on resume and on refresh, but only while the user is logged in and the shared
 * "isNeedShowOrderNotify" flag is true; closing the notice clears that flag.
 */
package com.ellevo.julyonline.mvp.main.fragment.elective.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CartNumEntity;
import com.ellevo.julyonline.api.retrofit.bean.ElectiveRecommendEntity;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.common.base.BaseFragment;
import com.ellevo.julyonline.common.notification.FreeLiveStatusObservable;
import com.ellevo.julyonline.common.notification.FreeLivestatusObserver;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.utils.StringUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.FlyBanner;
import com.ellevo.julyonline.common.view.VerticalSwipeRefreshLayout;
import com.ellevo.julyonline.database.bean.PageFragmentData;
import com.ellevo.julyonline.database.dao.PageFragmentCacheDao;
import com.ellevo.julyonline.mvp.anniversary.AnniversarySignUpActivity;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.smallcourse.SmallCourseDetailActivity;
import com.ellevo.julyonline.mvp.webvip.WebActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own refresh listener, presenter view and adapter "more" listener; "more" clicks
 * are passed on to the OnTextClickListener the host sets.
 */
public class RecommendFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, RecommendContract.View,MyAdapter.onTextViewMoreClickListener {
    /**
     * Both keys are used for the arguments bundle and again when writing the saved state.
     */
    public static final String EXTRA_RECOMMEND_ENTITY = "recommend_entity";
    public static final String LIVING_RECOMMEND_ENTITY = "recommend_live";
    @BindView(R.id.banner)
    FlyBanner banner;
    @BindView(R.id.dots)
    LinearLayout dots;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    VerticalSwipeRefreshLayout refreshLayout;
    @BindView(R.id.ll_order_notice)
    LinearLayout llOrderNotice;
    @BindView(R.id.order_notify_content)
    TextView orderNotifyContent;
    @BindView(R.id.order_notify_see)
    TextView orderNotifySee;
    @BindView(R.id.order_notify_close)
    ImageView orderNotifyClose;
    private MyAdapter adapter;
    private ElectiveRecommendEntity electiveRecommendEntity;
    private MyPresenter presenter;
    /**
     * Set by the live-status observer and cleared by onReceiveEvent, so a reload needs both an
     * observed change and a later event.
     */
    private boolean isNeedRefresh;
    private OnTextClickListener listener;
    private List<LivingEntity> livingList;
    // recycleview banner
    private WebBannerAdapter webBannerAdapter;
    /**
     * True when the notice was shown from cached data in initView; it makes depositNotifyFail
     * leave that notice visible.
     */
    private boolean isHasCache; //是否已经加载出头部表示
    /**
     * Set at the end of initView; the deposit-notice requests check it because visibility and
     * resume callbacks may run before the views and presenter exist.
     */
    private boolean isInit;//是否已经init
    /**
     * The live list is cast to Serializable, so it must be null or a Serializable list type such
     * as ArrayList, otherwise the cast throws ClassCastException.
     */
    public static RecommendFragment newInstance(ElectiveRecommendEntity entity, List<LivingEntity> livingList) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_RECOMMEND_ENTITY, entity);
        bundle.putSerializable(LIVING_RECOMMEND_ENTITY,(Serializable) livingList);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer field is initialised before onCreate runs, so it is non-null here;
        // onDestroy removes it again.
        FreeLiveStatusObservable.getInstances().addObserver(observer);
        if (getArguments() != null) {
            electiveRecommendEntity = getArguments().getParcelable(EXTRA_RECOMMEND_ENTITY);
            livingList = (List<LivingEntity>) getArguments().getSerializable(LIVING_RECOMMEND_ENTITY);
        }
    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter only exists from here on, which is why the other methods check it for
        // null.
        presenter = new MyPresenter(getActivity(), this);
        // Matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        //优先从缓存中取出数据
        PageFragmentCacheDao cacheDao = PageFragmentCacheDao.getInstance();
        // Cached data is read first so the notice can appear before any network reply; no row or a
        // count of zero leaves the notice as laid out.
        PageFragmentData fragmentData = cacheDao.queryFragmentData(1);
        if (fragmentData!=null &&fragmentData.getDepositCourseNum()!=0){
            isHasCache=true;
            llOrderNotice.setVisibility(View.VISIBLE);
            String string = "您有"+ fragmentData.getDepositCourseNum()+"个待支付尾款的课程再不支付就要过期了！";
            SpannableString spannableString = new SpannableString(string);
            // The red span starts at index 2, just after the two-character prefix, and ends after
            // the "个" that follows the count: for a count of 12, indexOf gives 4 and the span
            // [2,5) covers "12个".
            int index = string.indexOf("个");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorFF3A3A));
            spannableString.setSpan(colorSpan,2,index+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderNotifyContent.setText(spannableString);
            // Selecting the TextView lets marquee ellipsizing, if the layout sets it, scroll the
            // long text.
            orderNotifyContent.setSelected(true);
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // Banner height is half the screen width plus 30dp; for example, on a 1080px-wide screen
        // at density 3 this gives 540 + 90 = 630px.
        params.height = MobileInfo.getScreenWidth() / 2 + DensityUtil.dp2px(getContext(),30);
        banner.setLayoutParams(params);
        banner.setImagesUrl(initBanner(electiveRecommendEntity));
        // With no entity the adapter is given a null recommend list.
        adapter = new MyAdapter(electiveRecommendEntity == null ? null : electiveRecommendEntity.getRecommend(), livingList);
        adapter.setListener(this);
        if (electiveRecommendEntity != null) electiveRecommendEntity.getVip_img();
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(adapter);
        isInit=true;
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Maps each banner bean to its image URL in order, so a banner index matches the index into
     * getBanner() used by the click handler; a null entity gives an immutable empty list.
     */
    private List<String> initBanner(ElectiveRecommendEntity entity) {
        if (entity==null) return Collections.emptyList();
        List<String> list = new ArrayList<>();
        for (ElectiveRecommendEntity.BannerBean bean : entity.getBanner()) {
            list.add(bean.getImg());
        }
        return list;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && MyTokenKeeper.isLogin()){
            boolean isNeedShowOrderNotify = (boolean) SPUtils.get("comeJuly","isNeedShowOrderNotify",false);
            if (isNeedShowOrderNotify){
                if (presenter!=null && isInit){
                    presenter.getDepositNotice();
                }
            }
        }else if (!MyTokenKeeper.isLogin() && llOrderNotice!=null){
            llOrderNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        banner.startAutoPlay();
        boolean isNeedShowOrderNotify = (boolean) SPUtils.get("comeJuly","isNeedShowOrderNotify",false);
        if (isNeedShowOrderNotify){
            if (!MyTokenKeeper.isLogin()){
                if (llOrderNotice!=null){
                    llOrderNotice.setVisibility(View.GONE);
                }
                return;
            }
            if (presenter!=null && isInit){
                presenter.getDepositNotice();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopAutoPlay();
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        banner.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The banner is read at click time, so it follows the latest data stored by
                // onRequestDataSuccess.
                String jump_url = electiveRecommendEntity.getBanner().get(position).getJump_url();
                // An empty URL opens nothing and posts no statistic, because the return comes
                // before statc.
                if(TextUtils.isEmpty(jump_url)){
                    return;
                }else if (!StringUtils.isInteger(jump_url)){
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    Log.e("lyh", "banner onclick : " + jump_url);
                    intent.putExtra("url", jump_url);
                    startActivity(intent);
                } else if (electiveRecommendEntity.getBanner().get(position).getMode() == 6){
                    Intent intent = new Intent(getActivity(), SmallCourseDetailActivity.class);
                    intent.putExtra("course_id", Integer.valueOf(electiveRecommendEntity.getBanner().get(position).getJump_url()));
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(), CourseDetailV33Activity.class);
                    intent.putExtra("course_id", Integer.valueOf(jump_url));
                    startActivity(intent);
                }
                // StatisticsHelper throws for positions above 19.
                StatisticsHelper.statc(jump_url,position,getActivity());
            }
        });
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_RECOMMEND_ENTITY, electiveRecommendEntity);
        outState.putSerializable(LIVING_RECOMMEND_ENTITY,(Serializable) livingList);

    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void onRefresh() {
        presenter.requestData();
        boolean isNeedShowOrderNotify = (boolean) SPUtils.get("comeJuly","isNeedShowOrderNotify",false);
        if (MyTokenKeeper.isLogin() && isNeedShowOrderNotify && isInit){
            presenter.getDepositNotice();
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
    public void onRequestDataSuccess(ElectiveRecommendEntity electiveRecommendEntity,List<LivingEntity> livingList) {
        this.electiveRecommendEntity = electiveRecommendEntity;
        this.livingList=livingList;
        // The ternary avoids get(0) on an empty banner list.
        Log.e("lyh", "electiveRecomend: " + (electiveRecommendEntity.getBanner().isEmpty() ? null : electiveRecommendEntity.getBanner().get(0).getJump_url()));
        banner.setImagesUrl(initBanner(electiveRecommendEntity));

        adapter.setDataList(electiveRecommendEntity.getRecommend(),this.livingList);
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void getDataErrow(String msg) {
        ToastUtils.showShort(msg);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void depositNoticeData(CartNumEntity entity) {
        if (llOrderNotice==null){
            return;
        }
        llOrderNotice.setVisibility(View.GONE);
        if (entity!=null && entity.getNum()>0) {
            llOrderNotice.setVisibility(View.VISIBLE);
            String string = "您有" + entity.getNum() + "个待支付尾款的课程再不支付就要过期了！";
            SpannableString spannableString = new SpannableString(string);
            int index = string.indexOf("个");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorFF3A3A));
            spannableString.setSpan(colorSpan, 2, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderNotifyContent.setText(spannableString);
            orderNotifyContent.setSelected(true);
        }
    }

    @Override
    public void depositNotifyFail() {
        if (isHasCache){
            return;
        }
        if (llOrderNotice==null){
            return;
        }
        llOrderNotice.setVisibility(View.GONE);
    }

    @Override
    public void onMoreClick(int position, ElectiveRecommendEntity.RecommendBean recommendBean) {
        if (listener!=null){
            listener.onMoreClick(position,recommendBean);
        }
    }

    public void setListener(OnTextClickListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.order_notify_see, R.id.order_notify_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_notify_see:
                startActivity(new Intent(getActivity(), AnniversarySignUpActivity.class));
                break;
            case R.id.order_notify_close:
                SPUtils.put("comeJuly","isNeedShowOrderNotify",false);
                llOrderNotice.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * Reloads the main data only once initView has created the presenter.
     */
    public void  getLiveData(){
        if (presenter!=null){
            presenter.requestData();
        }
    }

    public interface OnTextClickListener {
        void onMoreClick(int position, ElectiveRecommendEntity.RecommendBean recommendBean);
    }

    /**
     * Only records that live data is stale; the reload waits for the event handled in
     * onReceiveEvent.
     */
    public FreeLivestatusObserver observer = new FreeLivestatusObserver() {
        @Override
        public void refreshLiveData() {
            super.refreshLiveData();
            isNeedRefresh = true;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        FreeLiveStatusObservable.getInstances().removeObserver(observer);
        EventBus.getDefault().unregister(this);
        if(AppHelper.isLeakCanary()){
            App.getRefWather(getContext()).watch(this);
        }
    }
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event) {
        if (event != null) {
            if (event.getCode() == 1021 && isNeedRefresh) {
                getLiveData();
                isNeedRefresh = false;
            }
        }
    }

}
