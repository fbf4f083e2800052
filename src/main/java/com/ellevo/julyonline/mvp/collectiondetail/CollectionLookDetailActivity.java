/*
 * Shows the user's collected questions one per page in a swipeable pager. From each page the user
 * can toggle collection, show or hide the analysis, jump to another question from a list dialog,
 * share, comment or report an error. The presenter's requestData fills bottomDataList, and
 * onRequestDataSuccess builds the pager at the start index taken from the intent. After that,
 * onPageSelected keeps current, selectedQues_id, the title and the collection icon in step with
 * the page. Collection toggles and sharing lock swiping until their result callbacks unlock it.
 * Ids uncollected during the visit pile up in cancelList, which onDestroy publishes to two
 * observables.
 */
package com.ellevo.julyonline.mvp.collectiondetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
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
 * 收藏的试题查看
 */

public class CollectionLookDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, CollectionLookDetailContract.View, ShareView.OnItemClickCallback, WbShareCallback {

    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.ib_coll)
    ImageButton ib_coll;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_now)
    TextView tv_now;
    @BindView(R.id.tv_parse)
    TextView tv_parse;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.ib_share)
    ImageButton ib_share;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.fl_vp_contain)
    FrameLayout fl_vp_contain;
    @BindView(R.id.commentCountView)
    TextView commentCountView;
    @BindView(R.id.ib_correction)
    ImageButton ibCorrection;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    /**
     * Whether the analysis is showing; flipped only by the tv_parse button and exposed through
     * isShowAns().
     */
    private boolean isShowAns;
    private SlidingMenu menu;
    /**
     * Created in initViewPager, so it stays null until a load returns a non-empty list.
     */
    ScrollViewPager vp;
    private CollectionLookDetailPresenter presenter;
    /**
     * 底部集合数据
     */
    private List<InfoBean> bottomDataList;
    private BottomShiftDialog2 bottomShiftDialog;
    private FragmentStatePagerAdapter adapter;
    /**
     * Index of the displayed question. It starts from the "position" extra and indexes
     * bottomDataList before the pager exists, so that extra must be smaller than the list size.
     */
    private int current;
    /**
     * Index captured when a collection request is sent, so a result that arrives after the user
     * has paged elsewhere still updates the item it was sent for.
     */
    private int collectPosition;
    private ShareView shareView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        QuesLookDetailActivity2.fullScreen(CollectionLookDetailActivity.this);
        isShowAns = false;
        // The menu must exist before the presenter can report success, because
        // onRequestDataSuccess and onPageSelected change its touch mode.
        initSlideView();
        // With no extra the first question is shown; an extra of 3 opens the fourth one.
        current = getIntent().getIntExtra("position", 0);
        presenter = new CollectionLookDetailPresenter(this, this);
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
        ibCorrection.setOnClickListener(this);//纠错
        llComment.setOnClickListener(this);//评论
        commentCountView.setOnClickListener(this);//评论
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View view) {
                // Retrying runs the same request, and success goes back through
                // onRequestDataSuccess.
                presenter.requestData();
            }
        });
    }

    /**
     * Builds a right-side sliding menu whose back button finishes the activity. Touch to open it
     * is turned off at the end and turned back on only on the last page or when there is a single
     * page.
     */
    private void initSlideView() {
        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.RIGHT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        menu.setBehindOffsetRes(R.dimen.shadow_width);
        menu.setFadeDegree(0.35f);
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View detailSlideView = View.inflate(this, R.layout.slide_view, null);
        menu.setMenu(detailSlideView);
        ((Button) detailSlideView.findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Overrides the fullscreen mode set above, so the menu cannot be swiped open on a first
        // page that is not the last.
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Kept before the lookups below, which all index bottomDataList with current.
        current = position;
        // Converts to a 1-based label, so position 0 shows "1" next to the "/total" text.
        tv_now.setText(position + 1 + "");
        selectedQues_id = bottomDataList.get(current).getId();
        //到了最后一页才允许滑出侧滑菜单
        if (position == bottomDataList.size() - 1) {
            menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        } else {
            menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        }
        // An is_coll of 1 marks a collected question; any other value shows the not-collected
        // icon.
        if (1 == bottomDataList.get(current).getIs_coll()) {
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
            // Swiping stays off until one of the three collection callbacks runs. The callbacks
            // apply the result to collectPosition, the item the request was sent for.
            if (vp == null || bottomDataList == null || bottomDataList.isEmpty()) {
                return;
            }
            // Swiping is locked so current cannot move while the request is in flight.
            vp.setScroll(false);//请求的时候，默认不可滑动
            // Stored before the request so the success callbacks flag this item even if current
            // later differs.
            collectPosition = current;
            int id = bottomDataList.get(current).getId();
            if (1 == bottomDataList.get(current).getIs_coll()) {//当前收藏被选中，应该取消收藏
                presenter.cancelCollection(id);
            } else {//没有在收藏中，应该提交收藏
                presenter.addCollection(id);
            }
        } else if (v.getId() == R.id.tv_parse) {
            // Each press flips isShowAns and posts event 567 when it becomes true or 568 when it
            // becomes false. The button text and colour follow the new state.
            if (isShowAns) {
                EventBus.getDefault().post(new Event(568));
                tv_parse.setText("查看解析");
                tv_parse.setBackgroundColor(Color.parseColor("#0099FF"));
                isShowAns = false;
            } else {
                EventBus.getDefault().post(new Event(567));
                tv_parse.setText("隐藏解析");
                tv_parse.setBackgroundColor(Color.parseColor("#015892"));
                isShowAns = true;
            }
        } else if (v.getId() == R.id.ll_left || v.getId() == R.id.tv_total || v.getId() == R.id.tv_now) {
            //试题列表
            bottomShiftDialog = new BottomShiftDialog2(CollectionLookDetailActivity.this).build(bottomDataList, current).setOutsideTouchEnabled(true);
            // The dialog is rebuilt on every press from the current list and index. Picking an
            // item jumps the pager without animation, and onPageSelected then refreshes the
            // header.
            bottomShiftDialog.setOnItemClickListener(new BottomShiftDialog2.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    vp.setCurrentItem(pos, false);
                    bottomShiftDialog.dismiss();
                }
            });
            bottomShiftDialog.show();
        } else if (v.getId() == R.id.ib_share) {
            //分享
            EventBus.getDefault().post(new Event(569));
        } else if (v.getId() == R.id.commentCountView || v.getId() == R.id.ll_comment) {
            //评论列表
            Intent intent = new Intent(this, ExerciseCommentActivity.class);
            // The id comes from the last page selection or load; before any data arrives it is the
            // int default 0.
            intent.putExtra("ques_id", selectedQues_id);
            startActivity(intent);
        } else if (v.getId() == R.id.ib_correction) {
            // Returns early because the category lookup below indexes the list with current.
            if (bottomDataList == null || bottomDataList.isEmpty()) {
                return;
            }
            Intent intent = new Intent(this, SuggestActivity.class);
            intent.putExtra("suggest_type", 1);
            intent.putExtra("ques_id", selectedQues_id);
            intent.putExtra("cate_id", bottomDataList.get(current).getCategory_id());
            startActivity(intent);
        }
    }

    public boolean isShowAns() {
        return isShowAns;
    }

    /**
     * Reused for every share; each shareViewShow call overwrites its fields before handing it to
     * the dialog.
     */
    private ShareContentEntity shareContentEntity = new ShareContentEntity();
    /**
     * Ids, as strings, of the items uncollected during this visit, with no duplicates. Cancelling
     * id 12 adds "12", and collecting it again removes it, so only net removals remain.
     */
    private ArrayList<String> cancelList = new ArrayList<>();

    /**
     * Does nothing when scrollView is null or quesID is empty. Otherwise it locks swiping and the
     * share button until a dialog, Weibo, activity-result or event callback unlocks them. The
     * ShareView is created once and reused for later shares.
     */
    public void shareViewShow(ScrollView scrollView, String quesID, boolean isAns) {
        //防止空指针异常
        if (scrollView==null){
            return;
        }
        if (TextUtils.isEmpty(quesID)){
            return;
        }
        vp.setScroll(false);
        ib_share.setEnabled(false);
        //显示的时候，禁止viewpager可滑动
        if (shareView == null) {
            // Created lazily on the first share and kept for later ones.
            shareView = new ShareView(CollectionLookDetailActivity.this, R.style.BottomSheetDialog);
        }
        shareView.setOnItemClickCallback(this);
        if (isAns) {
            shareContentEntity.setIsAns(1);
        } else {
            shareContentEntity.setIsAns(0);
        }
        shareContentEntity.setType(1);
        shareContentEntity.setActivity(CollectionLookDetailActivity.this);
        shareContentEntity.setContent(quesID);
        if (isAns) {
            shareContentEntity.setIsAns(1);
        } else {
            shareContentEntity.setIsAns(0);
        }
        shareContentEntity.setScrollView(scrollView);
        shareContentEntity.setShareView(shareView);
        shareView.setShareContentEntity(shareContentEntity);
        shareView.show();
    }

    //试题id
    private int selectedQues_id;

    /**
     * Shows the content, stores the list and, if it is not empty, builds the pager and fills the
     * header for the start index.
     */
    @Override
    public void onRequestDataSuccess(CollectionIdEntity collectionIdEntity) {
        loadingLayout.showContent();
        bottomDataList = collectionIdEntity.getInfo();
        // For an empty list the content is shown but no pager is built, so vp stays null and the
        // guarded click handlers return early.
        if (bottomDataList.size() == 0) {
            return;
        }
        //填充题目数据
        tv_title.setText(bottomDataList.get(current).getKp_name());
        // With 5 questions and current 2, the header reads "3" followed by "/5".
        tv_total.setText("/" + bottomDataList.size());
        tv_now.setText(String.valueOf(current + 1));
        // At start index 0 the pager reports no selection change, so the header, id and icon are
        // set here directly rather than left to onPageSelected.
        initViewPager(bottomDataList, current);
        selectedQues_id = bottomDataList.get(current).getId();
        //只有1页时，允许滑出侧滑菜单
        if (bottomDataList.size() == 1) {
            menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        }
        if (1 == bottomDataList.get(current).getIs_coll()) {
            ib_coll.setImageResource(R.drawable.collectioned_new);
        } else {
            ib_coll.setImageResource(R.drawable.collection_new);
        }
    }

    /**
     * The parameters shadow the fields of the same names, and the adapter reads the list passed
     * in.
     */
    private void initViewPager(final List<InfoBean> bottomDataList, int current) {
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each position gets a fresh fragment built from its list item.
                return PagerCollectionQuesFragment.newInstance(bottomDataList.get(position));
            }

            @Override
            public int getCount() {
                return bottomDataList.size();
            }

            // Removes the "states" array from the bundle, so saved per-page fragment states are
            // not kept; pages are rebuilt from the list.
            @Override
            public Parcelable saveState() {
                Bundle state = (Bundle) super.saveState();
                if (state != null) {
                    state.putParcelableArray("states", null);
                }
                return state;
            }
        };

        // Created in code and given a fixed id, because the adapter adds its fragments to a
        // container found by that id.
        vp = new ScrollViewPager(this);
        vp.setId(R.id.type_no_scrollViewpager);

        // -1 is MATCH_PARENT, so the pager fills fl_vp_contain.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        fl_vp_contain.addView(vp, params);

        vp.addOnPageChangeListener(this);
        vp.setAdapter(adapter);
        // Keeps one page on each side of the visible one alive.
        vp.setOffscreenPageLimit(1);
        vp.setCurrentItem(current, false);
    }

    @Override
    public void onRequestDataError(String error) {
        loadingLayout.showError();
    }

    /**
     * Updates the item at collectPosition. The icon changes only if that page is still shown;
     * otherwise onPageSelected shows the new flag when the user returns to it.
     */
    @Override
    public void onAddCollectionSuccess() {
        vp.setScroll(true);
        bottomDataList.get(collectPosition).setIs_coll(1);
        if (collectPosition == current) {
            ib_coll.setImageResource(R.drawable.collectioned_new);
        }
        if (cancelList.contains(String.valueOf(bottomDataList.get(collectPosition).getId()))) {
            cancelList.remove(String.valueOf(bottomDataList.get(collectPosition).getId()));
        }
    }

    /**
     * On failure only swiping is unlocked; the flag and icon keep their old values.
     */
    @Override
    public void onAddOrCancelCollectionFailed() {
        vp.setScroll(true);
    }

    @Override
    public void onCancelCollectionSuccess() {
        vp.setScroll(true);
        // The icon changes only if the cancelled item is still the one on screen.
        if (collectPosition == current) {
            ib_coll.setImageResource(R.drawable.collection_new);
        }
        bottomDataList.get(collectPosition).setIs_coll(0);
        if (!cancelList.contains(String.valueOf(bottomDataList.get(collectPosition).getId()))) {
            cancelList.add(String.valueOf(bottomDataList.get(collectPosition).getId()));
        }
    }

    /**
     * Filled and published in onDestroy only when cancelList has entries.
     */
    BackInfoBean backInfoBean = new BackInfoBean();

    @Override
    protected void onDestroy() {
        // cancelList is sent even when empty. The BackInfoBean goes out only when at least one id
        // was uncollected; for example 3 removals send a count of 3 marked as coming from the
        // collection list.
        CancelObservable.getInstance().notifyObserve(cancelList);
        if (cancelList.size() != 0) {
            backInfoBean.setCollNumExtra(cancelList.size());
            backInfoBean.setFromCollec(true);
            QusetionObservable.getInstance().notifyObserve(backInfoBean, 1);
        }
        // The observables are notified before the base class tears down.
        super.onDestroy();

        if (AppHelper.isLeakCanary()) {
            // LeakCanary检测内存泄漏
            App.getRefWather(this).watch(this);
        }
    }

    /**
     * The share picked in the dialog; its subtype decides how later activity results and new
     * intents are routed.
     */
    private Share share;

    @Override
    public void onShareDialogItemClick(View view, int item) {
        // Choosing a target closes the dialog's hold on swiping and the share button, then keeps
        // the chosen share for result routing.
        vp.setScroll(true);
        ib_share.setEnabled(true);
        share = shareView.getShare();
    }

    @Override
    public void OnCancelClick() {
        vp.setScroll(true);
        ib_share.setEnabled(true);
    }

    /**
     * Unlocks swiping and sharing before the null check, so a result that carries no data still
     * leaves the screen usable.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        vp.setScroll(true);
        ib_share.setEnabled(true);

        if (data == null) {
            return;
        }
        //QQ分享结果回调
        if (share != null && share instanceof QQShare) {
            // Only the QQ and Qzone share request codes are passed to the Tencent SDK with the
            // share's listener.
            if (requestCode == Constants.REQUEST_QQ_SHARE || requestCode == Constants.REQUEST_QZONE_SHARE) {
                Tencent.onActivityResultData(requestCode, resultCode, data, ((QQShare) share).getOnShareListener());
            }
        }
        if (share != null && share instanceof WeiboShare) {
            ((WeiboShare) share).getWeiboLogin().getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
            ((WeiboShare) share).getWeiboLogin().getiWeiboShareAPI().doResultIntent(data, this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A Weibo share result can come back as a new intent, so it is handed to the Weibo API
        // here as well.
        if (share != null && share instanceof WeiboShare) {
            ((WeiboShare) share).getWeiboLogin().getiWeiboShareAPI().doResultIntent(intent, this);
        }
    }

    @Override
    public void onWbShareSuccess() {
        vp.setScroll(true);
        ib_share.setEnabled(true);
        // A successful Weibo share posts event 8 over EventBus.
        EventBus.getDefault().post(new Event(8, null));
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

    @Override
    protected void handleEvent(Event event) {
        // Every received event unlocks swiping and the share button; codes 7 and 16 repeat the
        // same two calls.
        vp.setScroll(true);
        ib_share.setEnabled(true);
        if (event.getCode() == 7) {
            vp.setScroll(true);
            ib_share.setEnabled(true);
        } else if (event.getCode() == 16) {
            vp.setScroll(true);
            ib_share.setEnabled(true);
        }
    }
    @Override public String getPVKey() {
        return null;
    }
    @Override public String getEventID() {
        return null;
    }
    @Override protected boolean isNeedRegisterEventBus() {
        // Returning true subscribes the activity, so handleEvent receives posted events.
        return true;
    }
    @Override protected boolean isNeedChangeStatusBar() {
        return false;
    }
    @Override public int getLayoutResourceID() {
        return R.layout.activity_collection_look_detail;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
