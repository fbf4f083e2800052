/*
 * Shows a swipeable pager of questions fetched by the presenter, opening at the index passed in
 * the "position" extra. A bottom bar lets the user collect the current question, toggle its
 * analysis, jump through a list dialog, share it, comment on it or send a correction. current and
 * bottomDataList are the shared state every handler reads, and onPageSelected keeps current,
 * selectedQues_id, the counter and the collect icon in step. Collect and share flows lock swiping
 * with vp.setScroll(false), and their success, failure or cancel callbacks unlock it. A right-side
 * sliding menu becomes touchable only on the last page, and onDestroy reports the net collect
 * count through QusetionObservable.
 */
package com.ellevo.julyonline.mvp.smallerrordetail;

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
import com.ellevo.julyonline.api.retrofit.bean.InfoBean;
import com.ellevo.julyonline.api.retrofit.bean.SmallErrorIdEntity;
import com.ellevo.julyonline.bean.BackInfoBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.utils.dialog.BottomShiftDialog2;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.share.ShareDialogAdapter;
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

public class SmallErrowDetailActivity extends BaseActivity implements SmallErrowDetailContract.View,ViewPager.OnPageChangeListener,View.OnClickListener,ShareView.OnItemClickCallback,WbShareCallback,ShareDialogAdapter.OnItemClickCallback{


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
    @BindView(R.id.fl_vp_contain)
    FrameLayout fl_vp_contain;
    @BindView(R.id.ib_correction)
    ImageButton ibCorrection;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;

    /**
     * Created in code by initViewPager once the question list arrives, so it is null until then;
     * the collect click and handleEvent check for that.
     */
    ScrollViewPager vp;
    private BottomShiftDialog2 bottomShiftDialog;

    /**
     * Question list from the latest successful request; current and collectPosition are indexes
     * into it.
     */
    private List<InfoBean> bottomDataList;

    private int current;
    /**
     * Index of the question a collect or cancel request was sent for. It is kept apart from
     * current because the user can reach another page through the list dialog before the answer
     * arrives.
     */
    private int collectPosition;
    /**
     * True while the analysis is shown; flipped by the tv_parse click and read through
     * isShowAns().
     */
    private boolean isShowAns;
    private SmallErrorPagerAdapter pagerAdapter;
    private PagerSmallErrorFragment currentFragment;
    private SmallErrowDetailPresenter presenter;
    /**
     * Id of the question on screen, passed to the comment and correction screens.
     */
    private int selectedQues_id;
    private ShareContentEntity shareContentEntity = new ShareContentEntity();

    // 分享
    private ShareView shareView;
    private Share share;

    int collNumExtra;//收藏的数量
    private ArrayList<String> cancelList = new ArrayList<>();//保存取消收藏的小题ID
    private BackInfoBean backInfoBean = new BackInfoBean();
    /**
     * Right-side menu whose back button closes the activity.
     */
    private SlidingMenu menu;

    @Override
    protected boolean isNeedChangeStatusBar() {
        return false;
    }

    @Override
    protected boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_small_error_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        QuesLookDetailActivity2.fullScreen(this);

        initSlideView();

        presenter = new SmallErrowDetailPresenter(this,this);
        // Index to open at; defaults to 0 when the extra is missing.
        current = getIntent().getIntExtra("position",0);

        // The pager is built only after this request succeeds, in onRequestDataSuccess.
        presenter.requestData();

        commentCountView.setText("0");

    }

    private void initSlideView() {
        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.RIGHT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        menu.setBehindOffsetRes(R.dimen.shadow_width);
        menu.setFadeDegree(0.35f);
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        View menuView = View.inflate(this, R.layout.slide_view, null);
        menu.setMenu(menuView);
        Button backButton = (Button) menuView.findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Touch starts disabled and is turned on only for the last page, so swiping past the final
        // question reveals the menu and its back button.
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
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
        tv_total.setOnClickListener(this);
        commentCountView.setOnClickListener(this);
        llComment.setOnClickListener(this);
        ibCorrection.setOnClickListener(this);
        // Retry reruns the same request; a failed load shows the error state through
        // onRequestDataError.
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View v) {
                presenter.requestData();
            }
        });
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public void onRequestDataSuccess(SmallErrorIdEntity smallErrorIdEntity) {
        loadingLayout.showContent();
        bottomDataList = smallErrorIdEntity.getInfo();

        // An empty list shows the content area with no pager, no counter text and no change to the
        // menu.
        if(bottomDataList.size() == 0){
            return;
        }

        // For example, 5 questions opened at position 2 show "3" and "/5".
        tv_total.setText("/" + bottomDataList.size());
        tv_now.setText(String.valueOf(current + 1));

        initViewPager(bottomDataList,current);
        selectedQues_id = bottomDataList.get(current).getId();

        // With one question the first page is also the last, so the menu is enabled here rather
        // than waiting for onPageSelected.
        if(bottomDataList.size() == 1){
            menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        }

        //设置收藏按钮的初始状态
        if (1 == bottomDataList.get(current).getIs_coll()) {
            // An is_coll of 1 shows the filled icon; any other value shows the empty one.
            ib_coll.setImageResource(R.drawable.collectioned_new);
        } else {
            ib_coll.setImageResource(R.drawable.collection_new);
        }
    }

    private void initViewPager(List<InfoBean> smallErrorData,int current) {
        // The adapter is created once and reused; later calls only replace its data.
        if(pagerAdapter == null){
            pagerAdapter = new SmallErrorPagerAdapter(getSupportFragmentManager());
        }

        pagerAdapter.setSmallErrorData(smallErrorData);

        // A fresh pager is created and added to fl_vp_contain on every call.
        vp = new ScrollViewPager(this);
        // A pager built in code has no id of its own, so it is given a fixed one.
        vp.setId(R.id.type_no_scrollViewpager);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        fl_vp_contain.addView(vp,layoutParams);

        vp.addOnPageChangeListener(this);
        vp.setAdapter(pagerAdapter);
        // Keeps one page on each side alive besides the visible one.
        vp.setOffscreenPageLimit(1);
        // Jumps straight to the start index without animation.
        vp.setCurrentItem(current,false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // Runs both for swipes and for setCurrentItem from the list dialog.
        current = i;

        tv_now.setText(""+(i+1));

        selectedQues_id = bottomDataList.get(current).getId();

        // For example, with 5 questions only i == 4 enables the menu swipe; going back to any
        // earlier page disables it again.
        if(i == (bottomDataList.size() -1)){
            menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        }else{
            menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        }


        // The icon is read from the list, so a collect change made for a page shows up whenever
        // that page is selected again.
        if (bottomDataList.get(current).getIs_coll() == 1) {
            ib_coll.setImageResource(R.drawable.collectioned_new);
        } else {
            ib_coll.setImageResource(R.drawable.collection_new);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.ib_back) {
            finish();
        }else if(view.getId() == R.id.ib_coll){
            // Swipe paging is frozen while the collect request runs, and the callbacks update
            // collectPosition, since the list dialog can still change current. Every collect
            // callback turns paging back on.
            if(vp == null){
                return;
            }
            vp.setScroll(false);
            collectPosition = current;
            int id = bottomDataList.get(current).getId();
            // Sends a cancel for a collected question and an add otherwise, using the id captured
            // before the request.
            if(bottomDataList.get(current).getIs_coll() == 1){
                presenter.cancelCollection(id);
            }else {
                presenter.addCollection(id);
            }
        }else if(view.getId() == R.id.tv_parse){
            if(isShowAns){//从显示到消失的过程
                tv_parse.setText("查看解析");
                tv_parse.setBackgroundColor(Color.parseColor("#0099FF"));
                // Hiding posts event code 568 and showing posts 567, so listeners learn the new
                // state.
                EventBus.getDefault().post(new Event<Object>(568,null));
                isShowAns = false;
            }else{//从消失到显示的过程
                EventBus.getDefault().post(new Event<Object>(567,null));
                tv_parse.setText("隐藏解析");
                tv_parse.setBackgroundColor(Color.parseColor("#003D66"));
                isShowAns = true;
            }
        }else if(view.getId() == R.id.ll_left || view.getId() == R.id.tv_total || view.getId() == R.id.tv_now){
            // A new dialog is built on each click, marked at current. Picking an item moves the
            // pager, which then runs onPageSelected to update the counter and icon.
            bottomShiftDialog = new BottomShiftDialog2(this).build(bottomDataList, current)
                    .setOutsideTouchEnabled(true);
            bottomShiftDialog.setOnItemClickListener(new BottomShiftDialog2.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    vp.setCurrentItem(position, false);
                    bottomShiftDialog.dismiss();
                }
            });
            bottomShiftDialog.show();
        }else if(view.getId() == R.id.ib_share){
            // This button only posts event code 569; the share sheet itself opens through
            // shareViewShow.
            EventBus.getDefault().post(new Event<Object>(569,null));
        }else if(view.getId() == R.id.commentCountView || view.getId() == R.id.ll_comment){
            Intent intent = new Intent(this ,ExerciseCommentActivity.class);
            // Uses selectedQues_id, which onPageSelected keeps matched to the visible page.
            intent.putExtra("ques_id",selectedQues_id);
            startActivity(intent);
        }else if(view.getId() == R.id.ib_correction){
            // Before any data arrives there is no question to correct. Otherwise it sends the
            // question id and its category, with suggest_type fixed at 1.
            if(bottomDataList == null || bottomDataList.isEmpty()){
                return;
            }
            Intent intent = new Intent(this ,SuggestActivity.class);
            intent.putExtra("suggest_type",1);
            intent.putExtra("ques_id",selectedQues_id);
            intent.putExtra("cate_id",bottomDataList.get(current).getCategory_id());
            startActivity(intent);
        }
    }

    /**
     * Opens the share sheet for a scroll view and its text; a null view or empty text leaves
     * everything unchanged. Otherwise swiping and the share button stay off until a dialog pick, a
     * cancel, an activity result, a Weibo callback or any handled event turns them back on.
     */
    public void shareViewShow(ScrollView scrollView, String content, boolean usualShow) {

        if(scrollView == null){
            return;
        }

        if(TextUtils.isEmpty(content)){
            return;
        }

        vp.setScroll(false);
        ib_share.setEnabled(false);

        if (shareView == null) {
            // The sheet is created on first use and reused for later shares.
            shareView = new ShareView(this, R.style.BottomSheetDialog);
        }

        shareView.setOnItemClickCallback(this);
        if (usualShow) {
            shareContentEntity.setIsAns(1);
        } else {
            shareContentEntity.setIsAns(0);
        }
        shareContentEntity.setType(1);
        shareContentEntity.setActivity(this);
        shareContentEntity.setContent(content);
        if(usualShow){
            shareContentEntity.setIsAns(1);
        }else{
            shareContentEntity.setIsAns(0);
        }
        shareContentEntity.setScrollView(scrollView);
        shareContentEntity.setShareView(shareView);
        // The same entity is reused for every share, and the dialog callbacks clear it afterwards.
        shareView.setShareContentEntity(shareContentEntity);

        if(!shareView.isShowing()){
            shareView.show();
        }
    }

    @Override
    public void onRequestDataError(String msg) {
        loadingLayout.showError();
    }

    @Override
    public void onAddCollectionSuccess() {
        vp.setScroll(true);
        // Updates the question at collectPosition, not current, since the dialog may have moved
        // the pager. The icon changes only if that page is still shown.
        bottomDataList.get(collectPosition).setIs_coll(1);
        if(collectPosition == current){
            ib_coll.setImageResource(R.drawable.collectioned_new);
        }

        String quesId = String.valueOf(bottomDataList.get(collectPosition).getId());
        // A question collected again is dropped from the list of cancelled ids.
        if (cancelList.contains(quesId)) {
            cancelList.remove(quesId);
        }
        // collNumExtra holds the net change. For example, collecting a question and then
        // cancelling it gives +1 then -1, which leaves 0.
        collNumExtra++;
    }

    @Override
    public void onAddOrCancelCollectionFailed() {
        // A failed add or cancel only unlocks paging; the list entry and the icon keep their old
        // state.
        vp.setScroll(true);
    }

    @Override
    public void onCancelCollectionSuccess() {
        vp.setScroll(true);
        if(collectPosition == current){
            ib_coll.setImageResource(R.drawable.collection_new);
        }
        bottomDataList.get(collectPosition).setIs_coll(0);

        String quesId = String.valueOf(bottomDataList.get(collectPosition).getId());
        // Ids are stored as strings and added once, however many times the same question is
        // cancelled.
        if (!cancelList.contains(quesId)) {
            cancelList.add(quesId);
        }

        collNumExtra--;
    }

    @Override
    protected void onDestroy() {

        // Disposing before super.onDestroy stops presenter callbacks from reaching this activity
        // as it goes away.
        if(presenter != null){
            presenter.dispose();
            presenter = null;
        }

        // Reports the net collect change, with fromCollec set to false, to QusetionObservable
        // observers under code 2.
        backInfoBean.setCollNumExtra(collNumExtra);
        backInfoBean.setFromCollec(false);
        QusetionObservable.getInstance().notifyObserve(backInfoBean, 2);

        super.onDestroy();

        // Watches this activity for leaks only when leak checking is turned on.
        if(AppHelper.isLeakCanary()){
            App.getRefWather(this).watch(this);
        }
    }

    @Override
    public void onShareDialogItemClick(View view, int result) {
        // Picking a share target unlocks paging and the share button at once.
        vp.setScroll(true);
        ib_share.setEnabled(true);

        //保存分享，回调用
        share = shareView.getShare();

        //清除所有截图
        shareContentEntity.clear();
        shareContentEntity.clearAll();
    }

    @Override
    public void OnCancelClick() {
        vp.setScroll(true);
        ib_share.setEnabled(true);
        //清除所有截图
        shareContentEntity.clear();
        shareContentEntity.clearAll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any activity result unlocks swiping and sharing, whatever its request code.
        vp.setScroll(true);
        ib_share.setEnabled(true);
        //QQ回调
        if (share != null && share instanceof QQShare) {
            // QQ results go to the SDK only for its two share request codes, while every result is
            // handed to the Weibo SSO handler.
            if (requestCode == Constants.REQUEST_QQ_SHARE || requestCode == Constants.REQUEST_QZONE_SHARE) {
                Tencent.onActivityResultData(requestCode, resultCode, data, ((QQShare) share).getOnShareListener());
            }
        }
        //微博回调
        if (share != null && share instanceof WeiboShare) {
            ((WeiboShare) share).getWeiboLogin().getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 微博分享回调
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Weibo delivers the share result as a new intent. doResultIntent reports it back through
        // the onWbShare callbacks below.
        super.onNewIntent(intent);
        //微博分享回调
        if (share != null && share instanceof WeiboShare) {//微博回调
            ((WeiboShare) share).getWeiboLogin().getiWeiboShareAPI()
                    .doResultIntent(intent, this);
        }
    }

    @Override
    public void onWbShareSuccess() {
        vp.setScroll(true);
        ib_share.setEnabled(true);
        // A successful Weibo share also posts event code 8.
        EventBus.getDefault().post(new Event<Object>(8,null));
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

        // Before the pager exists, only the share button can be re-enabled.
        if(vp == null){
            ib_share.setEnabled(true);
            return;
        }
        // Every event, whatever its code, unlocks swiping and sharing.
        vp.setScroll(true);
        ib_share.setEnabled(true);

        if(event.getCode() == 7){
            vp.setScroll(true);
            ib_share.setEnabled(true);
        }

        else if(event.getCode() == 16){
            vp.setScroll(true);
            ib_share.setEnabled(true);
        }
    }

    /**
     * Lets other code read whether the analysis is currently shown.
     */
    public boolean isShowAns(){
        return isShowAns;
    }

}
