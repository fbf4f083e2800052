/*
 * Shows a pager of wrong-answer practice questions, loading either today's list or one type's list
 * through the presenter and building the pager once the id list arrives. The index of the visible
 * page is kept in current, and the delete, correction, comment and reply actions use it to pick
 * the question id from dataList. The collection and share actions lock paging with
 * setScroll(false); presenter callbacks, share callbacks, dialog handlers and EventBus events turn
 * it back on. Answers chosen on pages are stored in answeredMap, which the adapter reads whenever
 * it recreates a fragment.
 */
package com.ellevo.julyonline.mvp.smallerror;

import android.content.Intent;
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
import butterknife.OnClick;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.DataBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesWrongData;
import com.ellevo.julyonline.api.retrofit.bean.SmallErrorEntity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.utils.dialog.BottomReplyComment;
import com.ellevo.julyonline.common.view.share.ShareView;
import com.ellevo.julyonline.common.widget.ScrollViewPager;
import com.ellevo.julyonline.mvp.exercisecomment.ExerciseCommentActivity;
import com.ellevo.julyonline.mvp.suggest.SuggestActivity;
import com.ellevo.julyonline.thirdparty.share.QQShare;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;
import com.ellevo.julyonline.thirdparty.share.WeiboShare;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SmallWrongPracticeActivity extends BaseActivity implements SmallErrorContract.View, ViewPager.OnPageChangeListener, WbShareCallback, ShareView.OnItemClickCallback {

    /**
     * Not bound from the layout: initViewPager creates it, so it stays null until the id list has
     * loaded.
     */
    ScrollViewPager vp;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_correction)
    ImageButton ibCorrection;
    @BindView(R.id.ib_coll)
    ImageButton ibColl;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.et_comment)
    TextView etComment;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    //集合错题
    private List<Integer> dataList;

    private SmallErrorPresenter errorPresenter;
    private SmallWrongPagerAdapter adapter;
    int collNumExtra = 0;
    /**
     * 1 loads today's wrong questions and 2 loads the list of one type, named by ques_wrong and
     * ques_wrong_name; read from the intent with a default of 1.
     */
    private int ques_wrong_type;
    private int ques_wrong;
    private String ques_wrong_name;
    /**
     * Passed on to every fragment the adapter creates.
     */
    private boolean isAutoRemove;
    /**
     * Index of the visible page, kept by onPageSelected and used to look up the question id in
     * dataList.
     */
    private int current = 0;

    /**
     * When true, the correction button opens the suggestion screen for the current question; when
     * false, it deletes that question from the wrong list.
     */
    private boolean isCorrection;
    @BindView(R.id.commentCountView)
    TextView commentCountView;
    @BindView(R.id.ll_to_comment)
    LinearLayout llToComment;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.fl_vp_contain)
    FrameLayout flVpContain;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_small_error_practice;
    }

    //分享弹窗
    private ShareView shareView;
    //分享
    private ShareContentEntity shareContentEntity = new ShareContentEntity();
    /**
     * Share channel picked in the share dialog; onActivityResult and onNewIntent route SDK results
     * to it according to its type.
     */
    private Share share;

    //answeredMap 是用来记录题目的作答情况
    private Map<Integer, Integer> answeredMap = new HashMap<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        errorPresenter = new SmallErrorPresenter(SmallWrongPracticeActivity.this, this);
        ques_wrong_type = getIntent().getIntExtra("ques_wrong_type", 1);
        ques_wrong = getIntent().getIntExtra("ques_wrong", 0);
        ques_wrong_name = getIntent().getStringExtra("ques_wrong_name");
        isAutoRemove = getIntent().getBooleanExtra("isAutoRemove", false);
        // Starts in delete mode, matching isCorrection being false.
        ibCorrection.setImageResource(R.drawable.delete_wrong_ques);
        // Dismissed by either list callback; any ques_wrong_type other than 1 or 2 sends no
        // request.
        showLoadingDialog();
        if (ques_wrong_type == 1) {
            errorPresenter.getTodayWrongList();
        } else if (ques_wrong_type == 2) {
            tvTitle.setText(ques_wrong_name);
            errorPresenter.getTypeWrongList(ques_wrong);
        }
    }

    @Override
    protected boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
    }

    private void initViewPager(List<Integer> dataList) {
        adapter = new SmallWrongPagerAdapter(this,getSupportFragmentManager(), isAutoRemove);
        adapter.replaceIdList(dataList);
        // The pager gets a fixed id before it is added, since the fragment pager adapter places
        // its fragments into the container by that id.
        vp = new ScrollViewPager(this);
        vp.setId(R.id.type_no_scrollViewpager);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        flVpContain.addView(vp, params);
        // The listener is attached before the adapter so page selections keep current updated; an
        // offscreen limit of 1 keeps one neighbour page alive on each side.
        vp.addOnPageChangeListener(SmallWrongPracticeActivity.this);
        vp.setOffscreenPageLimit(1);
        vp.setAdapter(adapter);
    }

    /**
     * Switches the correction button to its suggestion role and shows the bottom comment bar.
     */
    public void showCorrection() {
        isCorrection = true;
        ibCorrection.setImageResource(R.drawable.error_correction);
        llBottom.setVisibility(View.VISIBLE);
    }

    //重置按钮展示状态
    public void showDelete() {
        isCorrection = false;
        ibCorrection.setImageResource(R.drawable.delete_wrong_ques);
        llBottom.setVisibility(View.GONE);
    }

    /**
     * Sends the same request as the correction button in delete mode; the result arrives in
     * deleteWrongQuesSuccess or deleteWrongQuesFail.
     */
    public void deleteCurrentQues() {
        showLoadingDialog();
        errorPresenter.deleteWrong(dataList.get(current));
    }

    //添加答题情况
    public void updateAnsweredData(int quesId, int index) {
        // Overwrites any earlier answer stored for the same question id.
        answeredMap.put(quesId, index);
    }
    //获取已经作答的题目map
    public Map<Integer, Integer> getAnsweredMap() {
        return answeredMap;
    }

    @OnClick({R.id.ib_back, R.id.ib_correction, R.id.ib_coll, R.id.ib_share, R.id.ll_to_comment, R.id.et_comment, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_correction:
                // Each question action below returns early while no list has loaded or the list is
                // empty, since dataList.get(current) would fail.
                if (dataList == null || dataList.isEmpty()) {
                    break;
                }
                if (isCorrection) {
                    Intent intent = new Intent(SmallWrongPracticeActivity.this, SuggestActivity.class);
                    intent.putExtra("suggest_type", 1);
                    intent.putExtra("ques_id", dataList.get(current));
                    startActivity(intent);
                }else{
                    showLoadingDialog();
                    errorPresenter.deleteWrong(dataList.get(current));
                }
                break;
            case R.id.ll_to_comment:
                if (dataList == null || dataList.isEmpty()) {
                    break;
                }
                Intent intent = new Intent(SmallWrongPracticeActivity.this, ExerciseCommentActivity.class);
                intent.putExtra("ques_id", dataList.get(current));
                startActivity(intent);
                break;
            case R.id.et_comment:
                if (dataList == null || dataList.isEmpty()) {
                    break;
                }
                BottomReplyComment replyComment = new BottomReplyComment(this, dataList.get(current), 0).build().setOutsideTouchEnabled(false);
                replyComment.show();
                replyComment.setListener(new BottomReplyComment.onSendCommitClickListener() {
                    @Override
                    public void onSendCommit(DataBean dataBean) {
                        // Broadcasts code 579 once a reply has been sent.
                        EventBus.getDefault().post(new Event<Integer>(579));
                    }
                });
                break;
            case R.id.ib_coll:
                if (vp == null) {
                    break;
                }
                // Locks paging until a collection callback re-enables it, then broadcasts code
                // 576.
                vp.setScroll(false);
                EventBus.getDefault().post(new Event<Integer>(576));
                break;
            case R.id.ib_share:
                // Only broadcasts code 569; the dialog is not opened here.
                EventBus.getDefault().post(new Event<Integer>(569));
                break;
        }
    }

    //收藏或取消收藏
    public void collectionQues(boolean ibAddCollStr, int currentItemId) {
        // true means the question is already collected, so the call cancels the collection; false
        // adds it. Results arrive in the collection callbacks, which re-enable paging.
        if (ibAddCollStr) {
            errorPresenter.cancelCollection(currentItemId);
        } else {
            errorPresenter.addCollection(currentItemId);
        }
    }

    @Override
    public void onRequestDataSuccess(SmallErrorEntity errorEntity) {

    }

    @Override
    public void onRequestDataError(String msg) {

    }

    @Override
    public void getQuesWrongSuccess(QuesWrongData data) {
    }

    @Override
    public void getQuesWrongFail(String errorMsg) {
    }

    @Override
    public void getQuesWrongList(List<Integer> list) {
        // Keeps the presenter's list itself as dataList, while the adapter holds its own copy.
        dataList = list;
        dismissLoadingDialog();
        initViewPager(list);
    }

    @Override
    public void getQuesWrongListFail(String errorMsg) {
        dismissLoadingDialog();
    }

    @Override
    public void onCancelCollectionSuccess() {
        vp.setScroll(true);
        ibColl.setImageResource(R.drawable.collection_new);
        EventBus.getDefault().post(new Event<Integer>(577));
    }

    @Override
    public void onAddOrCancelCollectionFailed() {
        // Re-enables paging locked by the collection button without changing the icon.
        vp.setScroll(true);
    }

    @Override
    public void onAddCollectionSuccess() {
        ibColl.setImageResource(R.drawable.collectioned_new);
        vp.setScroll(true);
        EventBus.getDefault().post(new Event<Integer>(578));
    }

    @Override
    public void updateAutoRemoveSuccess(BaseGsonBean baseGsonBean) {

    }

    @Override
    public void updateAutoRemoveFail(String errorMsg) {
    }

    @Override
    public void deleteWrongQuesSuccess(BaseGsonBean baseGsonBean) {
        dismissLoadingDialog();
        // On errno 0 the view moves off the removed page before the list shrinks. E.g. with 3
        // pages and current 2, current becomes 1 and index 2 is removed. With current 0 of 3,
        // moving to page 1 fires onPageSelected and sets current to 1, so current is reset to 0;
        // after index 0 is removed, it points at the question that came next. A single remaining
        // page closes the screen.
        int currentTemp = current;
        if(baseGsonBean.getErrno()==0){
            ToastUtils.showCenterError("你已移除该题!");
            if(current == (adapter.getCount() -1)){
                if(current == 0){
                    finish();
                }else{
                    current = adapter.getCount() -2;
                    vp.setCurrentItem(current);
                }
            }else{
                vp.setCurrentItem(current + 1);
                current = currentTemp;
            }
            // Removes by the index held before the page move, since current may have changed.
            dataList.remove(currentTemp);
            adapter.replaceIdList(dataList);
        }else{
            ToastUtils.showCenterError(baseGsonBean.getMsg());
        }
    }

    @Override
    public void deleteWrongQuesFail(String errorMsg) {
        dismissLoadingDialog();
        ToastUtils.showCenterError(errorMsg);
    }

    //显示分享弹窗
    public void shareViewShow(ScrollView scrollView, String content) {
        // Returns without locking anything when there is no view to capture or no text.
        if (scrollView == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Paging stays locked until a cancel, an activity result, a Weibo callback or an EventBus
        // event re-enables it; the share button is re-enabled on those and also on a dialog item
        // click.
        vp.setScroll(false);
        ibShare.setEnabled(false);
        // A single dialog is reused, and the shared content entity is refilled on every call.
        if (shareView == null) {
            shareView = new ShareView(SmallWrongPracticeActivity.this, R.style.BottomSheetDialog);
        }
        shareView.setOnItemClickCallback(this);
        shareContentEntity.setIsAns(0);
        shareContentEntity.setType(1);
        shareContentEntity.setActivity(SmallWrongPracticeActivity.this);
        shareContentEntity.setContent(content);
        shareContentEntity.setScrollView(scrollView);
        shareContentEntity.setShareView(shareView);
        shareView.setShareContentEntity(shareContentEntity);
        shareView.show();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ibShare.setVisibility(View.VISIBLE);
        ibColl.setVisibility(View.VISIBLE);
        ibCorrection.setVisibility(View.VISIBLE);
        // Tracks the selected page; deleteWrongQuesSuccess also sets it.
        current = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned result unlocks paging and the share button before the result is handed to
        // the chosen SDK.
        vp.setScroll(true);
        ibShare.setEnabled(true);
        if (share != null && share instanceof QQShare) {
            // Only the two Tencent share request codes are forwarded to the QQ SDK, together with
            // the QQ share's listener.
            if (requestCode == Constants.REQUEST_QQ_SHARE ||
                    requestCode == Constants.REQUEST_QZONE_SHARE) {
                Tencent.onActivityResultData(requestCode, resultCode, data, ((QQShare) share).getOnShareListener());
            }
        }
        //把结果交给微博授权回调
        if (share != null && share instanceof WeiboShare) {
            ((WeiboShare) share).getWeiboLogin().getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo returns share results as a new intent, which is handed back to the Weibo API with
        // this activity as the WbShareCallback.
        if (share != null && share instanceof WeiboShare) {
            ((WeiboShare) share).getWeiboLogin().getiWeiboShareAPI().doResultIntent(intent, this);
        }
    }

    @Override
    public void onWbShareSuccess() {
        vp.setScroll(true);
        // Broadcasts code 8 with no payload on success.
        EventBus.getDefault().post(new Event(8, null));
    }

    @Override
    public void onWbShareCancel() {
        vp.setScroll(true);
    }

    @Override
    public void onWbShareFail() {
        vp.setScroll(true);
    }

    @Override
    protected void handleEvent(Event event) {
        // Events can arrive before the pager exists; they are ignored until then.
        if (vp == null) {
            return;
        }
        // Every event unlocks paging; codes 7 and 16 also re-enable the share button.
        vp.setScroll(true);
        if (event.getCode() == 7) {
            vp.setScroll(true);
            ibShare.setEnabled(true);
        } else if (event.getCode() == 16) {
            vp.setScroll(true);
            ibShare.setEnabled(true);
        }
    }


    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public void onShareDialogItemClick(View view, int position) {
        ibShare.setEnabled(true);
        // Remembers the chosen channel so later results are routed to it.
        this.share = shareView.getShare();
    }

    @Override
    public void OnCancelClick() {
        vp.setScroll(true);
        ibShare.setEnabled(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears and drops the answer map only when it holds entries.
        if(answeredMap!=null&&answeredMap.size()>0){
            answeredMap.clear();
            answeredMap = null;
        }
        // When leak checking is on, the destroyed activity is handed to the ref watcher.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(SmallWrongPracticeActivity.this).watch(this);
        }
    }
}
