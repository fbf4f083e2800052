/*
 * Full-screen pager of collected small questions, where each page shows one question and the bars
 * above it track the current index. The presenter loads the list, and onRequestDataSuccess fills
 * the title and counters and builds the pager. onPageSelected then keeps the counter, title,
 * collect icon and side-menu swipe mode in line with the page. Collect and cancel requests freeze
 * paging until their callbacks return. Cancelled ids pile up in cancelList and are broadcast when
 * the activity is destroyed. Sharing disables paging and the share button, then QQ, Weibo and
 * event-bus callbacks turn them back on.
 */
package com.ellevo.julyonline.mvp.smallcollecdetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CollectionIdEntity;
import com.ellevo.julyonline.api.retrofit.bean.InfoBean;
import com.ellevo.julyonline.bean.BackInfoBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.utils.dialog.BottomShiftDialog2;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.share.ShareView;
import com.ellevo.julyonline.common.widget.ScrollViewPager;
import com.ellevo.julyonline.mvp.QuesLookDetail.QuesLookDetailActivity2;
import com.ellevo.julyonline.mvp.collectiondetail.CancelObservable;
import com.ellevo.julyonline.mvp.exercisecomment.ExerciseCommentActivity;
import com.ellevo.julyonline.mvp.exercisecomment.QusetionObservable;
import com.ellevo.julyonline.mvp.suggest.SuggestActivity;
import com.ellevo.julyonline.thirdparty.share.QQShare;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;
import com.ellevo.julyonline.thirdparty.share.WeiboShare;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 小题收藏详情
 */

public class SmallCollectionDetailActivity extends BaseActivity implements SmallCollectionDetailContract.View, ViewPager.OnPageChangeListener, View.OnClickListener, ShareView.OnItemClickCallback, WbShareCallback {
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_now)
    TextView tv_now;
    @BindView(R.id.tv_parse)
    TextView tv_parse;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.ib_coll)
    ImageButton ib_coll;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.ib_share)
    ImageButton ib_share;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.commentCountView)
    TextView commentCountView;
    private BottomShiftDialog2 bottomShiftDialog;
    private List<InfoBean> bottomDataList;
    /**
     * Index of the page on screen, first taken from the "position" intent extra and then updated
     * by onPageSelected.
     */
    private int current;
    /**
     * Index captured when a collect or cancel request starts; the result callbacks update that
     * item and touch the icon only if it is still the page on screen.
     */
    private int collectPosition;
    private SmallCollectionDetailPresenter presenter;
    private SmallCollectionPagerAdapter adapter;
    /**
     * Whether the analysis is shown; tv_parse flips it and posts the matching event.
     */
    private boolean isShowAns;
    private SlidingMenu menu;
    /**
     * Created in code by initViewPager, so it stays null until the list has loaded, and handlers
     * that can run earlier check it for null.
     */
    ScrollViewPager vp;
    @BindView(R.id.fl_vp_contain)
    FrameLayout fl_vp_contain;
    @BindView(R.id.ib_correction)
    ImageButton ibCorrection;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    private int selectedQues_id;
    private ShareView shareView;
    private Share share;
    private ShareContentEntity shareContentEntity = new ShareContentEntity();

    //取消的收藏
    private ArrayList<String> cancelList = new ArrayList<>();

    BackInfoBean backInfoBean = new BackInfoBean();

    @Override
    protected void initView(Bundle savedInstanceState) {

        QuesLookDetailActivity2.fullScreen(this);

        initSlideView();

        // Defaults to page 0 when the caller passes no position.
        current = getIntent().getIntExtra("position", 0);

        presenter = new SmallCollectionDetailPresenter(this, this);
        // The list arrives asynchronously in onRequestDataSuccess or onRequestDataError, so
        // nothing that needs bottomDataList can run here.
        presenter.requestData();

        commentCountView.setText("0");


    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        ib_back.setOnClickListener(this);
        tv_parse.setOnClickListener(this);
        ib_coll.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        tv_now.setOnClickListener(this);
        tv_total.setOnClickListener(this);
        ib_share.setOnClickListener(this);
        tv_now.setOnClickListener(this);
        ibCorrection.setOnClickListener(this);
        tv_total.setOnClickListener(this);
        commentCountView.setOnClickListener(this);
        llComment.setOnClickListener(this);

        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View v) {
                // Retry repeats the same list request after onRequestDataError has shown the error
                // layout.
                presenter.requestData();
            }
        });
    }

    @Override
    public void onRequestDataSuccess(CollectionIdEntity collectionIdEntity) {
        loadingLayout.showContent();
        bottomDataList = collectionIdEntity.getInfo();
        // An empty list still shows the content layout but builds no pager, so vp stays null.
        if (bottomDataList.size() == 0) {
            return;
        }
        tv_title.setText(bottomDataList.get(current).getKp_name());

        // Example: with 5 items and current 2, tv_total shows "/5" and tv_now shows "3".
        tv_total.setText("/" + bottomDataList.size());
        tv_now.setText(String.valueOf(current + 1));
        initViewPager(bottomDataList, current);
        selectedQues_id = bottomDataList.get(current).getId();
        // With a single page no page change fires onPageSelected, so the side menu that
        // initSlideView left locked is unlocked here.
        if (bottomDataList.size() == 1)
            menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

        if (1 == bottomDataList.get(current).getIs_coll()) {
            ib_coll.setImageResource(R.drawable.collectioned_new);
        } else {
            ib_coll.setImageResource(R.drawable.collection_new);
        }

    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_small_collection_detail;
    }

    private void initViewPager(List<InfoBean> seriesEntities, int currentPosition) {
        // The adapter is created once and reused, but each call builds and adds a new pager view.
        if (adapter == null) {
            adapter = new SmallCollectionPagerAdapter(getSupportFragmentManager());
        }
        adapter.setBottomDataList(seriesEntities);
        vp = new ScrollViewPager(this);
        // A pager made in code has no id, and a fragment-based adapter needs one for its
        // container.
        vp.setId(R.id.type_no_scrollViewpager);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fl_vp_contain.addView(vp, layoutParams1);

        // The listener is added before setCurrentItem so that a jump to a non-zero start page
        // reaches onPageSelected.
        vp.addOnPageChangeListener(this);
        vp.setAdapter(adapter);
        vp.setOffscreenPageLimit(1);
        // A jump without animation; with offscreen limit 1, the pages on each side of this one are
        // kept alive as well.
        vp.setCurrentItem(currentPosition, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        current = position;

        tv_now.setText("" + (position + 1));
        // selectedQues_id follows the page so that the comment and correction screens open for the
        // question on screen.
        selectedQues_id = bottomDataList.get(current).getId();
        // the side menu can only be swiped open from the last page
        if (position == bottomDataList.size() - 1) {
            menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        } else {
            menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        }

        if (bottomDataList.get(current).getIs_coll() == 1) {
            ib_coll.setImageResource(R.drawable.collectioned_new);
        } else {
            ib_coll.setImageResource(R.drawable.collection_new);
        }

        tv_title.setText(bottomDataList.get(current).getKp_name());

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        } else if (v.getId() == R.id.ib_coll) {
            if (vp == null || bottomDataList == null || bottomDataList.size() <= 0) {
                return;
            }
            // Paging stays off until onAddCollectionSuccess, onCancelCollectionSuccess or
            // onAddOrCancelCollectionFailed turns it back on.
            vp.setScroll(false);
            collectPosition = current;
            int id = bottomDataList.get(current).getId();
            // An is_coll of 1 marks the item as collected, so the tap cancels it; any other value
            // adds it.
            if (bottomDataList.get(current).getIs_coll() == 1) {
                presenter.cancelCollection(id);
            } else {
                presenter.addCollection(id);
            }
        } else if (v.getId() == R.id.tv_parse) {
            // Each tap flips the label, color and flag, and posts event 568 when hiding or 567
            // when showing.
            if (isShowAns) {
                tv_parse.setText("查看解析");
                tv_parse.setBackgroundColor(Color.parseColor("#0099FF"));
                isShowAns = false;
                EventBus.getDefault().post(new Event<>(568, null));
            } else {
                tv_parse.setText("隐藏解析");
                tv_parse.setBackgroundColor(Color.parseColor("#015892"));
                isShowAns = true;
                EventBus.getDefault().post(new Event<>(567, null));
            }
        } else if (v.getId() == R.id.ll_left || v.getId() == R.id.tv_total || v.getId() == R.id.tv_now) {
            // The picker gets the full list and the current index; choosing an item jumps the
            // pager, which runs onPageSelected for the new page.
            bottomShiftDialog = new BottomShiftDialog2(this).build(bottomDataList, current).setOutsideTouchEnabled(true);
            bottomShiftDialog.setOnItemClickListener(new BottomShiftDialog2.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    vp.setCurrentItem(position, false);
                    bottomShiftDialog.dismiss();
                }
            });
            bottomShiftDialog.show();
        } else if (v.getId() == R.id.ib_share) {
            // Only posts event 569; the sheet itself opens through shareViewShow.
            EventBus.getDefault().post(new Event<>(569, null));
        } else if (v.getId() == R.id.commentCountView || v.getId() == R.id.ll_comment) {
            Intent intent = new Intent(this, ExerciseCommentActivity.class);
            intent.putExtra("ques_id", selectedQues_id);
            startActivity(intent);
        } else if (v.getId() == R.id.ib_correction) {
            if (bottomDataList == null || bottomDataList.isEmpty()) {
                return;
            }
            Intent intent = new Intent(this, SuggestActivity.class);
            // Besides the question id, the correction screen gets type 1 and the current item's
            // category id.
            intent.putExtra("suggest_type", 1);
            intent.putExtra("ques_id", selectedQues_id);
            intent.putExtra("cate_id", bottomDataList.get(current).getCategory_id());
            startActivity(intent);

        }
    }

    //显示分享弹窗
    public void shareViewShow(ScrollView scrollView, String title, boolean show_ans) {
        if (scrollView == null)
            return;
        if (TextUtils.isEmpty(title))
            return;
        //显示
        vp.setScroll(false);
        ib_share.setEnabled(false);
        // The sheet is created once and reused; the callback and content are set again on every
        // show.
        if (shareView == null) {
            shareView = new ShareView(this, R.style.BottomSheetDialog);
        }
        shareView.setOnItemClickCallback(this);

        if (show_ans) {
            shareContentEntity.setIsAns(1);
        } else {
            shareContentEntity.setIsAns(0);
        }

        // The entity is a field shared across shows, filled here and cleared again in the sheet
        // callbacks.
        shareContentEntity.setType(1);
        shareContentEntity.setActivity(this);

        shareContentEntity.setContent(title);
        if (show_ans) {
            shareContentEntity.setIsAns(1);
        } else {
            shareContentEntity.setIsAns(0);
        }

        shareContentEntity.setScrollView(scrollView);
        shareContentEntity.setShareView(shareView);
        shareView.setShareContentEntity(shareContentEntity);
        shareView.show();

    }


    public boolean isShowAns() {
        return isShowAns;
    }

    private void initSlideView() {
        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.RIGHT);
        // This mode is overridden by the NONE at the end, so the menu starts locked until the page
        // logic unlocks it.
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        menu.setBehindOffsetRes(R.dimen.shadow_width);
        menu.setFadeDegree(0.35f);
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View slideView = View.inflate(this, R.layout.slide_view, null);
        // The menu's back button finishes the activity, the same as ib_back.
        menu.setMenu(slideView);
        Button back = (Button) slideView.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
    }

    @Override
    public void onRequestDataError(String error) {
        loadingLayout.showError();
    }

    @Override
    public void onAddCollectionSuccess() {
        vp.setScroll(true);
        // The flag is stored in the list so that onPageSelected shows the right icon when the user
        // pages back here.
        bottomDataList.get(collectPosition).setIs_coll(1);
        if (collectPosition == current) {
            ib_coll.setImageResource(R.drawable.collectioned_new);
        }
        String id = String.valueOf(bottomDataList.get(collectPosition).getId());
        // Collecting an id again takes it out of the pending cancel broadcast, so it is not
        // counted as removed.
        if (cancelList.contains(id)) {
            cancelList.remove(id);
        }
    }

    @Override
    public void onAddOrCancelCollectionFailed() {
        vp.setScroll(true);
    }

    @Override
    public void onCancelCollectionSuccess() {
        vp.setScroll(true);
        if (collectPosition == current) {
            ib_coll.setImageResource(R.drawable.collection_new);
        }
        bottomDataList.get(collectPosition).setIs_coll(0);
        // The contains check keeps each id at most once, so cancelling twice still counts as one
        // removal.
        if (!cancelList.contains(String.valueOf(bottomDataList.get(collectPosition).getId()))) {
            cancelList.add(String.valueOf(bottomDataList.get(collectPosition).getId()));
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Disposing first stops presenter callbacks from reaching this activity after it is
            // destroyed.
            presenter.dispose();
            presenter = null;
        }

        // Listeners are notified even when the list is empty.
        CancelObservable.getInstance().notifyObserve(cancelList);
        if (cancelList.size() != 0) {
            // The collection count change is the negative number of cancels; for example, 3
            // cancelled ids give -3, sent with flag 2.
            backInfoBean.setCollNumExtra(0 - cancelList.size());
            backInfoBean.setFromCollec(true);
            QusetionObservable.getInstance().notifyObserve(backInfoBean, 2);
        }

        super.onDestroy();
        // Leak watching starts only after super.onDestroy, when the activity should be released.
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
    protected boolean isNeedRegisterEventBus() {
        // Opts in to event-bus delivery, which reaches handleEvent.
        return true;
    }

    @Override
    protected boolean isNeedChangeStatusBar() {
        return false;
    }

    @Override
    public void onShareDialogItemClick(View view, int position) {
        vp.setScroll(true);
        ib_share.setEnabled(true);
        // The chosen Share is kept so that onActivityResult and onNewIntent can pass platform
        // results back to it.
        share = shareView.getShare();
        shareContentEntity.clear();
        shareContentEntity.clearAll();
    }

    @Override
    public void OnCancelClick() {
        vp.setScroll(true);
        ib_share.setEnabled(true);
        shareContentEntity.clear();
        shareContentEntity.clearAll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        vp.setScroll(true);
        ib_share.setEnabled(true);

        // Only QQ or QZone request codes are handed to Tencent, together with the listener of the
        // chosen QQShare.
        if ((share != null) && (share instanceof QQShare) && (requestCode == Constants.REQUEST_QQ_SHARE || requestCode == Constants.REQUEST_QZONE_SHARE)) {
            Tencent.onActivityResultData(requestCode, resultCode, data, ((QQShare) share).getOnShareListener());
        }
        // Every result is offered to the Weibo SSO handler when the chosen share is Weibo.
        if (share != null && share instanceof WeiboShare) {
            ((WeiboShare) share).getWeiboLogin().getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo share results come back as a new intent, and this activity handles them as the
        // WbShareCallback.
        if (share != null && share instanceof WeiboShare) {
            ((WeiboShare) share).getWeiboLogin().getiWeiboShareAPI().doResultIntent(intent, this);
        }
    }

    @Override
    protected void handleEvent(Event event) {
        // Every event turns paging and the share button back on; codes 7 and 16 do the same again.
        if (vp != null)
            vp.setScroll(true);
        ib_share.setEnabled(true);
        if (event.getCode() == 7) {
            if (vp != null)
                vp.setScroll(true);
            ib_share.setEnabled(true);
        } else if (event.getCode() == 16) {
            if (vp != null)
                vp.setScroll(true);
            ib_share.setEnabled(true);

        }
    }

    @Override
    public void onWbShareSuccess() {
        vp.setScroll(true);
        ib_share.setEnabled(true);
        // A Weibo success also posts event 8 on the bus.
        EventBus.getDefault().post(new Event<>(8, null));
    }

    @Override
    public void onWbShareCancel() {
        vp.setScroll(true);
        ib_share.setEnabled(true);
    }

    @Override
    public void onWbShareFail() {
        vp.setScroll(true);
        ib_share.setEnabled(true);
    }
}
