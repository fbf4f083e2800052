/*
 * Runs a timed multiple-choice practice session in one of two modes, chosen in initView: a
 * category's questions, or an end-of-chapter AI test when a nonzero practice_id is passed. The
 * presenter fetches the data and answers through onRequestDataSuccess or onAiQuestionSuccess. Each
 * of those starts the timer handler and builds a pager with one fragment per question plus a final
 * commit page. The current field, set in onPageSelected, indexes dataList for the collect and
 * share buttons. Collecting and sharing lock paging with setScroll(false) until a presenter
 * callback, dialog callback, event or onActivityResult unlocks it. onDestroy reports collection
 * changes and completion to QusetionObservable.
 */
package com.ellevo.julyonline.mvp.smallpractise;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.AiQuestionData;
import com.ellevo.julyonline.api.retrofit.bean.QuesEntity;
import com.ellevo.julyonline.api.retrofit.bean.SmallPractiseEntity;
import com.ellevo.julyonline.bean.BackInfoBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.utils.TimeUtil;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.dialog.NormalDialog;
import com.ellevo.julyonline.common.view.dialog.PraiseDeBunkDialog;
import com.ellevo.julyonline.common.view.share.ShareView;
import com.ellevo.julyonline.common.widget.ScrollViewPager;
import com.ellevo.julyonline.mvp.QuesLookDetail.PageLazyFragment;
import com.ellevo.julyonline.mvp.exercisecomment.QusetionObservable;
import com.ellevo.julyonline.thirdparty.share.QQShare;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;
import com.ellevo.julyonline.thirdparty.share.WeiboShare;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SmallPractiseActivity extends BaseActivity implements SmallPractiseContract.View, View.OnClickListener, ViewPager.OnPageChangeListener,ShareView.OnItemClickCallback,PagerPractiseFragment.OnOptionsViewClickListener, WbShareCallback,NormalDialog.DialogClickCallback{
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.ib_coll)
    ImageButton ib_coll;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.tv_cate)
    TextView tv_cate;
    @BindView(R.id.tv_current)
    TextView tv_current;
    @BindView(R.id.tv_quesNum)
    TextView tv_quesNum;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.im_right)
    ImageView im_right;
    @BindView(R.id.im_left)
    ImageView im_left;
    @BindView(R.id.ib_share)
    ImageButton ib_share;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.fl_vp_contain)
    FrameLayout fl_vp_contain;
    @BindView(R.id.ll_operate)
    LinearLayout llOperate;//类目顶部菜单
    @BindView(R.id.iv_answer_card)
    ImageView ivAnswerCard;//答题卡
    @BindView(R.id.tv_wrong_title)
    TextView tvWrongTitle;//错题本标题
    @BindView(R.id.ib_delete_wrong)
    ImageButton ivDeleteWrong;//清空错题


    private SmallPractisePresenter presenter;
    private ShareView shareView;
    private QuesEntity.InfoBean.CategoryBean categoryBean;//从类目进入带的参数
    private List<SmallPractiseEntity.InfoBean> dataList;
    private PagerCommitFragment pagerCommitFragment;
    /**
     * Starts only when a success callback calls setTextView and sends message 0, then re-posts
     * itself every second; onDestroy removes its messages to stop that loop.
     */
    private SmallPractiseHandler practiseHandler = new SmallPractiseHandler(this);//计时

    /**
     * Null until data arrives, because the pager is built in code by initViewPager or initAiPager
     * rather than bound from the layout.
     */
    ScrollViewPager vp;
    private FragmentPagerAdapter adapter;
    private List<PageLazyFragment> fragments = new ArrayList<>();
    private int practice_id;//ai测评小节练习；id
    private int lesson_id;//小节id
    private boolean isAiTest = false;//是否为章末ai测试题
    private boolean isNormal = false;//是否正常加载资源
    private Share share;
    private ShareContentEntity shareContentEntity = new ShareContentEntity();
    /**
     * Set to false while a share dialog is open and back to true by OnCancelClick,
     * onActivityResult and events 7 and 16.
     */
    public boolean isCanNext = true;//用于屏蔽连续点击事件
    BackInfoBean backInfoBean = new BackInfoBean();

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = new SmallPractisePresenter(this,this);
        // Null in AI-test mode, where only the integer extras are passed.
        categoryBean = (QuesEntity.InfoBean.CategoryBean)getIntent().getSerializableExtra("practise");
        practice_id = getIntent().getIntExtra("practice_id",0);//ai测评小节练题id
        lesson_id = getIntent().getIntExtra("lesson_id",0);//ai测评小节id
        // The extra defaults to 0, so its absence selects category mode.
        if (0 != practice_id) {
            isAiTest = true;
            ivAnswerCard.setVisibility(View.VISIBLE);
            llOperate.setVisibility(View.GONE);
            //请求章末ai测试题
            presenter.getAistQuestion(lesson_id,MyTokenKeeper.getUserInfoBean().getData().getUid(),practice_id);
        } else {
            // Category mode cannot run without a category. The return keeps the rest of initView
            // from dereferencing the null bean.
            if(null == categoryBean) {
                finish();
                return;
            }
            isAiTest = false;
            llOperate.setVisibility(View.VISIBLE);
            ivAnswerCard.setVisibility(View.GONE);
            tv_cate.setText(categoryBean.getKp_name());
            //请求小节类目题
            presenter.requestData(categoryBean.getKp_id());
        }
        // current is still 0 here, so the counter reads "1" before any page is selected.
        tv_current.setText(""+(current+1));
    }

    @Override
    protected boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        ib_coll.setOnClickListener(this);
        ib_back.setOnClickListener(this);
        ib_share.setOnClickListener(this);
        ivAnswerCard.setOnClickListener(this);
        // Repeats whichever request initView chose. In category mode categoryBean is non-null,
        // because initView would otherwise have finished the activity.
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View v) {
                //重试
                if(isAiTest) {
                    presenter.getAistQuestion(lesson_id,MyTokenKeeper.getUserInfoBean().getData().getUid(),practice_id);
                } else {
                    presenter.requestData(categoryBean.getKp_id());
                }
            }
        });
    }



    /**
     * Net change in collections during this session: +1 per successful add and -1 per successful
     * cancel. Adding two and cancelling one gives 1, which onDestroy passes back.
     */
    int collNumExtra = 0;
    private int current;

    @Override
    public void onRequestDataSuccess(SmallPractiseEntity smallPractiseEntity) {
        isNormal = true;
        // Elapsed time is measured from when data arrives, not from when the activity was created.
        long startTime = System.currentTimeMillis();
        practiseHandler.setTextView(tv_time,startTime);
        practiseHandler.sendEmptyMessage(0);
        loadingLayout.showContent();
        dataList = smallPractiseEntity.getInfo();
        tv_quesNum.setText("/"+dataList.size());
        initViewPager(dataList);
        // The pager opens on page 0, so the first question's collection state is applied here
        // rather than waiting for a page-selection callback.
        if(!dataList.isEmpty() && dataList.get(0).getIs_coll() == 1) {
            ib_coll.setImageResource(R.drawable.collection_select_new);
        } else {
            ib_coll.setImageResource(R.drawable.collection_new);
        }
    }

    /**
     * Adds one question fragment per item, then the commit fragment last, so the commit page's
     * index equals dataList.size(). For example, 5 questions give pages 0–4 plus commit page 5.
     */
    private void initViewPager(List<SmallPractiseEntity.InfoBean> dataList) {
        vp = new ScrollViewPager(this);
        // FragmentPagerAdapter uses its container's view id to tag the fragments it adds, so the
        // pager, which is created in code, needs an id.
        vp.setId(R.id.type_no_scrollViewpager);
        for (int i = 0; i < dataList.size(); i++) {
            PagerPractiseFragment fragment = new PagerPractiseFragment(dataList.get(i), i, vp,isCanNext);
            fragment.setListener(this);
            fragments.add(fragment);
        }
        pagerCommitFragment = new PagerCommitFragment(vp, dataList, categoryBean, tv_time);
        fragments.add(pagerCommitFragment);
        // Reads the fragments list directly, so page count and order follow that list exactly.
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
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fl_vp_contain.addView(vp, layoutParams);
        vp.addOnPageChangeListener(this);
        vp.setAdapter(adapter);
    }

    @Override
    public void onRequestDataError(String msg) {
        isNormal = false;
        ToastUtils.showShort(msg);
        loadingLayout.showError();
    }

    @Override
    public void onCancelCollectionSuccess() {
        // Releases the paging lock set in onClick. Updating the current item's flag keeps the
        // header icon correct when the user pages back to it.
        vp.setScroll(true);
        ib_coll.setImageResource(R.drawable.collection_new);
        dataList.get(current).setIs_coll(0);
        collNumExtra--;
    }

    @Override
    public void onAddOrCancelCollectionFailed() {
        vp.setScroll(true);
    }

    @Override
    public void onAddCollectionSuccess() {
        // The praise dialog is shown at most once, tracked by a boolean preference that is set
        // before the dialog opens.
        boolean isCollection = (boolean) SPUtils.get("comeJuly", "isCollection",false);//是否已经弹出框
        if (!isCollection) {
            SPUtils.put("comeJuly", "isCollection",true);
            PraiseDeBunkDialog praiseDeBunkDialog = new PraiseDeBunkDialog(this,R.style.ScaleDialog);
            praiseDeBunkDialog.show();
        }
        vp.setScroll(true);
        dataList.get(current).setIs_coll(1);
        ib_coll.setImageResource(R.drawable.collection_select_new);
        collNumExtra++;
    }

    /**
     * Converts AI questions into the category-mode bean so both modes share one pager and one set
     * of handlers.
     */
    @Override
    public void onAiQuestionSuccess(AiQuestionData aiQuestionData) {
        isNormal = true;
        long startTime = System.currentTimeMillis();
        practiseHandler.setTextView(tv_time,startTime);
        practiseHandler.sendEmptyMessage(0);
        loadingLayout.showContent();
        tv_cate.setText(aiQuestionData.getQtitle());
        tv_quesNum.setText("/"+aiQuestionData.getList().size());
        List<SmallPractiseEntity.InfoBean> infoBeanList = new ArrayList<>();
        for(int i = 0 ; i < aiQuestionData.getList().size(); i++){
            SmallPractiseEntity.InfoBean infoBean = new SmallPractiseEntity.InfoBean();
            infoBean.setId(aiQuestionData.getList().get(i).getId());
            infoBean.setQues(aiQuestionData.getList().get(i).getQues());
            int rightAnswer = aiQuestionData.getList().get(i).getAnswer_id();
            List<SmallPractiseEntity.InfoBean.OptionsBean> optList = new ArrayList<>();
            for(int j = 0; j< aiQuestionData.getList().get(i).getOptions().size();j++){
                SmallPractiseEntity.InfoBean.OptionsBean optionsBean = new SmallPractiseEntity.InfoBean.OptionsBean();
                optionsBean.setDes(aiQuestionData.getList().get(i).getOptions().get(j).getDes());
                // An option is marked correct when its opt_id equals the question's answer_id. For
                // example, answer_id 3 with options 1, 2, 3 gives is_ans 0, 0, 1.
                if (aiQuestionData.getList().get(i).getOptions().get(j).getOpt_id() == rightAnswer) {
                    optionsBean.setIs_ans(1);
                }else{
                    optionsBean.setIs_ans(0);
                }
                optionsBean.setAnswer_id(aiQuestionData.getList().get(i).getOptions().get(j).getOpt_id());
                optionsBean.setPractiseAns(false);
                optList.add(optionsBean);
            }
            infoBean.setOptions(optList);
            infoBeanList.add(infoBean);
        }
        // Replaces dataList so onClick, onPageSelected and onDestroy index the converted list.
        dataList = infoBeanList;
        initAiPager(infoBeanList);
    }

    /**
     * 章末ai测试初始化数据列表
     * @param dataList
     */
    public void initAiPager(List<SmallPractiseEntity.InfoBean> dataList){
        vp = new ScrollViewPager(this);
        vp.setId(R.id.type_no_scrollViewpager);
        for(int i=0;i<dataList.size();i++){
            PagerPractiseFragment fragment = new PagerPractiseFragment(dataList.get(i),i, vp,true);
            fragment.setListener(this);
            fragments.add(fragment);
        }
        // Unlike category mode, the commit fragment gets the AI identifiers instead of a category
        // bean.
        pagerCommitFragment = new PagerCommitFragment(vp,dataList, tv_time,isAiTest,practice_id,lesson_id, false);
        fragments.add(pagerCommitFragment);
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
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fl_vp_contain.addView(vp,layoutParams);
        vp.addOnPageChangeListener(this);
        vp.setAdapter(adapter);
    }

    @Override
    public void onAiQuestionFail(String error) {
        isNormal = false;
        ToastUtils.showShort(error);
        loadingLayout.showError();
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
    public int getLayoutResourceID() {
        return R.layout.activity_small_practise;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_coll) {//收藏
            // vp is created only after dataList is assigned, so checking vp first also keeps
            // isEmpty() from running on a null list.
            if (null == vp || dataList.isEmpty()) {
                return;
            }
            // Paging stays locked until the presenter reports success or failure, so current
            // cannot move before the callback updates dataList.get(current).
            vp.setScroll(false);
            int item_id = dataList.get(current).getId();
            if(dataList.get(current).getIs_coll() == 1) {
                presenter.cancelCollection(item_id);
            } else {
                presenter.addCollection(item_id);
            }
        } else if (v.getId() == R.id.ib_back) {//关闭
            // The on-screen back button does nothing until data has loaded. The hardware back key
            // in onKeyDown shows the dialog unconditionally.
            if(isNormal) {
                showTips();
            }
        } else if(v.getId() == R.id.ib_share){//分享
            shareViewShow();
        }else if (v.getId() == R.id.iv_answer_card){//答题卡
            if (null == vp) {
                return;
            }
            // The last adapter page is always the commit fragment, which is asked to refresh its
            // answer summary.
            vp.setCurrentItem(adapter.getCount() - 1);
            pagerCommitFragment.loadData();
        }
    }

    private void shareViewShow() {
        if (null == dataList || dataList.isEmpty()) {
            return;
        }
        // current is only ever set for question pages, which are below dataList.size(), so this
        // entry is always a PagerPractiseFragment.
        ScrollView shareViewGroup = ((PagerPractiseFragment)fragments.get(current)).getShareViewGroup();
        if(null == shareViewGroup) {
            return;
        }
        String content = ((PagerPractiseFragment)fragments.get(current)).getQuesShareContent();
        if(TextUtils.isEmpty(content)) {
            return;
        }
        // Locks paging, the share button and next-question clicks until the share flow ends
        // through a callback, an activity result or an event.
        isCanNext = false;
        vp.setScroll(false);
        ib_share.setEnabled(false);
        if (shareView == null) {
            shareView = new ShareView(this, R.style.BottomSheetDialog);
        }
        shareView.setOnItemClickCallback(this);
        shareContentEntity.setIsAns(0);
        shareContentEntity.setType(1);
        shareContentEntity.setActivity(this);
        shareContentEntity.setContent(content);
        shareContentEntity.setScrollView(shareViewGroup);
        shareContentEntity.setShareView(shareView);
        shareView.setShareContentEntity(shareContentEntity);
        shareView.show();
    }

    //显示对话框
    private void showTips() {
        NormalDialog normalDialog = new NormalDialog(this,R.style.ScaleDialog);
        normalDialog.setDialogClickCallback(this);
        normalDialog.showDialog(38);
    }

    @Override
    protected void handleEvent(Event event) {
        // Both event codes restore the same state that shareViewShow disabled.
        if (event.getCode() == 7) {
            vp.setScroll(true);
            ib_share.setEnabled(true);
            isCanNext = true;
        } else if(event.getCode() == 16){
            vp.setScroll(true);
            ib_share.setEnabled(true);
            isCanNext = true;
        }
    }

    /**
     * Called when the confirm dialog opened by showTips is accepted.
     */
    @Override
    public void onNormalSure() {
        finish();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // On the commit page the question controls are hidden, and current keeps the last
        // question's index.
        if (i == dataList.size()) {//提交页面
            ib_coll.setVisibility(View.INVISIBLE);
            tv_current.setVisibility(View.INVISIBLE);
            tv_quesNum.setVisibility(View.INVISIBLE);
            ib_share.setVisibility(View.INVISIBLE);
        } else {
            ib_share.setVisibility(View.VISIBLE);
            tv_current.setVisibility(View.VISIBLE);
            tv_quesNum.setVisibility(View.VISIBLE);
            ib_coll.setVisibility(View.VISIBLE);
            current = i;
            tv_current.setText(""+(current+1));
            if(dataList.get(current).getIs_coll() == 1) {
                ib_coll.setImageResource(R.drawable.collection_select_new);
            } else {
                ib_coll.setImageResource(R.drawable.collection_new);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onDestroy() {//将收藏数变化等信息回传给之前的页面，方便更改数据

        // The done count is reported only after the commit fragment says the answers were
        // submitted.
        if (null != pagerCommitFragment && null != dataList && pagerCommitFragment.isCommit()) {//数据已经提交
            backInfoBean.setDoneNum(dataList.size());
        }
        backInfoBean.setFromCollec(false);
        // kp_id is sent only in category mode. The collection delta and the from-collection flag
        // are sent in both modes.
        if (null != categoryBean) {//章末ai测试题categoryBean为空
            backInfoBean.setKp_id(categoryBean.getKp_id());
        }
        backInfoBean.setCollNumExtra(collNumExtra);
        // Observers are notified before the presenter is disposed and before the superclass tears
        // down.
        QusetionObservable.getInstance().notifyObserve(backInfoBean,2);//更新数据至题库内
        if (null != presenter) {
            presenter.dispose();
            presenter = null;
        }
        if (null != practiseHandler) {
            practiseHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Always consumes the back key and asks for confirmation, even while loading or on the
        // error screen.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            showTips();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Re-enables paging and the share button but leaves isCanNext false. The chosen share is kept
     * so onActivityResult and onNewIntent can route results to it.
     */
    @Override
    public void onShareDialogItemClick(View v, int position) {
        vp.setScroll(true);
        ib_share.setEnabled(true);
        share = shareView.getShare();
    }

    @Override
    public void OnCancelClick() {
        vp.setScroll(true);
        ib_share.setEnabled(true);
        isCanNext = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlocks the share state for any returning activity, not only share requests.
        vp.setScroll(true);
        ib_share.setEnabled(true);
        isCanNext = true;
        // QQ results are forwarded only for the two QQ share request codes. Weibo results are
        // forwarded regardless of request code.
        if(null != share && share instanceof QQShare) {
            if (requestCode == Constants.REQUEST_QQ_SHARE || requestCode == Constants.REQUEST_QZONE_SHARE) {
                Tencent.onActivityResultData(requestCode, resultCode, data, ((QQShare) share).getOnShareListener());
            }
        }
        if(null != share && share instanceof WeiboShare) {
            ((WeiboShare)share).getWeiboLogin().getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 处理微博分享的回调
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo returns share results through a new intent, which is passed on with this activity
        // as the WbShareCallback.
        if(null != share && share instanceof WeiboShare) {
            Log.e("weibo","new Intent");
            ((WeiboShare) share).getWeiboLogin().getiWeiboShareAPI().doResultIntent(intent, this);
        }
    }

    @Override
    public void onWbShareSuccess() {
        // Announces a successful Weibo share to other subscribers as event code 8.
        EventBus.getDefault().post(new Event<>(8,null));
    }

    @Override
    public void onWbShareCancel() {

    }

    @Override
    public void onWbShareFail() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Undoes any paging lock left in place when returning to the foreground.
        if (null != vp) vp.setScroll(true);
    }

    /**
     * Renders the time elapsed since startTime into tv_time, refreshing once a second.
     */
    private static class SmallPractiseHandler extends Handler {
        private final WeakReference<SmallPractiseActivity> mActivitys;
        private TextView tv_time;
        private long startTime;

        public SmallPractiseHandler(SmallPractiseActivity smallPractiseActivity) {
            mActivitys = new WeakReference<>(smallPractiseActivity);
        }

        public void setTextView(TextView tv_time,long startTime) {
            this.tv_time = tv_time;
            this.startTime = startTime;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Removing pending ticks before re-posting keeps a single pending tick, even when a
            // second success callback sends message 0 again after a retry.
            if(msg!=null&&msg.what==0){
                long endTime = System.currentTimeMillis();
                long seconds = endTime - startTime;
                tv_time.setText(""+ TimeUtil.getFormatTime(seconds));
                removeMessages(0);
                sendEmptyMessageDelayed(0,1000);
            }
        }
    }

    @Override
    public void onOptionsViewClick() {
        // Moves forward one page after an option is chosen. From the last question this lands on
        // the commit page.
        vp.setCurrentItem(current + 1,true);
    }
}
