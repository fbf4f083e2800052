/*
 * Shows the detail screen for one interview question passed in through the "interview" intent
 * extra, hosting its body in an InterviewPageFragment and driving the comment, correction,
 * collection and share actions from its bars. On start, if the question has a kp_id the presenter
 * requests related course data, and onRequestDataSuccess adds the page fragment with that list;
 * without a kp_id the fragment is added at once with a null list. The share button is disabled
 * while a share dialog is open and is enabled again by the dialog callbacks, by onActivityResult
 * or by event codes 7 and 16. Collection state lives in isCollect and the collect icon, and both
 * change only in the presenter's success callbacks.
 */
package com.ellevo.julyonline.mvp.search.fragment.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.DataBean;
import com.ellevo.julyonline.api.retrofit.bean.InterviewBean;
import com.ellevo.julyonline.api.retrofit.bean.RecommendCourseBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.utils.dialog.BottomReplyComment;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.dialog.PraiseDeBunkDialog;
import com.ellevo.julyonline.common.view.share.ShareDialogAdapter;
import com.ellevo.julyonline.common.view.share.ShareView;
import com.ellevo.julyonline.mvp.QuesLookDetail.QuesLookDetailContract;
import com.ellevo.julyonline.mvp.QuesLookDetail.QuesLookDetailPresenter;
import com.ellevo.julyonline.mvp.exercisecomment.ExerciseCommentActivity;
import com.ellevo.julyonline.mvp.suggest.SuggestActivity;
import com.ellevo.julyonline.thirdparty.share.QQShare;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareChannel;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;
import com.ellevo.julyonline.thirdparty.share.ShareFactory;
import com.ellevo.julyonline.thirdparty.share.SharePlatform;
import com.ellevo.julyonline.thirdparty.share.WeiboShare;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * 搜索---面经---详情面经
 */
public class InterviewDetailActivity extends BaseActivity implements ShareView.OnItemClickCallback, ShareDialogAdapter.OnItemClickCallback, QuesLookDetailContract.View
                                                                    ,LoadingLayout.OnRetryButtonClickListener,WbShareCallback {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.interview_title)
    TextView interviewTitle;
    @BindView(R.id.iv_comment)
    TextView ivComment;
    @BindView(R.id.et_comment)
    TextView etComment;
    @BindView(R.id.ll_interview_detail)
    LoadingLayout llInterviewDetail;
    @BindView(R.id.fl_detail_share)
    FrameLayout flDetailShare;
    @BindView(R.id.fl_detail)
    FrameLayout flDetail;
    @BindView(R.id.ib_correction)
    ImageButton ibCorrection;
    @BindView(R.id.ib_coll)
    ImageButton ibColl;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    private QuesLookDetailPresenter presenter;
    /**
     * The question from the intent extra; the click handlers, retry, sharing and the page fragment
     * all read it without a null check, so the extra must be present.
     */
    private InterviewBean.InfoBean.SearchDataBean.QuesBean bean;
    private InterviewBean.InfoBean.SearchDataBean.QuesBean small_bean;
    /**
     * Mirrors the question's collection state and decides whether a tap on the collect button adds
     * or cancels.
     */
    public boolean isCollect = false;
    /**
     * Stays null until initPageFragment runs, so sharing and the comment refresh check it first.
     */
    private InterviewPageFragment pagerFragment;
    private ShareView shareView;
    /**
     * Holds the last Share created by share(), so onActivityResult and onNewIntent can route each
     * platform's result to it by its type.
     */
    private Share share;
    /**
     * One entity is reused by the dialog path and the direct path, and each path sets every field
     * again before use.
     */
    private ShareContentEntity shareContentEntity = new ShareContentEntity();

    @Override
    protected boolean isNeedRegisterEventBus() {
        // Opting in to events lets handleEvent below receive the codes that re-enable the share
        // button.
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The activity serves as both the context and the view that receives the presenter's
        // callbacks.
        presenter = new QuesLookDetailPresenter(this,this);
        bean = (InterviewBean.InfoBean.SearchDataBean.QuesBean) getIntent().getParcelableExtra("interview");
        interviewTitle.setText("搜索结果");
        // Concatenating with an empty string turns the count into text before it is set.
        ivComment.setText("" + bean.getComment_num());
        // An is_coll of 1 shows the filled icon; any other value counts as not collected.
        if (bean.getIs_coll()==1){
            ibColl.setImageResource(R.drawable.collectioned_new);
            isCollect=true;
        }else {
            ibColl.setImageResource(R.drawable.collection_new);
            isCollect=false;
        }

        // kp_id is a string parsed with Integer.valueOf, so "12" requests data for 12, while a
        // non-numeric value would throw; with no kp_id the request is skipped and the fragment is
        // added with no course list.
        if(!TextUtils.isEmpty(bean.getKp_id())) {
            presenter.requestData(Integer.valueOf(bean.getKp_id()));
        }else {
            llInterviewDetail.showContent();
            initPageFragment(null);
        }
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        // Retry taps go to onRetryButtonClick.
        llInterviewDetail.setOnRetryButtonClickListener(this);
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_interview_detail;

    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @OnClick({R.id.ib_back, R.id.iv_comment, R.id.et_comment, R.id.ll_to_comment,R.id.ib_correction,
            R.id.ib_coll,R.id.ib_share})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_share:
                // Sharing and collecting need a login; without one, the tap only shows a toast.
                if (!MyTokenKeeper.isLogin()) {
                    ToastUtils.showShort("请先登录");
                } else {
                    shareViewShow();
                }
                break;
            case R.id.ib_coll:
                if (!MyTokenKeeper.isLogin()) {
                    ToastUtils.showShort("请先登录");
                } else {
                    // The question type maps to a collection type: type 1 sends 2, type 3 sends 1,
                    // and any other type sends 0.
                    int colltype = 0;
                    if (bean.getType() == 1) {
                        colltype = 2;
                    } else if (bean.getType() == 3) {
                        colltype = 1;
                    }
                    // isCollect and the icon change only in the success callbacks, so a failed
                    // request leaves both as they were.
                    if (isCollect) {
                        presenter.cancelCollection(bean.getQues_id(), colltype);
                    } else {
                        presenter.addCollection(bean.getQues_id(), colltype);
                    }
                }
                break;
            case R.id.et_comment:
                // Opens a bottom reply box for this question; on success it reloads the fragment's
                // comments, if the fragment exists.
                BottomReplyComment reply=new BottomReplyComment(this,bean.getQues_id(),0,"").build().setOutsideTouchEnabled(true);
                reply.show();
                reply.setListener(new BottomReplyComment.onSendCommitClickListener() {
                    @Override
                    public void onSendCommit(DataBean data) {
                        ToastUtils.showShort("~发布评论成功~");
                        if (pagerFragment != null) {
                            pagerFragment.retryLoadComment();
                        }
                    }
                });


                break;
            case R.id.ll_to_comment:
                // The full comment list opens in its own screen, keyed by the question id.
                Intent intent = new Intent(this, ExerciseCommentActivity.class);
                intent.putExtra("ques_id", bean.getQues_id());
                startActivity(intent);
                break;
            case  R.id.ib_correction:
                // Corrections are sent with suggest_type 1, and cate_id is added only when kp_id
                // is non-empty.
                Intent intentCorrection = new Intent(this, SuggestActivity.class);
                intentCorrection.putExtra("suggest_type", 1);
                intentCorrection.putExtra("ques_id", bean.getQues_id());
                if (!TextUtils.isEmpty(bean.getKp_id())) {
                    intentCorrection.putExtra("cate_id", Integer.valueOf(bean.getKp_id()));
                }
                startActivity(intentCorrection);
                break;
        }
    }


    /**
     * Does nothing until the page fragment and its scroll view exist; otherwise it disables the
     * share button so repeated taps cannot stack dialogs, and the dialog callbacks enable it
     * again.
     */
    private void shareViewShow() {
        if (pagerFragment == null) {
            return;
        }
        ScrollView scrollView = pagerFragment.getShareViewGroup();
        if (scrollView == null) {
            return;
        }
        ibShare.setEnabled(false);
        //创建分享弹出框
        if (shareView == null) {
            // The dialog is created once and reused on later taps.
            shareView = new ShareView(this, R.style.BottomSheetDialog);
        }
        shareView.setOnItemClickCallback(this);

        //需要的分享数据内容
        shareContentEntity.setIsAns(0);
        shareContentEntity.setType(1);  //代表面经
        shareContentEntity.setActivity(this);
        shareContentEntity.setContent(bean.getQues());
        shareContentEntity.setScrollView(scrollView);
        shareContentEntity.setShareView(shareView);

        shareView.setShareContentEntity(shareContentEntity);
        if (!shareView.isShowing()) {
            shareView.show();
        }
    }

    /**
     * The direct share path needs pagerFragment to be set, and it clears the share view reference
     * that the dialog path fills in.
     */
    private void share(SharePlatform platform, ShareChannel channel) {

        ScrollView scrollView = pagerFragment.getShareViewGroup();
        if (scrollView == null) return;
        shareContentEntity.setType(1);  //代表面经
        shareContentEntity.setActivity(this);
        shareContentEntity.setContent(bean.getQues());
        shareContentEntity.setIsAns(0);
        shareContentEntity.setShareView(null);
        shareContentEntity.setScrollView(scrollView);

        // The factory picks the Share implementation for the platform, and the field keeps it so
        // platform results can reach it later.
        share = ShareFactory.createShare(this,platform);
        share.share(shareContentEntity,channel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result enables the share button again, whatever the request code.
        ibShare.setEnabled(true);
        // QQ / QQ空间分享的结果回调
        if (share!=null && share instanceof QQShare){
            // Only QQ and Qzone share request codes are passed to the Tencent SDK, together with
            // the QQShare listener.
            if (requestCode == Constants.REQUEST_QQ_SHARE
                    || requestCode == Constants.REQUEST_QZONE_SHARE){

                Tencent.onActivityResultData(requestCode,resultCode,data,((QQShare) share).getOnShareListener());
            }
        }
        // SSO 授权回调
        if (share!=null && share instanceof WeiboShare){
            ((WeiboShare)share).getWeiboLogin().getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The Weibo share result arrives as a new intent and is handed to the SDK with this
        // activity as the WbShareCallback.
        if (share!=null && share instanceof WeiboShare){
            ((WeiboShare)share).getWeiboLogin().getiWeiboShareAPI().doResultIntent(intent,this);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void handleEvent(Event event) {
        // Event codes 7 and 16 both enable the share button again; other codes are ignored.
        if(event.getCode() == 7){
            ibShare.setEnabled(true);
        }else if(event.getCode() == 16) {
            ibShare.setEnabled(true);
        }
    }

    @Override
    public void onRequestDataSuccess(ArrayList<RecommendCourseBean> arrayList) {
        // Content is shown first, then the page fragment is added with the recommended courses.
        llInterviewDetail.showContent();
        initPageFragment(arrayList);

    }

    @Override
    public void onRequestDataError(String data) {
        // The error view offers a retry, which is handled by onRetryButtonClick.
        llInterviewDetail.showError();
    }

    @Override
    public void onAddCollectionSuccess() {
        //第一次收藏时弹出评价框
        Boolean isFirstCollection = (Boolean) SPUtils.get("comeJuly","isCollection",false);
        // The flag is stored under "comeJuly" and defaults to false, so only the first successful
        // collection sets it and shows the rating dialog; later ones skip it.
        if (!isFirstCollection){
            SPUtils.put("comeJuly","isCollection",true);
            new PraiseDeBunkDialog(this, R.style.ScaleDialog).show();
        }

        isCollect = true;
        ibColl.setImageResource(R.drawable.collectioned_new);
    }

    @Override
    public void onAddOrCancelCollectionFailed() {

    }

    @Override
    public void onCancelCollectionSuccess() {
        isCollect =false;
        ibColl.setImageResource(R.drawable.collection_new);
    }

    /**
     * Uses add rather than replace, so each call puts another fragment into fl_detail and
     * pagerFragment refers to the newest; commitAllowingStateLoss lets the commit go through even
     * after the activity state has been saved.
     */
    public void initPageFragment(ArrayList<RecommendCourseBean> interviewList){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        pagerFragment = InterviewPageFragment.newInstance(interviewList,bean);
        transaction.add(R.id.fl_detail, pagerFragment);
        transaction.show(pagerFragment).commitAllowingStateLoss();

    }

    @Override
    public void onRetryButtonClick(View v) {
        // Without a kp_id there is nothing to request, so a retry leaves the error view in place.
        if(TextUtils.isEmpty(bean.getKp_id())) {
            llInterviewDetail.showError();
        }else {
            presenter.requestData(Integer.valueOf(bean.getKp_id()));
        }

    }

    @Override
    public void onWbShareSuccess() {

    }

    @Override
    public void onWbShareCancel() {

    }

    @Override
    public void onWbShareFail() {

    }

    /**
     * Choosing an item in the share dialog or cancelling it enables the share button again.
     */
    @Override
    public void onShareDialogItemClick(View view,int item) {
        ibShare.setEnabled(true);
    }

    @Override
    public void OnCancelClick() {
        ibShare.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When LeakCanary is on, the destroyed activity is watched so that a lingering reference
        // to it is reported.
        if (AppHelper.isLeakCanary()){
            App.getRefWather(this).watch(this);
        }

    }
}
