/*
 * Shows a pager of question-analysis pages, one PagerParseFragment per question. The questions
 * come either from a list passed in the starting Intent or, for an AI test not yet loaded, from an
 * AI analysis fetched through SmallParsePresenter and converted into the same
 * SmallPractiseEntity.InfoBean shape. The field current holds the selected page and indexes both
 * dataList and fragments, so the collection, comment, correction and share actions all act on the
 * question on screen. In non-AI mode a right-side SlidingMenu offers leaving or requesting the
 * next practice. Collecting and sharing lock pager scrolling, and later callbacks, events and
 * onResume unlock it.
 */
package com.ellevo.julyonline.mvp.smallParse;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.AistQuestion;
import com.ellevo.julyonline.api.retrofit.bean.DataBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesEntity;
import com.ellevo.julyonline.api.retrofit.bean.SmallOtherEntity;
import com.ellevo.julyonline.api.retrofit.bean.SmallPractiseEntity;
import com.ellevo.julyonline.bean.BackInfoBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.utils.dialog.BottomReplyComment;
import com.ellevo.julyonline.common.view.share.ShareView;
import com.ellevo.julyonline.common.widget.ScrollViewPager;
import com.ellevo.julyonline.mvp.QuesLookDetail.PageLazyFragment;
import com.ellevo.julyonline.mvp.QuesLookDetail.QuesLookDetailActivity2;
import com.ellevo.julyonline.mvp.exercisecomment.ExerciseCommentActivity;
import com.ellevo.julyonline.mvp.exercisecomment.QusetionObservable;
import com.ellevo.julyonline.mvp.smallans.SmallAnswerActivity;
import com.ellevo.julyonline.mvp.smallpractise.PagerCommitFragment;
import com.ellevo.julyonline.mvp.smallpractise.SmallPractiseActivity;
import com.ellevo.julyonline.mvp.suggest.SuggestActivity;
import com.ellevo.julyonline.thirdparty.share.QQShare;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;
import com.ellevo.julyonline.thirdparty.share.WeiboShare;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 技巧专项练习
 */

public class SmallParseActivity extends BaseActivity implements SmallParseContract.View, View.OnClickListener,ViewPager.OnPageChangeListener,ShareView.OnItemClickCallback,WbShareCallback {


    /**
     * One fragment per question, in the same order as dataList, so a pager position indexes both
     * lists.
     */
    private List<PageLazyFragment> fragments = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private SlidingMenu menu;
    /**
     * Index of the shown question; set from the "position" extra, then updated by onPageSelected.
     */
    private int current;
    @BindView(R.id.tv_cate)
    TextView tv_cate;
    @BindView(R.id.tv_current)
    TextView tv_current;
    @BindView(R.id.tv_quesNum)
    TextView tv_quesNum;
    @BindView(R.id.et_comment)
    TextView et_comment;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    /**
     * Found inside the sliding menu layout by initSlideView rather than bound, so it is only set
     * in non-AI mode.
     */
    private TextView tv_gotonext;
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.ib_coll)
    ImageButton ib_coll;
    @BindView(R.id.ib_share)
    ImageButton ib_share;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;//底部栏总布局
    @BindView(R.id.ll_operate)
    LinearLayout llOperate;
    @BindView(R.id.commentCountView)
    TextView commentCountView;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ib_correction)
    ImageButton ibCorrection;
    @BindView(R.id.iv_parse_card)
    ImageView ivParseCard;
    /**
     * Created in code by initViewPager or initAiPager and added to fl_vp_contain; it stays null
     * until one of them runs, which is why handleEvent and onResume check it.
     */
    ScrollViewPager vp;
    @BindView(R.id.fl_vp_contain)
    FrameLayout fl_vp_contain;

    private Dialog alertDialog;
    private List<SmallPractiseEntity.InfoBean> dataList;
    /**
     * Net change in collections made on this screen: +1 per successful add, -1 per successful
     * cancel; two adds and one cancel leave 1. Reported in onDestroy.
     */
    int collNumExtra;//收藏数据
    private ShareView shareView;
    private Share share;
    private ShareContentEntity shareContentEntity = new ShareContentEntity();
    private QuesEntity.InfoBean.CategoryBean categoryBean;
    private PagerCommitFragment commitFragment;
    private boolean isAiTest;//是否是AI测试
    private boolean isTested;//是否测试过了
    private int practice_id;
    private int lesson_id;
    private String time;
    private SmallParsePresenter presenter;


    /**
     * Filled and passed to QusetionObservable in onDestroy.
     */
    BackInfoBean backInfoBean = new BackInfoBean();

    /**
     * Reads the Intent extras, sets up the header and bottom bars for AI or normal mode, then
     * either builds the pager at once or waits for the AI analysis request to return.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        QuesLookDetailActivity2.fullScreen(this);
        presenter = new SmallParsePresenter(this, this);
        // Unchecked cast; a missing "data" extra leaves dataList null.
        dataList = (List<SmallPractiseEntity.InfoBean>) getIntent().getSerializableExtra("data");
        categoryBean = (QuesEntity.InfoBean.CategoryBean) getIntent().getSerializableExtra("practise");
        int position = getIntent().getIntExtra("position", 0);
        isAiTest = getIntent().getBooleanExtra("isAiTest",false);//是否是AI测试
        isTested = getIntent().getBooleanExtra("isTested",false);//是否做过了
        String QTitle = getIntent().getStringExtra("QTitle");//AI专题名称
        time = getIntent().getStringExtra("time");//传进来的时间
        if (!TextUtils.isEmpty(time)){
            tvTime.setText(time);//设置AI测试的时间
        }
        // AI mode hides the comment and operation bars and shows the answer-card button, which
        // later passes practice_id and lesson_id to SmallAnswerActivity.
        if (isAiTest){
            llOperate.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            ivParseCard.setVisibility(View.VISIBLE);
            practice_id = getIntent().getIntExtra("practice_id", 0);
            lesson_id = getIntent().getIntExtra("lesson_id", 0);
        }else {

            initSlideView();//初始的时候显示练习的侧边栏菜单，不是解析时候的
            ll_bottom.setVisibility(View.VISIBLE);
            llOperate.setVisibility(View.VISIBLE);
            ivParseCard.setVisibility(View.GONE);

            // Returning here skips setting current and building the pager, so the page stays empty
            // when either extra is missing.
            if (categoryBean==null||dataList==null){
                return;
            }
            tv_cate.setText(categoryBean.getKp_name());

            // The collection icon follows the is_coll flag of the start question: 0 means not
            // collected.
            if (dataList.get(position).getIs_coll()==0){
                ib_coll.setImageResource(R.drawable.collection_new);
            }else {
                ib_coll.setImageResource(R.drawable.collection_select_new);
            }
            tv_quesNum.setText("/"+dataList.size());
            // When the start page is the last or only question, the menu can be swiped open at
            // once; onPageSelected applies the same rule while paging.
            if (dataList.size()==1||position==(dataList.size()-1)){
                menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);//设置全屏即可以偶打开侧拉菜单
            }
        }

        if (isTested&&isAiTest){
            tv_cate.setText(QTitle);
            tv_quesNum.setText("/"+dataList.size());
        }
        current = position;
        // Shown 1-based: position 0 displays "1", followed by tv_quesNum such as "/10".
        tv_current.setText(""+(current+1));
        commentCountView.setText("0");//默认评论是0条，因为没有去请求过接口去获取
        // An AI test that has not been loaded must fetch its questions first, and
        // onAistAnalysisSuccess then builds the pager; every other case builds it from dataList
        // now.
        if (isAiTest&&!isTested){
            presenter.aistAnalysisData(lesson_id, practice_id);//请求AI数据进行渲染
        }else {
            initViewPager(dataList,current);//渲染出视图
        }
    }

    /**
     * Creates one fragment per question with the category, wraps them in an adapter backed by
     * fragments, and adds a new full-size pager to fl_vp_contain opened at the given position.
     */
    private void initViewPager(List<SmallPractiseEntity.InfoBean> dataList,int position) {
        for (int i = 0; i < dataList.size(); i++) {
           PagerParseFragment fragment = PagerParseFragment.newInstance(dataList.get(i),categoryBean,isAiTest);//打包数据传给对应的fragment
            fragments.add(fragment);
        }
        // The adapter reads the fragments list, so its count equals the number of questions and
        // getItem returns the prebuilt fragment instead of creating one.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        vp = new ScrollViewPager(this);
        // The pager is created in code, so it needs a fixed id; FragmentPagerAdapter uses the
        // container id when tagging the fragments it adds.
        vp.setId(R.id.type_no_scrollViewpager);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        fl_vp_contain.addView(vp,layoutParams);
        vp.setAdapter(adapter);
        // Passing false jumps to the start page without animation; the listener is added
        // afterwards, so this first jump does not reach onPageSelected.
        vp.setCurrentItem(position,false);
        vp.addOnPageChangeListener(this);

    }

    /**
     * Every click target routes to onClick, which tells them apart by view id.
     */
    @Override
    protected void initListener(Bundle savedInstanceState) {
        ib_back.setOnClickListener(this);
        ib_coll.setOnClickListener(this);
        ib_share.setOnClickListener(this);
        ll_bottom.setOnClickListener(this);
        et_comment.setOnClickListener(this);
        commentCountView.setOnClickListener(this);
        ivParseCard.setOnClickListener(this);

        llComment.setOnClickListener(this);
        ibCorrection.setOnClickListener(this);
    }

    /**
     * 请求下一题数据
     *
     * @param data
     */
    @Override
    public void onRequestDataSuccess(SmallOtherEntity data) {
        // Re-enables the next button, which its click handler disabled to block repeated requests
        // while the call was pending.
        tv_gotonext.setEnabled(true);
        int next = data.getInfo().getNext();
        // A next value of 1 opens a fresh SmallPractiseActivity for the same category, closes this
        // page and posts event code 19; any other value shows the tips dialog instead.
        if (next==1) {
            Intent intent = new Intent(this, SmallPractiseActivity.class);
            intent.putExtra("practise",categoryBean);
            startActivity(intent);
            this.finish();
            Event event = new Event(19);
            EventBus.getDefault().post(event);
        } else {
            showTips();
        }
    }

    @Override
    public void onRequestDataError(String message) {
        // The error path also re-enables the button so the user can retry.
        tv_gotonext.setEnabled(true);
        ToastUtils.showShort(message);
    }

    /**
     * Success callbacks update the cached is_coll flag of the current question, so onPageSelected
     * and the next click pick the right icon and action, and they unlock the scrolling that
     * onClick locked.
     */
    @Override
    public void onAddCollectionSuccess() {
        dataList.get(current).setIs_coll(1);
        vp.setScroll(true);
        ib_coll.setImageResource(R.drawable.collection_select_new);
        collNumExtra++;
    }

    /**
     * On failure only scrolling is unlocked; the icon and flag stay as they were.
     */
    @Override
    public void onAddOrCancelCollectionFailed() {
        vp.setScroll(true);

    }

    @Override
    public void onCancelCollectionSuccess() {
        ib_coll.setImageResource(R.drawable.collection_new);
        dataList.get(current).setIs_coll(0);
        vp.setScroll(true);
        collNumExtra--;
    }

    /**
     * Converts each AI question into an InfoBean so the same pager and fragments can show it. Each
     * option gets is_ans 1 when its opt_id equals the question's answer_id, and practiseAns true
     * when it equals user_answer; options 11, 12, 13 with answer_id 12 and user_answer 13 give
     * is_ans 0,1,0 and practiseAns false,false,true.
     */
    @Override
    public void onAistAnalysisSuccess(AistQuestion data) {
        tv_quesNum.setText("/"+data.getList().size());
        tvTime.setText(data.getCost_time());
        // Kept so the answer-card button can pass the cost time on.
        time = data.getCost_time();
        tv_cate.setText(data.getQtitle());
        List<SmallPractiseEntity.InfoBean> list = new ArrayList<>();
        for (int i=0;i<data.getList().size();i++){
            SmallPractiseEntity.InfoBean infoBean = new SmallPractiseEntity.InfoBean();
            infoBean.setId(data.getList().get(i).getId());
            infoBean.setQues(data.getList().get(i).getQues());
            infoBean.setAnalysis(data.getList().get(i).getAnalysis());
            int answerId = data.getList().get(i).getAnswer_id();
            int user_answer = data.getList().get(i).getUser_answer();

            List<SmallPractiseEntity.InfoBean.OptionsBean> optionsBeanList = new ArrayList<>();
            for (int j=0;j<data.getList().get(i).getOptions().size();j++){
                SmallPractiseEntity.InfoBean.OptionsBean optionsBean  = new SmallPractiseEntity.InfoBean.OptionsBean();
                optionsBean.setDes(data.getList().get(i).getOptions().get(j).getDes());
                if (data.getList().get(i).getOptions().get(j).getOpt_id()==answerId){
                    optionsBean.setIs_ans(1);
                }else {
                    optionsBean.setIs_ans(0);
                }
                optionsBean.setAnswer_id(data.getList().get(i).getOptions().get(j).getOpt_id());
                if (data.getList().get(i).getOptions().get(j).getOpt_id()==user_answer){
                    optionsBean.setPractiseAns(true);
                }else {
                    optionsBean.setPractiseAns(false);
                }

                optionsBeanList.add(optionsBean);
            }
            infoBean.setOptions(optionsBeanList);
            list.add(infoBean);
        }
        // Replaces dataList so the share, comment and answer-card actions index the converted
        // questions by current.
        dataList = list;
        initAiPager(list,current);
    }

    /**
     * Works like initViewPager, except that the fragments are built without a category and the
     * pager is created before them.
     */
    private void initAiPager(List<SmallPractiseEntity.InfoBean> dataList,int position) {
        vp = new ScrollViewPager(this);
        vp.setId(R.id.type_no_scrollViewpager);
        for (int i = 0; i < dataList.size(); i++) {
            PagerParseFragment fragment = PagerParseFragment.newInstance(dataList.get(i),isAiTest);//打包数据传给对应的fragment
            fragments.add(fragment);
        }
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        fl_vp_contain.addView(vp,layoutParams);
        vp.setAdapter(adapter);
        vp.setCurrentItem(position,false);
        vp.addOnPageChangeListener(this);
    }

    /**
     * On a load failure only a toast is shown and no pager is built.
     */
    @Override
    public void onAistAnalysisFail(String message) {
        ToastUtils.showShort(message);
    }


    /**
     * Every branch that reads dataList uses index current, so it acts on the question on screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            //退出
            finish();
        }else if (v.getId()==R.id.ib_coll){
            //收藏单题
            vp.setScroll(false);
            // The pager was locked just before this, and each collection callback unlocks it, so
            // current cannot change while the request is in flight.
            int ques_id = dataList.get(current).getId();
            // An is_coll of 1 means the question is already collected, so the click cancels the
            // collection.
            if (dataList.get(current).getIs_coll()==1){
                //请求取消收藏
                presenter.cancelCollection(ques_id);
            }else {
                presenter.gotoCollection(ques_id);
            }
        }else if (v.getId() == R.id.ib_share) {
            //分享
            shareViewShow();
        }else if (v.getId() == R.id.ll_bottom||v.getId()==R.id.et_comment){
            //发表评论
            BottomReplyComment commentall = new BottomReplyComment(this,dataList.get(current).getId(),0).build()
                    .setOutsideTouchEnabled(false);
            commentall.show();
            // When the reply dialog sends a comment for the current question, the new comment is
            // handed to the visible fragment so it can show it.
            commentall.setListener(new BottomReplyComment.onSendCommitClickListener() {
                @Override
                public void onSendCommit(DataBean bean) {
                    PagerParseFragment fragment = (PagerParseFragment) fragments.get(current);
                    fragment.onOutSideComment(bean);
                }
            });
        }else if (v.getId() == R.id.commentCountView||v.getId()==R.id.ll_comment){
            //评论
            Intent intent = new Intent(this,ExerciseCommentActivity.class);//启动评论页面
            intent.putExtra("ques_id",dataList.get(current).getId());
            //传入当前的题目ID
            startActivity(intent);
        }else if (v.getId() == R.id.iv_parse_card){
            // The answer card receives the full question list and test state, and this page closes
            // so the card replaces it.
            Intent intent = new Intent(this, SmallAnswerActivity.class);
            intent.putExtra("isTested",isTested);
            intent.putExtra("isAiTest",isAiTest);
            intent.putExtra("practice_id",practice_id);
            intent.putExtra("lesson_id",lesson_id);
            intent.putExtra("data", (Serializable) dataList);
            intent.putExtra("time",time);
            startActivity(intent);
            finish();
        }else if (v.getId() == R.id.ib_correction){
            Intent intent = new Intent(this, SuggestActivity.class);
            // A suggest_type of 1 marks a correction for an analysis; the category id comes from
            // categoryBean.
            intent.putExtra("suggest_type",1);//解析纠错的intent
            intent.putExtra("ques_id",dataList.get(current).getId());
            intent.putExtra("cate_id",categoryBean.getKp_id());
            startActivity(intent);
        }
    }

    /**
     * Shares the current page's scroll view and text, and does nothing if the fragment has no view
     * or no share content yet. Otherwise scrolling and the share button stay locked until a share
     * callback, a cancel, onActivityResult, an event or onResume frees them. One ShareView is
     * reused across calls.
     */
    private void shareViewShow() {

        ScrollView shareScrollView = ((PagerParseFragment)fragments.get(current)).getShareViewGroup();
        if (shareScrollView==null){
            return;
        }

        String content = ((PagerParseFragment) fragments.get(current)).getQuesShareContent();
        if (TextUtils.isEmpty(content)){
            return;
        }
        vp.setScroll(false);
        ib_share.setEnabled(false);
        if (shareView==null){
            shareView = new ShareView(this, R.style.BottomSheetDialog);
        }
        shareView.setOnItemClickCallback(this);
        // The content entity is reused, so every field is set again each time to match the page
        // being shared.
        shareContentEntity.setIsAns(1);
        shareContentEntity.setType(1);
        shareContentEntity.setActivity(this);
        shareContentEntity.setContent(content);
        shareContentEntity.setScrollView(shareScrollView);
        shareContentEntity.setShareView(shareView);
        shareView.setShareContentEntity(shareContentEntity);
        shareView.show();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Updates the counter, menu swiping and collection icon for the newly selected page.
     */
    @Override
    public void onPageSelected(int position) {
        current = position;
        tv_current.setVisibility(View.VISIBLE);
        tv_quesNum.setVisibility(View.VISIBLE);
        tv_current.setText(""+(current+1));
        if (position==fragments.size()){
            //如果到了评论测位置
            tv_current.setVisibility(View.GONE);
            tv_quesNum.setVisibility(View.GONE);
            if (!isAiTest){
                menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
            }
        }else {
            if (!isAiTest){
                // Only the last question allows full-screen swiping to open the sliding menu; with
                // 5 questions, page 4 enables it and pages 0 to 3 disable it.
                menu.setTouchModeAbove(position==fragments.size()-1?SlidingMenu.TOUCHMODE_FULLSCREEN:SlidingMenu.TOUCHMODE_NONE);
            }
        }
        // The collection icon and comment count are refreshed for the new question only in non-AI
        // mode.
        if (!isAiTest){
            if (dataList.get(current).getIs_coll()==0){
                ib_coll.setImageResource(R.drawable.collection_new);
            }else {
                ib_coll.setImageResource(R.drawable.collection_select_new);
            }
            ((PagerParseFragment)fragments.get(current)).setCommentCount();
        }

    }



    @Override
    public void onPageScrollStateChanged(int state) {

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
     * Keeps the share channel the user picked, so onActivityResult and onNewIntent can route SDK
     * results to it.
     */
    @Override
    public void onShareDialogItemClick(View v, int position) {
        //如果有点击Item的动作，就赋值进来，如果没有这个对象就什么都不用管
        share = shareView.getShare();
    }

    /**
     * Cancelling the share sheet undoes the locks set in shareViewShow.
     */
    @Override
    public void OnCancelClick() {
        vp.setScroll(true);
        ib_share.setEnabled(true);
    }


    /**
     * QQ results go to the Tencent SDK only for the QQ or Qzone request codes; Weibo results go to
     * its SSO handler.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        vp.setScroll(true);
        ib_share.setEnabled(true);
        if (share != null && share instanceof QQShare) {
            if (requestCode == Constants.REQUEST_QQ_SHARE || requestCode == Constants.REQUEST_QZONE_SHARE) {
                Tencent.onActivityResultData(requestCode, resultCode, data, ((QQShare) share).getOnShareListener());
            }
        }

        if (share != null && share instanceof WeiboShare){
            WeiboShare weiboShare = (WeiboShare)share;
            weiboShare.getWeiboLogin().getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Weibo share results can arrive as a new Intent; they are forwarded to the Weibo API with
     * this activity as the WbShareCallback.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (share != null && share instanceof WeiboShare){
            WeiboShare weiboShare = (WeiboShare)share;
            weiboShare.getWeiboLogin().getiWeiboShareAPI().doResultIntent(intent,this);
        }
    }

    /**
     * Events can arrive before the pager exists, for example while the AI analysis is loading, and
     * are then ignored; otherwise any event unlocks scrolling and the share button.
     */
    @Override
    protected void handleEvent(Event event) {
        if (vp==null){
            return;
        }
        vp.setScroll(true);
        ib_share.setEnabled(true);
        if (event.getCode()== 7){
            vp.setScroll(true);
            ib_share.setEnabled(true);
        }else if (event.getCode()== 16){
            vp.setScroll(true);
            ib_share.setEnabled(true);

        }
    }

    @Override
    protected boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_small_parse;
    }

    @Override
    protected boolean isNeedChangeStatusBar() {
        return false;
    }

    /**
     * 初始化侧边栏
     */
    private void initSlideView() {
        // Builds the right-side menu with a back button and a next-practice button; the touch mode
        // ends at NONE, so the menu cannot be swiped open until initView or onPageSelected allows
        // it on the last page.
        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.RIGHT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        menu.setBehindOffsetRes(R.dimen.shadow_width);//视图大小
        menu.setFadeDegree(0.35f);//改变透明度
        /**
         * SLIDING_WINDOW will include the Title/ActionBar in the content
         * section of the SlidingMenu, while SLIDING_CONTENT does not.
         */
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        //为侧滑菜单设置布局
        View left_menu_data = View.inflate(this, R.layout.slide_parseview, null);
        menu.setMenu(left_menu_data);
        Button back = left_menu_data.findViewById(R.id.back);
        tv_gotonext = left_menu_data.findViewById(R.id.tv_gotonext);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmallParseActivity.this.finish();
            }
        });
        tv_gotonext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays disabled until onRequestDataSuccess or onRequestDataError enables it
                // again.
                tv_gotonext.setEnabled(false);
                presenter.requestData(categoryBean.getKp_id());
            }
        });
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
    }

    /**
     * Shows a 300 by 130 dp dialog; confirming opens SmallPractiseActivity for the same category,
     * posts event 19 and closes this page, as the next equal to 1 path does, while cancelling only
     * dismisses it.
     */
    private void showTips() {
        final Dialog builder = new Dialog(this,R.style.tipdialog);
        View tip = View.inflate(this,R.layout.dialog_tips,null);
        // dp2px turns the dialog size into pixels for the screen density.
        builder.setContentView(tip,new ViewGroup.LayoutParams(DensityUtil.dp2px(this,300),DensityUtil.dp2px(this,130)));
        TextView tv_cancel = tip.findViewById(R.id.tv_cancel);
        TextView tv_sure = tip.findViewById(R.id.tv_sure);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SmallParseActivity.this, SmallPractiseActivity.class);
                intent.putExtra("practise",categoryBean);
                startActivity(intent);
                Event event = new Event(19);
                EventBus.getDefault().post(event);
                finish();
            }
        });
        builder.show();
    }

    /**
     * The three Weibo callbacks free the share locks whatever the outcome.
     */
    @Override
    public void onWbShareSuccess() {
        vp.setScroll(true);
        ib_share.setEnabled(true);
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

    /**
     * Reports the category id, when known, and the net collection change with code 2 to
     * QusetionObservable, then disposes and drops the presenter before super.onDestroy.
     */
    @Override
    protected void onDestroy() {

        if (categoryBean!=null){
            backInfoBean.setKp_id(categoryBean.getKp_id());
        }
        backInfoBean.setCollNumExtra(collNumExtra);
        QusetionObservable.getInstance().notifyObserve(backInfoBean,2);
        if (presenter != null) {
            presenter.dispose();
            presenter = null;
        }
        super.onDestroy();
        // When AppHelper.isLeakCanary() is true, the destroyed activity is handed to the reference
        // watcher.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }

    /**
     * Returning from a share app lands here: the share object releases its resources and the locks
     * are freed, with null checks for a pager or view not built yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (share != null){
            share.releaseResource();
        }
        if (vp!=null){
        vp.setScroll(true);
        }
        if (ib_share!=null){
            ib_share.setEnabled(true);
        }

    }
}
