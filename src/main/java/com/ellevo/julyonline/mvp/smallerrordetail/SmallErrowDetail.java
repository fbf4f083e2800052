/*
 * Shows a pageable list of question items loaded by SmallErrowPresenter, with a "current/total"
 * counter, a toggle for the answer panel, collect and uncollect, a comment count, and sharing to
 * WeChat, Weibo or a share panel. initView builds the sliding menu and asks the presenter for
 * data. onRequestDataSuccess then fills datalist, installs the adapter and jumps to the position
 * from the intent. After that, onPageSelected keeps current, selectedQuesId, the counter, the
 * parse button and the collect icon in step with the visible page. Most click handlers read
 * datalist.get(current) and the adapter's primary view, so they assume the data has already
 * arrived.
 */
package com.ellevo.julyonline.mvp.smallerrordetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.AddCollect;
import com.ellevo.julyonline.api.retrofit.bean.CommentDataBean;
import com.ellevo.julyonline.api.retrofit.bean.InfoBean;
import com.ellevo.julyonline.api.retrofit.bean.SmallErrorIdEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CollectionService;
import com.ellevo.julyonline.api.retrofit.service.CommentDataService;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.utils.dialog.BottomShiftDialog3;
import com.ellevo.julyonline.common.view.CommentCountView;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.share.ShareView;
import com.ellevo.julyonline.common.widget.ScrollViewPager;
import com.ellevo.julyonline.mvp.exercisecomment.ExerciseCommentActivity;
import com.ellevo.julyonline.mvp.quesexec.DialogDismisObservable;
import com.ellevo.julyonline.thirdparty.share.QQShare;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareChannel;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;
import com.ellevo.julyonline.thirdparty.share.ShareFactory;
import com.ellevo.julyonline.thirdparty.share.SharePlatform;
import com.ellevo.julyonline.thirdparty.share.WeiboShare;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;
import com.tencent.tauth.Tencent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SmallErrowDetail extends BaseActivity implements SmallErrowContract.View,ViewPager.OnPageChangeListener,View.OnClickListener, IWeiboHandler.Response, ShareView.OnItemClickCallback {
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.vp)
    ScrollViewPager vp;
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
    @BindView(R.id.ib_shareweibo)
    ImageButton ib_shareweibo;
    @BindView(R.id.ib_sharefrient)
    ImageButton ib_sharefrient;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.commentCountView)
    CommentCountView commentCountView;

    /**
     * Set only by onShareDialogItemClick, and read by onActivityResult and onNewIntent to pass
     * platform results to the chosen QQ or Weibo share.
     */
    private Share share;
    private BottomShiftDialog3 bottomShiftDialog;
    private SlidingMenu menu;
    private SmallErrowPresenter presenter;
    /**
     * Zero-based index of the visible page. It starts from the intent's "position" extra and is
     * updated in onPageSelected.
     */
    private int current;
    /**
     * True while the primary page's answer panel is visible. It is reset to false on every page
     * change and copied into the share entity as isAns 1 or 0.
     */
    private boolean isShowAnws;
    private List<InfoBean> datalist;
    private SmallErrowDetailAdapter adapter;
    /**
     * Numeric id of the visible item. setCommentCountData compares against it to drop replies that
     * belong to a page the user has already left.
     */
    private int selectedQuesId;


    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_small_error_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initSlideView();
        // If no "position" extra is present, this defaults to 0. The value is applied only once
        // the data arrives in onRequestDataSuccess.
        current=getIntent().getIntExtra("position",0);
        presenter = new SmallErrowPresenter(this,this);
        // The result arrives asynchronously in onRequestDataSuccess or onRequestDataError. Until
        // then, datalist and adapter are still null.
        presenter.requestData();
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        vp.addOnPageChangeListener(this);
        ib_back.setOnClickListener(this);
        tv_parse.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        ib_coll.setOnClickListener(this);
        tv_now.setOnClickListener(this);
        tv_total.setOnClickListener(this);
        ib_share.setOnClickListener(this);
        ib_sharefrient.setOnClickListener(this);
        ib_shareweibo.setOnClickListener(this);
        tv_now.setOnClickListener(this);
        tv_total.setOnClickListener(this);
        commentCountView.setOnClickListener(this);

        // Retry runs the same request again. On success the adapter and counters are rebuilt from
        // the new list.
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View v) {
                //点击重试点击事件的处理
                presenter.requestData();
            }
        });

    }

    @Override
    public void onRequestDataSuccess(SmallErrorIdEntity entity) {
        // Rebuilds the whole screen from the entity. A later retry therefore replaces the earlier
        // list and adapter.
        loadingLayout.showContent();
        datalist = entity.getInfo();
        // The counter is one-based. For example, current 0 with five items shows "1" and "/5".
        tv_now.setText((current+1)+"");
        adapter = new SmallErrowDetailAdapter(datalist);
        tv_total.setText("/"+datalist.size());
        vp.setAdapter(adapter);

        // Jumping without animation may not fire onPageSelected when the pager is already at that
        // index, for example at 0. The lines below therefore set the id, comment count, menu mode
        // and collect icon directly.
        vp.setCurrentItem(current,false);
        // Integer.parseInt throws if the item's id is not a plain decimal integer. The same holds
        // wherever an id is parsed below.
        selectedQuesId = Integer.parseInt(datalist.get(current).getId());
        setCommentCountData();
        // With only one item, that item is also the last page, so the sliding menu gets the same
        // full-screen touch mode that onPageSelected gives the last page.
        if(datalist.size()==1){
            menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        }
        // is_coll equal to 1 means the item is collected. Any other value shows the uncollected
        // icon.
        if(datalist.get(current).getIs_coll()==1){
            ib_coll.setImageResource(R.drawable.ic_collec_selected);
        }else{
            ib_coll.setImageResource(R.drawable.ic_collec);
        }
    }

    @Override
    public void onRequestDataError(String message) {
        // The toast shows the presenter's message, and the error view's retry button calls
        // requestData again.
        ToastUtils.showShort(message);
        loadingLayout.showError();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Disables the parse button for 500 ms while the page changes.
        handleParse();
        this.current = position;
        tv_now.setText((current+1)+"");
        selectedQuesId = Integer.parseInt(datalist.get(current).getId());
        setCommentCountData();
        // Each newly selected page starts with its answer panel hidden. The flag and the button
        // are reset here to match the line below.
        isShowAnws = false;

        ((LinearLayout)adapter.getPrimaryView().getTag()).setVisibility(View.GONE);
        tv_parse.setText("查看解析");
        tv_parse.setBackgroundColor(Color.parseColor("#0099FF"));

        // On the last page, full-screen touch lets a swipe open the right-side sliding menu. On
        // every other page, touch mode NONE leaves swipes to the pager.
        if(position ==  datalist.size()-1){
            menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        }else{
            menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        }

        if(datalist.get(this.current).getIs_coll()==1){
            ib_coll.setImageResource(R.drawable.ic_collec_selected);
        }else{
            ib_coll.setImageResource(R.drawable.ic_collec);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.ib_back){
            finish();
        }else if(v.getId()==R.id.ib_coll){
            // vp.setScroll(false) is called before the request, and both callbacks of
            // gotoCollection and cancelCollection call setScroll(true) again, so it stays off only
            // while the request is pending.
            vp.setScroll(false);
            // The current is_coll value decides the call: 1 cancels the collection, anything else
            // adds it.
            if(datalist.get(current).getIs_coll()==1){
                cancelCollection(Integer.parseInt(datalist.get(current).getId()));
            }else{
                gotoCollection(Integer.parseInt(datalist.get(current).getId()));
            }
        }else if(v.getId()==R.id.tv_parse){
            // Toggles the answer panel of the primary page. The button text and color switch
            // between the "查看解析" and "隐藏解析" states, and isShowAnws follows the panel.
            if(isShowAnws){
                ((LinearLayout)adapter.getPrimaryView().getTag()).setVisibility(View.GONE);
                tv_parse.setText("查看解析");
                tv_parse.setBackgroundColor(Color.parseColor("#0099FF"));
                isShowAnws = false;
            }else{
                tv_parse.setText("隐藏解析");
                tv_parse.setBackgroundColor(Color.parseColor("#015892"));
                ((LinearLayout)adapter.getPrimaryView().getTag()).setVisibility(View.VISIBLE);
                isShowAnws = true;
            }
        }else if(v.getId()==R.id.ll_left||v.getId()==R.id.tv_now||v.getId()==R.id.tv_total){
            // The dialog receives the whole list and the current index. Picking an item moves the
            // pager, and onPageSelected then updates the counter and the other per-page state.
            bottomShiftDialog = new BottomShiftDialog3(this).build(datalist,current).setOutsideTouchEnabled(true);
            bottomShiftDialog.setOnItemClickListener(new BottomShiftDialog3.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    vp.setCurrentItem(position,false);
                    bottomShiftDialog.dismiss();
                }
            });
            bottomShiftDialog.show();
        }else if(v.getId()==R.id.ib_share){
            // ib_share and vp.setScroll stay disabled until OnCancelClick re-enables both.
            vp.setScroll(false);
            ib_share.setEnabled(false);
            // A new ShareView is added to fl_container at the bottom on each tap, and ib_share is
            // disabled first so only one is added at a time.
            shareView = new ShareView(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            fl_container.addView(shareView,layoutParams);
            shareView.setOnItemClickCallback(this);
            if(isShowAnws){
                shareContentEntity.setIsAns(1);
            }else{
                shareContentEntity.setIsAns(0);
            }
            shareContentEntity.setType(1);
            // The share content comes from two tags on the adapter's primary view: a string under
            // R.string.sharecontent and the page's ScrollView under R.id.inner_scrollView.
            String tags = (String) adapter.getPrimaryView().getTag(R.string.sharecontent);
            shareContentEntity.setContent(tags);
            shareContentEntity.setActivity(this);
            shareContentEntity.setViewGroup((ScrollView) adapter.getPrimaryView().getTag(R.id.inner_scrollView));
            shareContentEntity.setShareView(shareView);
            // The panel keeps this shared entity. shareWeiChat and shareWeiBo refill the same
            // object and set its shareView to null.
            shareView.setShareContentEntity(shareContentEntity);
        }else if(v.getId()==R.id.ib_sharefrient){
            shareWeiChat();
        }else if(v.getId()==R.id.ib_shareweibo){
            shareWeiBo();
        }else if(v.getId()==R.id.commentCountView){
            Intent intent = new Intent(this,ExerciseCommentActivity.class);
            // Passes selectedQuesId, the id of the visible item, as "ques_id" to the comment
            // screen.
            intent.putExtra("ques_id",selectedQuesId);
            startActivity(intent);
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

    /**
     * Attaches a right-side sliding menu whose only wired control, the back button, finishes the
     * activity.
     */
    private void initSlideView(){
        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.RIGHT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        menu.setBehindOffsetRes(R.dimen.shadow_width);
        menu.setFadeDegree(0.35f);
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View view = View.inflate(this, R.layout.slide_view,null);
        menu.setMenu(view);
        Button back = (Button) view.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This overrides the full-screen mode set above, so swiping does not open the menu until
        // the data arrives or the last page is reached.
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
    }

    /**
     * Adds questId to the collection. Only a reply whose msg equals "ok" changes is_coll and the
     * icon.
     */
    private void gotoCollection(int questId){
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(CollectionService.class)
                .gotoCollec(questId,2)
                .compose(RetrofitUtils.<AddCollect>buildGsonSchedule())
                .subscribe(new RetrofitObserver<AddCollect>(this) {
                    @Override
                    public void onSuccess(AddCollect result) {
                        if("ok".equals(result.getMsg())){


                            // Marks the item held at current when the reply arrives, which is the
                            // visible page, since vp.setScroll(false) was called before the
                            // request.
                            datalist.get(current).setIs_coll(1);

                            ib_coll.setImageResource(R.drawable.ic_collec_selected);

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
     * Removes questId from the collection. This mirrors gotoCollection: the scroll setting is
     * restored first, and the state changes only on msg "ok".
     */
    private void cancelCollection(int questId){
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(CollectionService.class)
                .cancelCollec(questId,2)
                .compose(RetrofitUtils.<AddCollect>buildGsonSchedule())
                .subscribe(new RetrofitObserver<AddCollect>(this) {
                    @Override
                    public void onSuccess(AddCollect result) {
                        vp.setScroll(true);
                        if("ok".equals(result.getMsg())){

                            datalist.get(current).setIs_coll(0);
                            ib_coll.setImageResource(R.drawable.ic_collec);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        vp.setScroll(true);
                    }
                });
    }


    private ShareView shareView;
    /**
     * A single entity is reused by every share path. Each path overwrites type, activity, isAns,
     * content, viewGroup and shareView before sharing.
     */
    private ShareContentEntity shareContentEntity = new ShareContentEntity();

    @Override
    public void onShareDialogItemClick(View v, int position) {
        // Keeps the Share the panel selected, so later platform callbacks can be routed to it.
        share=shareView.getShare();
    }

    @Override
    public void OnCancelClick() {
        vp.setScroll(true);
        ib_share.setEnabled(true);
    }

    /**
     * Results are routed by the type of the last selected Share. For QQShare, only the QQ and
     * QZone request codes are passed to Tencent. For WeiboShare, every result goes to the SSO
     * handler.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (share != null && share instanceof QQShare) {
            if(requestCode == com.tencent.connect.common.Constants.REQUEST_QQ_SHARE || requestCode == com.tencent.connect.common.Constants.REQUEST_QZONE_SHARE){
                Tencent.onActivityResultData(requestCode, resultCode, data, ((QQShare) share).getOnShareListener());
            }
        }
        if(share != null && share instanceof WeiboShare){
            Log.e("weibo", "on Activity Result");
            ((WeiboShare)share).getWeiboLogin().getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo hands its share result back through a new intent, and it is handled here only when
        // the selected Share is a WeiboShare.
        if(share != null && share instanceof WeiboShare){
            Log.e("weibo", "new Intent");
            ((WeiboShare)share).getWeiboLogin().getiWeiboShareAPI().handleWeiboResponse(intent, this);
        }
    }

    /**
     * 接收微客户端博请求的数据
     * 当微博客户端微博请求完成后的回调方法，接收微博请求结果
     * @param baseResponse  微博response
     */
    @Override
    public void onResponse(BaseResponse baseResponse) {
        Log.e("weibo","分享回掉");
        // Success posts a new Event with code 8 and null data on the default EventBus. Cancel and
        // failure show toasts, and other codes are ignored.
        switch (baseResponse.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                EventBus.getDefault().post(new Event<>(8,null));
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                ToastUtils.showShort(R.string.toast_wbshare_cancel);
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                ToastUtils.showShort(R.string.toast_wbshare_error);
                break;
        }
    }


    /**
     * Shares the visible page to the WeChat circle channel without the panel. isAns follows the
     * current state of the answer panel.
     */
    private void shareWeiChat(){
        shareContentEntity.setType(1);
        shareContentEntity.setActivity(this);
        if(isShowAnws){
            shareContentEntity.setIsAns(1);
        }else{
            shareContentEntity.setIsAns(0);
        }
        String tags = (String) adapter.getPrimaryView().getTag(R.string.sharecontent);
        shareContentEntity.setContent(tags);
        shareContentEntity.setShareView(null);
        shareContentEntity.setViewGroup((ScrollView) adapter.getPrimaryView().getTag(R.id.inner_scrollView));
        ShareFactory.createShare(SmallErrowDetail.this, SharePlatform.WECHAT).share(shareContentEntity, ShareChannel.WECHATCIRCLE);
    }


    /**
     * Same as shareWeiChat, but the share is created for the Weibo platform and channel.
     */
    private void shareWeiBo(){

        shareContentEntity.setType(1);
        shareContentEntity.setActivity(this);
        if(isShowAnws){
            shareContentEntity.setIsAns(1);
        }else{
            shareContentEntity.setIsAns(0);
        }
        String tags = (String) adapter.getPrimaryView().getTag(R.string.sharecontent);
        shareContentEntity.setContent(tags);
        shareContentEntity.setShareView(null);
        shareContentEntity.setViewGroup((ScrollView) adapter.getPrimaryView().getTag(R.id.inner_scrollView));
        ShareFactory.createShare(SmallErrowDetail.this, SharePlatform.WEIBO).share(shareContentEntity, ShareChannel.WEIBO);
    }

    /**
     * Each call posts its own re-enable after 500 ms, so fast page changes leave the button
     * disabled until the last posted one runs.
     */
    private void handleParse(){
        tv_parse.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_parse.setEnabled(true);
            }
        },500);
    }

    @Override
    protected void onDestroy() {
        // Removes the entry from the DialogDismisObservable instance before the activity is
        // destroyed.
        DialogDismisObservable.getInstance().remove();
        super.onDestroy();
    }

    public void setCommentCountData() {
        // Captures the id at request time so a late reply for a page the user has left is dropped
        // in onSuccess.
        final int requestQuesId = selectedQuesId;
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(CommentDataService.class)
                .getList(requestQuesId, 1)
                .compose(RetrofitUtils.<CommentDataBean>buildGsonSchedule())
                .subscribe(new RetrofitObserver<CommentDataBean>(this) {
                    @Override
                    public void onSuccess(CommentDataBean result) {
                        if(requestQuesId != selectedQuesId){
                            return;
                        }
                        // Totals above 99 are capped: 120 shows "99+", and 99 shows "99".
                        if(result.getTotal()>99){
                            commentCountView.setText("99+");
                        }else{
                            commentCountView.setText(result.getTotal()+"");
                        }
                    }

                    // A failure leaves the previous count on screen.
                    @Override
                    public void onFailed(HttpThrowable throwable) {
                    }
                });
    }
}
