/*
 * Shows one knowledge point's questions as swipeable pages. initView reads the category passed in
 * the Intent and asks the presenter for its question list; onRequestDataSuccess then fills the
 * ViewPager, jumps to the last-viewed question and records it as history. onPageSelected keeps
 * `current`, the counter, the collect icon, the answer toggle and the comment count in step with
 * the visible question, and marks that question done. Clicks drive collecting, sharing through an
 * overlay or directly to WeChat Moments and Weibo, a bottom jump-list dialog and the comment
 * screen. Third-party share results return through onActivityResult, onNewIntent and onResponse,
 * routed by the `share` field.
 */
package com.ellevo.julyonline.mvp.QuesLookDetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.AddCollect;
import com.ellevo.julyonline.api.retrofit.bean.CommentDataBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesEntity;
import com.ellevo.julyonline.api.retrofit.bean.QuesListEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CollectionService;
import com.ellevo.julyonline.api.retrofit.service.CommentDataService;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.utils.SharedpreferenceHelper;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.utils.dialog.BottomShiftDialog;
import com.ellevo.julyonline.common.view.CommentCountView;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.share.ShareView;
import com.ellevo.julyonline.common.widget.ScrollViewPager;
import com.ellevo.julyonline.mvp.exercisecomment.CommentObservable;
import com.ellevo.julyonline.mvp.exercisecomment.ExerciseCommentActivity;
import com.ellevo.julyonline.mvp.quesexec.DialogDismisObservable;
import com.ellevo.julyonline.mvp.quesexec.DialogDismissObserve;
import com.ellevo.julyonline.thirdparty.share.QQShare;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareChannel;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;
import com.ellevo.julyonline.thirdparty.share.ShareFactory;
import com.ellevo.julyonline.thirdparty.share.SharePlatform;
import com.ellevo.julyonline.thirdparty.share.WeiboShare;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;


public class QuesLookDetailActivity extends BaseActivity implements QuesLookDetailContract.View,View.OnClickListener, ViewPager.OnPageChangeListener, ShareView.OnItemClickCallback, IWeiboHandler.Response, DialogDismissObserve {
    
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.ib_coll)
    ImageButton ib_coll;
    @BindView(R.id.tv_now)
    TextView tv_now;
    @BindView(R.id.tv_parse)
    TextView tv_parse;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.vp)
    ScrollViewPager vp;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.rl_cover)
    RelativeLayout rl_cover;
    @BindView(R.id.im_right)
    ImageView im_right;
    @BindView(R.id.im_left)
    ImageView im_left;
    @BindView(R.id.ib_share)
    ImageButton ib_share;
    @BindView(R.id.ib_sharefrient)
    ImageButton ib_sharefrient;
    @BindView(R.id.ib_shareweibo)
    ImageButton ib_shareweibo;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;

    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.commentCountView)
    CommentCountView commentCountView;


    private QuesLookDetailPresenter presenter;

    /**
     * Category passed in under the "data" extra. Its kp_id keys every data request and history
     * record, and its kp_name becomes the title.
     */
    private QuesEntity.InfoBean.CategoryBean data;
    /**
     * Question list from the presenter, null until the first successful load. Its items' is_coll
     * and is_done flags are updated in place as the user collects and visits questions.
     */
    private QuesListEntity bottomDataList;
    /**
     * Whether the current page's answer view is shown. It drives the tv_parse label and colour and
     * the isAns flag sent with every share, and it is reset to false on each page change.
     */
    private boolean isShowAnws = false;
    private SlidingMenu menu;
    /**
     * Index of the question on screen. The collect callbacks write to the item at this index, so
     * paging is locked while they run.
     */
    private int current;
    private BottomShiftDialog bottomShiftDialog;
    private ShareView shareView;
    /**
     * Last share picked in the overlay; onActivityResult and onNewIntent check its type to route
     * third-party results.
     */
    private Share share;
    /**
     * A single entity is reused for every share, so each share path resets the fields it relies
     * on, for example setting shareView to null for the direct buttons.
     */
    private ShareContentEntity shareContentEntity = new ShareContentEntity();
    private PageAdapter adapter;
    /**
     * ques_id of the selected page, read by the comment-count request and by the Intent for the
     * comment screen.
     */
    private int selectedQues_id;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The sliding menu must exist before the request is sent, because the success callback
        // switches its touch mode.
        initSlideView();
        data = (QuesEntity.InfoBean.CategoryBean) getIntent().getSerializableExtra("data");
        presenter = new QuesLookDetailPresenter(this, this);
        presenter.requestData(data.getKp_id());
        // Registers for dialog-dismiss notifications; onDestroy calls the observable's remove.
        DialogDismisObservable.getInstance().addObserve(this);

    }

    private void initSlideView() {
        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.RIGHT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        menu.setBehindOffsetRes(R.dimen.shadow_width);
        menu.setFadeDegree(0.35f);
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // The slide_view layout becomes the menu content, and its back button closes the whole
        // activity.
        View view = View.inflate(this, R.layout.slide_view, null);
        menu.setMenu(view);

        Button button = (Button) view.findViewById(R.id.back);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This overrides the fullscreen mode set above, so dragging stays off until a load or a
        // page change reaches the last question.
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_ques_look_detail;
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        vp.addOnPageChangeListener(this);
        ib_back.setOnClickListener(this);
        ib_shareweibo.setOnClickListener(this);
        ib_sharefrient.setOnClickListener(this);
        tv_parse.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        ib_coll.setOnClickListener(this);
        tv_now.setOnClickListener(this);
        tv_total.setOnClickListener(this);
        ib_share.setOnClickListener(this);
        commentCountView.setOnClickListener(this);
        // Retry repeats the initial request with the same kp_id.
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View v) {
                presenter.requestData(data.getKp_id());
            }
        });
    }

    @Override
    public void onRequestDataSuccess(QuesListEntity bottomDataList) {
        loadingLayout.showContent();
        this.bottomDataList = bottomDataList;
        // An empty list shows the content but sets no adapter, title or counter, and current stays
        // at its previous value.
        if (this.bottomDataList.getInfo().size() == 0) {
            return;
        }
        // Resumes at the last-viewed question. For example, with ques_ids [11, 42, 57] and history
        // id 42 the index is 1, so tv_now shows "2" and tv_total shows "/3".
        int current = getHistoryPosition(this.bottomDataList.getLast().getHistory_ques_id());
        this.current = current;
        tv_title.setText(data.getKp_name());
        tv_total.setText("/" + (this.bottomDataList.getInfo().size()));
        tv_now.setText("" + (current + 1));
        adapter = new PageAdapter(this.bottomDataList.getInfo(), this);
        vp.setAdapter(adapter);
        vp.setCurrentItem(current, false);
        // selectedQues_id must be set before setCommentCountData, because that request reads it.
        selectedQues_id = bottomDataList.getInfo().get(current).getQues_id();
        setCommentCountData();
        tv_parse.setEnabled(true);
        // Unless the stored flag is already 1, the left hint image is shown and the right one
        // hidden.
        if (SharedpreferenceHelper.get(this) != 1) {
            im_left.setVisibility(View.VISIBLE);
            im_right.setVisibility(View.GONE);
        }
        // With only one question that question is also the last, so dragging the menu open is
        // enabled now; with more questions, onPageSelected decides.
        if (this.bottomDataList.getInfo().size() == 1) {
            menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        }

        if (1 == this.bottomDataList.getInfo().get(current).getIs_coll()) {
            ib_coll.setImageResource(R.drawable.ic_collec_selected);
        } else {
            ib_coll.setImageResource(R.drawable.ic_collec);
        }
        // Opening a question records it as history through the presenter and marks it done
        // locally, the same as onPageSelected does.
        presenter.addHistory(this.bottomDataList.getInfo().get(this.current).getQues_id(), data.getKp_id());
        this.bottomDataList.getInfo().get(this.current).setIs_done(1);

    }

    /**
     * 解析当前历史位置
     */
    private int getHistoryPosition(int history_ques_id) {
        // Linear scan that returns the first match. If the history id is not in the list, it
        // returns 0 and the view starts at the first question.
        for (int i = 0; i < bottomDataList.getInfo().size(); i++) {
            QuesListEntity.InfoBean infoBean = bottomDataList.getInfo().get(i);
            if (infoBean.getQues_id() == history_ques_id) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onRequestDataError(String errMsg) {
        loadingLayout.showError();
        ToastUtils.showShort(errMsg);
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
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        } else if (v.getId() == R.id.ib_coll) {
            if (bottomDataList.getInfo().size() == 0) {
                return;
            }
            // Paging stays locked until the collect request finishes, because its callbacks update
            // the item at `current`. Both the success and the failure paths unlock it.
            vp.setScroll(false);
            int ques_id = bottomDataList.getInfo().get(current).getQues_id();
            // is_coll of 1 means collected, so the button acts as a toggle between cancel and
            // collect.
            if (bottomDataList.getInfo().get(current).getIs_coll() == 1) {
                cancelCollection(ques_id);
            } else {
                gotoCollection(ques_id);
            }

        } else if (v.getId() == R.id.ll_left || v.getId() == R.id.tv_total || v.getId() == R.id.tv_now ) {
            // The jump list receives the whole list and the current index. Picking an item moves
            // the pager without animation, and onPageSelected updates the rest of the screen.
            bottomShiftDialog = new BottomShiftDialog(this).build(bottomDataList, current).setOutsideTouchEnabled(true);
            bottomShiftDialog.setOnItemClickListener(new BottomShiftDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int position, QuesListEntity.InfoBean bean) {
                    QuesLookDetailActivity.this.vp.setCurrentItem(position, false);
                    bottomShiftDialog.dismiss();
                }
            });
            bottomShiftDialog.show();
        } else if (v.getId() == R.id.tv_parse) {
            // The primary page's untagged tag holds its answer view. The toggle shows or hides
            // that view and swaps the label between 查看解析 (view analysis) and 隐藏解析 (hide analysis).
            View innerView = (View) adapter.getPrimaryView().getTag();
            if (isShowAnws) {
                innerView.setVisibility(View.GONE);
                tv_parse.setText("查看解析");
                tv_parse.setBackgroundColor(Color.parseColor("#0099FF"));
                isShowAnws = false;
            } else {
                tv_parse.setText("隐藏解析");
                tv_parse.setBackgroundColor(Color.parseColor("#015892"));
                innerView.setVisibility(View.VISIBLE);
                isShowAnws = true;
            }

        } else if (v.getId() == R.id.ib_share) {
            if (adapter == null) {
                return;
            }
            // Paging and the share button stay disabled until OnCancelClick or shareSendCom
            // restores them, which also prevents a second overlay from being added.
            vp.setScroll(false);
            ib_share.setEnabled(false);
            shareView = new ShareView(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            fl_container.addView(shareView, params);
            shareView.setOnItemClickCallback(this);
            // isAns records whether the answer is visible at the moment of sharing.
            if (isShowAnws) {
                shareContentEntity.setIsAns(1);
            } else {
                shareContentEntity.setIsAns(0);
            }
            shareContentEntity.setType(1);
            // The share text and the scroll view come from keyed tags on the adapter's primary
            // page.
            String sharecontent = (String) adapter.getPrimaryView().getTag(R.string.sharecontent);
            shareContentEntity.setContent(sharecontent);
            shareContentEntity.setActivity(this);
            shareContentEntity.setViewGroup((ScrollView) adapter.getPrimaryView().getTag(R.id.inner_scrollView));
            shareContentEntity.setShareView(shareView);
            shareView.setShareContentEntity(shareContentEntity);
        } else if (v.getId() == R.id.ib_sharefrient) {
            // share to weichat
            shareWeiChat();
        } else if (v.getId() == R.id.ib_shareweibo) {
            // share to weibo
            shareWeiBo();
        } else if(v.getId() == R.id.commentCountView){
            //点击了评论按钮 进入评论列表
            Intent intent = new Intent(this, ExerciseCommentActivity.class);
            intent.putExtra("ques_id",selectedQues_id);
            startActivity(intent);
        }

    }

    /**
     * 解析答案 延时操作
     */
    private void handleParse() {
        // Runs on every page change. tv_parse ignores taps for 500 ms and is then re-enabled by a
        // Handler on the current thread's looper.
        tv_parse.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_parse.setEnabled(true);
            }
        }, 500);
    }

    /**
     * 分享给朋友圈
     */
    private void shareWeiChat() {
        if (adapter == null) {
            return;
        }
        shareContentEntity.setType(1);
        shareContentEntity.setActivity(this);
        if (isShowAnws) {
            shareContentEntity.setIsAns(1);
        } else {
            shareContentEntity.setIsAns(0);
        }
        String sharecontent = (String) adapter.getPrimaryView().getTag(R.string.sharecontent);
        shareContentEntity.setContent(sharecontent);
        // The direct share uses no overlay. Because the entity is shared with the overlay path,
        // any overlay reference left from a previous share is cleared here.
        shareContentEntity.setShareView(null);
        shareContentEntity.setViewGroup((ScrollView) adapter.getPrimaryView().getTag(R.id.inner_scrollView));
        // Sent to the WECHAT platform on the WECHATCIRCLE channel; the Weibo path below differs
        // only in platform and channel.
        Share share = ShareFactory.createShare(this, SharePlatform.WECHAT);
        share.share(shareContentEntity, ShareChannel.WECHATCIRCLE);
    }

    /**
     * 分享给微博好友
     */
    private void shareWeiBo() {
        if (adapter == null) {
            return;
        }
        shareContentEntity.setType(1);
        shareContentEntity.setActivity(this);
        String sharecontent = (String) adapter.getPrimaryView().getTag(R.string.sharecontent);

        shareContentEntity.setContent(sharecontent);
        if (isShowAnws) {
            shareContentEntity.setIsAns(1);
        } else {
            shareContentEntity.setIsAns(0);
        }
        shareContentEntity.setShareView(null);
        shareContentEntity.setViewGroup((ScrollView) adapter.getPrimaryView().getTag(R.id.inner_scrollView));
        Share share = ShareFactory.createShare(this, SharePlatform.WEIBO);
        share.share(shareContentEntity, ShareChannel.WEIBO);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The comment count is refreshed for the new ques_id, and the id check in
        // setCommentCountData discards responses for pages already left.
        selectedQues_id = bottomDataList.getInfo().get(position).getQues_id();
        setCommentCountData();
        handleParse();

        // On page index 1 the right hint is shown once and the flag is stored as 1, so neither
        // hint appears again. Every other page hides both hints.
        if (position == 1) {
            if (SharedpreferenceHelper.get(this) != 1) {
                im_right.setVisibility(View.VISIBLE);
                im_left.setVisibility(View.GONE);
                SharedpreferenceHelper.put(this, 1);
            }
        } else {
            im_right.setVisibility(View.GONE);
            im_left.setVisibility(View.GONE);
        }

        current = position;
        // The primary page's answer view is hidden and the toggle is reset, so each newly selected
        // page starts with the analysis hidden.
        View primaryView = adapter.getPrimaryView();
        if (primaryView != null) {
            View innerView = (View) primaryView.getTag();
            innerView.setVisibility(View.GONE);
        }
        tv_parse.setText("查看解析");
        tv_parse.setBackgroundColor(Color.parseColor("#0099FF"));
        isShowAnws = false;
        tv_now.setText("" + (position + 1));

        // The menu can be dragged only on the last question; with 3 questions, only at position 2.
        if (position == bottomDataList.getInfo().size() - 1) {
            menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        } else {
            menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        }
        // 更新收藏状态
        if (1 == bottomDataList.getInfo().get(position).getIs_coll()) {
            ib_coll.setImageResource(R.drawable.ic_collec_selected);
        } else {
            ib_coll.setImageResource(R.drawable.ic_collec);
        }

        // Uses current, which now equals position, to record history and mark the question done.
        presenter.addHistory(bottomDataList.getInfo().get(current).getQues_id(), data.getKp_id());
        bottomDataList.getInfo().get(current).setIs_done(1);
        if (primaryView != null) {
            // Keeps the shared entity's scroll view in step with the page for later shares.
            shareContentEntity.setViewGroup((ScrollView) primaryView.getTag(R.id.inner_scrollView));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 收藏习题
     */
    private void gotoCollection(int quesId) {
        CollectionService collectionService = RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CollectionService.class);
        collectionService.gotoCollec(quesId, 1)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<AddCollect>(this) {
                    @Override
                    public void onSuccess(AddCollect baseEntity) {
                        // Only a message of "ok" marks the item at current as collected and
                        // switches the icon; any other message leaves the state unchanged. Paging
                        // is unlocked in both callbacks.
                        String msg = baseEntity.getMsg();
                        if ("ok".equals(msg)) {
                            QuesLookDetailActivity.this.bottomDataList.getInfo().get(QuesLookDetailActivity.this.current).setIs_coll(1);
                            QuesLookDetailActivity.this.ib_coll.setImageResource(R.drawable.ic_collec_selected);
                        }
                        vp.setScroll(true);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        vp.setScroll(true);
                    }
                });

    }


    /**
     * 取消收藏习题
     */
    private void cancelCollection(int quesId) {
        CollectionService collectionService = RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CollectionService.class);
        collectionService.cancelCollec(quesId, 1)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<AddCollect>(this) {
                    @Override
                    public void onSuccess(AddCollect baseEntity) {
                        vp.setScroll(true);
                        // Mirror of gotoCollection: on "ok" the icon and is_coll of the item at
                        // current go back to not collected.
                        String msg = baseEntity.getMsg();
                        if ("ok".equals(msg)) {
                            QuesLookDetailActivity.this.ib_coll.setImageResource(R.drawable.ic_collec);
                            QuesLookDetailActivity.this.bottomDataList.getInfo().get(QuesLookDetailActivity.this.current).setIs_coll(0);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        vp.setScroll(true);
                    }
                });
    }


    /**
     * 点击分享
     */
    @Override
    public void onShareDialogItemClick(View view, int position) {
        // Keeps the chosen share so that onActivityResult and onNewIntent can pass results to it.
        share = shareView.getShare();
    }

    @Override
    public void OnCancelClick() {
        // Undoes the locks set when the share overlay opened.
        vp.setScroll(true);
        ib_share.setEnabled(true);
    }

    /**
     * QQ/QQ空间 授权后回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10103 / 10104: QQ and QZone share request codes
        if (share != null && share instanceof QQShare) {
            if (requestCode == 10103 || requestCode == 10104) {
                // Hands the QQ result to the Tencent SDK together with this share's listener.
                Tencent.onActivityResultData(requestCode, resultCode, data, ((QQShare) share).getOnShareListener());
            }
        }
        if (share != null && share instanceof WeiboShare) {
            Log.e("weibo", "on Activity Result");
            ((WeiboShare) share).getWeiboLogin().getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 微博分享，新建Intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (share != null && share instanceof WeiboShare) {
            Log.e("weibo", "new Intent");
            ((WeiboShare) share).getWeiboLogin().getiWeiboShareAPI().handleWeiboResponse(intent, this);
        }
    }

    /**
     * 微薄分享结果回调
     */
    @Override
    public void onResponse(BaseResponse baseResponse) {
        Log.e("weibo", "分享回掉");
        // errCode 0 posts an Event with code 8 on the default EventBus, 1 and 2 show the
        // toast_wbshare_cancel and toast_wbshare_error strings, and any other code is ignored.
        switch (baseResponse.errCode) {
            case 0:
                EventBus.getDefault().post(new Event<>(8, null));
                break;
            case 1:
                ToastUtils.showShort(R.string.toast_wbshare_cancel);
                break;
            case 2:
                ToastUtils.showShort(R.string.toast_wbshare_error);
                break;
        }
    }

    @Override
    public void shareSendCom() {
        // Restores paging and the share button, the same as OnCancelClick.
        vp.setScroll(true);
        ib_share.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Drops both observable registrations before the base teardown.
        DialogDismisObservable.getInstance().remove();
        CommentObservable.getInstance().remove();
        super.onDestroy();
    }
    public void setCommentCountData() {
        //---------获取评论数量---------
        final int requestQues_id = selectedQues_id;
        CommentDataService commentDataService = RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CommentDataService.class);
        commentDataService.getList(requestQues_id,1)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<CommentDataBean>(this) {
                    @Override
                    public void onSuccess(CommentDataBean commentDataBean) {
                        // A stale reply is dropped. For example, if the user swipes from question
                        // 11 to 42 before the reply for 11 arrives, that reply is ignored.
                        if (requestQues_id != selectedQues_id) {
                            return;
                        }
                        // The count is capped for display: a total of 150 shows "99+", while 37
                        // shows "37".
                        if (commentDataBean.getTotal() > 99) {
                            commentCountView.setText("99+");
                        } else {
                            commentCountView.setText(commentDataBean.getTotal() + "");
                        }
                    }

                    // A failed request leaves the previous count on screen.
                    @Override
                    public void onFailed(HttpThrowable throwable) {
                    }
                });
    }

}
