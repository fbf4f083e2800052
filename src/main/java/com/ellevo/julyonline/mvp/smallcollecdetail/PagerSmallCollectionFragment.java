/*
 * Shows one question of the detail screen: its text, category tag, numbered options with the
 * correct one, analysis, comments and recommended courses. Loading is lazy: loadData asks the
 * presenter for the question, and comments and courses are requested only once onQuesDataSuccess
 * runs. Each is reused from the fragment's cached copy if it was already fetched. The host
 * SmallCollectionDetailActivity supplies the show-analysis flag and owns a comment-count view that
 * this page writes to. Comment changes made elsewhere arrive through CommentObservable's update,
 * while analysis toggling and long-image sharing arrive as EventBus events.
 */
package com.ellevo.julyonline.mvp.smallcollecdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CommentDataBean;
import com.ellevo.julyonline.api.retrofit.bean.DataBean;
import com.ellevo.julyonline.api.retrofit.bean.InfoBean;
import com.ellevo.julyonline.api.retrofit.bean.RecommendCourseBean;
import com.ellevo.julyonline.api.retrofit.service.SmallCollecDetailEntity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.utils.OptionUtil;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.NoPastePicAndTextView;
import com.ellevo.julyonline.common.view.PicAndTextView;
import com.ellevo.julyonline.common.view.ScrollRecycleView;
import com.ellevo.julyonline.mvp.QuesLookDetail.CommentAdapter;
import com.ellevo.julyonline.mvp.QuesLookDetail.CommentObservable;
import com.ellevo.julyonline.mvp.QuesLookDetail.CommentObserve;
import com.ellevo.julyonline.mvp.QuesLookDetail.FulllyLinearLayoutManager;
import com.ellevo.julyonline.mvp.QuesLookDetail.PageLazyFragment;
import com.ellevo.julyonline.mvp.QuesLookDetail.RecommendCourseAdapter;
import com.ellevo.julyonline.mvp.exercisecomment.ExerciseCommentActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PagerSmallCollectionFragment extends PageLazyFragment implements PagerSmallCollectionContract.View,
        LoadingLayout.OnRetryButtonClickListener, CommentObserve, CommentAdapter.OnReplyCommentListener{
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * Argument key; the question id itself is read from the InfoBean stored under INFO, not from
     * this key.
     */
    public static final String QUES_ID = "ques_id";
    public static final String INFO = "infoData";
    @BindView(R.id.tv_ques)
    PicAndTextView tv_ques;
    @BindView(R.id.tv_ans)
    PicAndTextView tv_ans;
    @BindView(R.id.ll_options)
    LinearLayout ll_options;
    @BindView(R.id.ll_content)
    public LinearLayout ll_content;
    @BindView(R.id.tv_judge)
    TextView tv_judge;
    @BindView(R.id.tv_flag)
    TextView tv_flag;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.scrollRecycleView)
    ScrollRecycleView recycleView;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.ll_comment_count)
    LinearLayout ll_comment_count;
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.ry_course)
    RecyclerView ry_course;
    @BindView(R.id.ll_course)
    LinearLayout ll_course;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.tip_bottom)
    TextView tipBottom;
    @BindView(R.id.tv_more_comment)
    TextView tv_more_comment;
    @BindView(R.id.tv_position)
    TextView tvPosition;

    private PagerSmallCollectionPresenter presenter;
    private int ques_id;
    /**
     * Zero-based index of this page, shown to the user as position + 1.
     */
    private int position;
    /**
     * Host activity cast in onAttach; the fragment relies on it for isShowAns, commentCountView
     * and shareViewShow, so it must be hosted by SmallCollectionDetailActivity.
     */
    private SmallCollectionDetailActivity activity;
    /**
     * Starts from the activity's setting in initView, then follows the 567/568 events; passed
     * along when the page is shared.
     */
    private boolean isShowAns;

    /**
     * The question entity, comments and course list are kept on the fragment instance, so a
     * recreated view can redisplay them without another request.
     */
    private SmallCollecDetailEntity smallCollecDetailEntity;
    private InfoBean infoBean;
    private CommentAdapter mCommentAdapter;
    private RecommendCourseAdapter mRecommendCourseAdapter;
    private CommentDataBean commentDataBean;
    private FulllyLinearLayoutManager mLayoutManager;
    private LinearLayoutManager mRecommendCourseManager;
    private List<RecommendCourseBean> recommendCourseList;
    private int categoryId;
    /**
     * Packs the question info and page index into the arguments bundle, which onAttach unpacks
     * into ques_id, categoryId and position.
     */
    public static PagerSmallCollectionFragment newInstance(InfoBean bean, int position){
        PagerSmallCollectionFragment fragment=new PagerSmallCollectionFragment();
       Bundle bundle=new Bundle();
       bundle.putParcelable(INFO,bean);
       bundle.putInt("position",position);
       fragment.setArguments(bundle);
       return  fragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments, ques_id and categoryId stay 0 and position stays 0.
        if(getArguments()!=null){
            infoBean=getArguments().getParcelable(INFO);
            ques_id=infoBean.getId();
            categoryId=infoBean.getCategory_id();
            position=getArguments().getInt("position");
        }
        activity= (SmallCollectionDetailActivity) getActivity();
    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both registrations are undone in onDestroyView; EventBus rejects a second register of
        // the same subscriber, so the two calls must stay paired.
        CommentObservable.getInstances().addObserver(this);
        EventBus.getDefault().register(this);
        isShowAns =activity.isShowAns();
        if(isShowAns) ll_content.setVisibility(View.VISIBLE);
        else ll_content.setVisibility(View.GONE);
        presenter=new PagerSmallCollectionPresenter(getActivity());
        presenter.attachView(this);
        // Position 0 is displayed as "1".
        tvPosition.setText(String.valueOf(position+1));
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loadingLayout.setOnRetryButtonClickListener(this);
    }

    @Override
    public void onQuesDataSuccess(SmallCollecDetailEntity quesDataEntity) {
        smallCollecDetailEntity=quesDataEntity;
        loadingLayout.showContent();
        // An empty or null analysis is replaced by a fixed placeholder text.
        if(TextUtils.isEmpty(quesDataEntity.getInfo().getAnalysis())){
            tv_ans.setContentText("暂无解析");
        }else {
            tv_ans.setContentText(quesDataEntity.getInfo().getAnalysis());
        }
        tv_ans.setUnselectedTextColor();
        tv_ans.setTextSize(18);
        if (!TextUtils.isEmpty(quesDataEntity.getInfo().getCategory_name())) {
            tv_flag.setVisibility(View.VISIBLE);
            tv_flag.setText(quesDataEntity.getInfo().getCategory_name());
            tv_ques.setTagText(true, quesDataEntity.getInfo().getCategory_name());
        } else {
            tv_flag.setVisibility(View.GONE);
        }
        tv_ques.setContentText(quesDataEntity.getInfo().getQues());
        tv_ques.setUnselectedTextColor();
        tv_ques.setTextSize(16);

        // Clearing first stops a repeated call from appending a second set of option rows.
        ll_options.removeAllViews();
        // Set to the index of the option flagged is_ans == 1; if several are flagged the last one
        // wins, and if none is flagged -1 is passed to OptionUtil.getText.
        int ans = -1;
        for (int i = 0; i < quesDataEntity.getInfo().getOpt().size(); i++) {
            View optionView = View.inflate(activity, R.layout.cell_options, null);
            LinearLayout ll = (LinearLayout) optionView.findViewById(R.id.item_ll_options);
            TextView tv = (TextView) optionView.findViewById(R.id.tv_options_position);
            NoPastePicAndTextView tv_options = (NoPastePicAndTextView) optionView.findViewById(R.id.tv_options);
            tv_options.setContentText(quesDataEntity.getInfo().getOpt().get(i).getDes());
            tv_options.setUnselectedTextColor();
            tv.setText(OptionUtil.getText(i));
            // Rows alternate backgrounds: even indexes light grey, odd indexes white.
            if (i % 2 == 0) {
                ll.setBackgroundColor(Color.parseColor("#F8F8FB"));
            } else {
                ll.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            if (quesDataEntity.getInfo().getOpt().get(i).getIs_ans() == 1) {
                ans = i;
            }
            ll_options.addView(optionView);
        }
        tv_judge.setText("正确答案是" + OptionUtil.getText(ans));
        // Cached comments and courses are redrawn directly; otherwise the presenter fetches them,
        // which answers through onCommentSuccess and onCourseSuccess.
        if(commentDataBean!=null){
            onCommentSuccess(commentDataBean);
        }else {
            presenter.getCommentData(ques_id);
        }
        if(recommendCourseList!=null){
            onCourseSuccess(recommendCourseList);
        }else {
            presenter.getCourseData(categoryId);
        }
    }

    @Override
    public void onCourseSuccess(List<RecommendCourseBean> recommendCourseBean) {
        // The list is cached even when null or empty, so a later onQuesDataSuccess redraws the
        // hidden section instead of fetching again.
        this.recommendCourseList=recommendCourseBean;
        if(recommendCourseBean==null||recommendCourseBean.size()==0){
            ll_course.setVisibility(View.GONE);
            return;
        }
        ll_course.setVisibility(View.VISIBLE);
        // Adapter and layout manager are built once and reattached to the RecyclerView on each
        // call, including after the view is recreated.
        if(mRecommendCourseAdapter==null){
            mRecommendCourseAdapter=new RecommendCourseAdapter(recommendCourseBean,activity);
            mRecommendCourseManager=new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false);
        }
        ry_course.setLayoutManager(mRecommendCourseManager);
        ry_course.setAdapter(mRecommendCourseAdapter);
    }

    @Override
    public void onCommentSuccess(CommentDataBean commentDataBean) {
        // A null result is ignored, leaving the comment header hidden and any earlier cache
        // intact.
        if(commentDataBean==null) return;
        ll_comment_count.setVisibility(View.VISIBLE);
        this.commentDataBean=commentDataBean;
        // The adapter and its reply listener are created once; later calls reuse them with the new
        // data.
        if(mCommentAdapter==null){
            mCommentAdapter=new CommentAdapter(activity,ques_id);
            mLayoutManager=new FulllyLinearLayoutManager(activity);
            mCommentAdapter.setOnReplyListener(this);
        }
        recycleView.setLayoutManager(mLayoutManager);
        recycleView.setAdapter(mCommentAdapter);
        recycleView.setHasFixedSize(true);
        // Nested scrolling is turned off so the comment list moves with the outer ScrollView
        // instead of scrolling by itself.
        recycleView.setNestedScrollingEnabled(false);
        handleComment(commentDataBean);
    }

    /**
     * Sets the comment-area visibility and the two count labels from the total. A total above 3
     * shows the "more" link; otherwise the bottom tip shows. A total above 99 shows "99+". For
     * example, total 5 shows "5" and the link, and total 150 shows "99+".
     */
    private void handleComment(CommentDataBean commentDataBean) {
        if(commentDataBean!=null){
            if(commentDataBean.getData()!=null && commentDataBean.getData().size()>0){
                ll_comment.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
                if(commentDataBean.getTotal()>3){
                    tv_more_comment.setVisibility(View.VISIBLE);
                    tipBottom.setVisibility(View.GONE);
                }else {
                    tv_more_comment.setVisibility(View.GONE);
                    tipBottom.setVisibility(View.VISIBLE);
                }
                if(commentDataBean.getTotal()>99){
                    tv_comment_count.setText("99+");
                    activity.commentCountView.setText("99+");
                }else {
                    tv_comment_count.setText(String.valueOf(commentDataBean.getTotal()));
                    activity.commentCountView.setText(String.valueOf(commentDataBean.getTotal()));
                }
                mCommentAdapter.clearDataAndRefresh(commentDataBean.getData());
            }else {
                activity.commentCountView.setText(String.valueOf(commentDataBean.getTotal()));
                tv_comment_count.setText("0");
                ll_comment.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            }
        }else {
            activity.commentCountView.setText("0");
            tv_comment_count.setText("0");
            ll_comment.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        }
        // The listener is set on every call. It opens the full comment screen for this question,
        // passing ques_id as the extra "ques_id".
        tv_more_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity, ExerciseCommentActivity.class);
                intent.putExtra("ques_id",ques_id);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public void showError() {
        loadingLayout.showError();
    }

    @Override
    public void onRetryButtonClick(View v) {
        presenter.getQuesData(ques_id);
    }

    @Override
    protected void loadData() {
        if(smallCollecDetailEntity==null){
            presenter.getQuesData(ques_id);
            loadingLayout.showLoading();
        }
        else {
            loadingLayout.showContent();
            onQuesDataSuccess(smallCollecDetailEntity);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_small_collection_page;
    }

    /**
     * Copies this page's cached total into the activity's shared count label, capped as "99+"
     * above 99. It does nothing before comments have loaded.
     */
    public void setCommentCount() {
        if(commentDataBean==null) return;
        if(commentDataBean.getTotal()>99){
            activity.commentCountView.setText("99+");
        }else {
            activity.commentCountView.setText(String.valueOf(commentDataBean.getTotal()));
        }
    }

    @Override
    public void onDestroyView() {
        CommentObservable.getInstances().removeObserver(this);
        EventBus.getDefault().unregister(this);
        // Detaching and clearing the presenter happens together with the observer removals above,
        // so no result is delivered to a destroyed view.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroyView();
        // When leak tracking is enabled, the fragment is handed to the watcher after its view is
        // torn down.
        if(AppHelper.isLeakCanary()){
            App.getRefWather(getContext()).watch(this);
        }
    }
    // 567: show analysis, 568: hide analysis, 569: long-image share
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event) {
        if (event == null) return;
        if (event.getCode() == 567) {
            isShowAns = true;
            ll_content.setVisibility(View.VISIBLE);
        } else if (event.getCode() == 568) {
            isShowAns = false;
            ll_content.setVisibility(View.GONE);
        }else if(event.getCode()==569){
            // Only the page visible to the user, and only once its question has loaded, answers
            // the share event, so one page is shared per event.
            if(!getUserVisibleHint() || smallCollecDetailEntity==null) return;
            activity.shareViewShow(scrollView,smallCollecDetailEntity.getInfo().getQues(),isShowAns);
        }
    }
    public String getQuesShareContent(){
        // An empty string is returned until the question data has arrived.
        if(smallCollecDetailEntity==null)
            return "";
        return smallCollecDetailEntity.getInfo().getQues();
    }
    public ScrollView getShareViewGroup(){
        return scrollView;
    }

    @Override
    public void update(int ques_id, List<DataBean> data) {
        if(data.size()==0 || commentDataBean==null) return;
        try {
            if(ques_id==this.ques_id) {
                    if (data.get(0) != null ) {
                        if(commentDataBean.getData()!= null && !commentDataBean.getData().isEmpty() && commentDataBean.getData().get(0)!=null) {
                            if (data.get(0).getStorey() != commentDataBean.getData().get(0).getStorey()) {
                                setUpdateData(data);
                                return;
                            }
                            // Compares at most 3 items. With 2 incoming items, count is 2; if the
                            // cache holds only 1 item, isChange starts true and the list is
                            // replaced.
                            int count = 3;
                            if (data.size() < 3) {
                                count = data.size();
                            }
                            boolean isChange = commentDataBean.getData().size() < count;
                            for (int i = 0; i < count && i < commentDataBean.getData().size(); i++) {
                                if (data.get(i).getIs_like() != commentDataBean.getData().get(i).getIs_like()) {
                                    isChange = true;
                                    break;
                                }
                            }
                            if (isChange) {
                                setUpdateData(data);
                            }
                        }else {
                            // The cache had no comments, so the empty placeholder is swapped for
                            // the list before filling it.
                            ll_comment.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            setUpdateData(data);
                        }
                    }
            }
        }catch (Exception e){

        }

    }

    /**
     * Replaces the cached comments and sets the total to the first item's storey. It uses the same
     * thresholds as handleComment: above 3 shows the "more" link, above 99 shows "99+". The list
     * must be non-empty, which update checks first.
     */
    private void setUpdateData(List<DataBean> data) {
        commentDataBean.setData(data);
        commentDataBean.setTotal(data.get(0).getStorey());
        mCommentAdapter.clearDataAndRefresh(data);
        if (data.get(0).getStorey() > 3) {
            tv_more_comment.setVisibility(View.VISIBLE);
            tipBottom.setVisibility(View.GONE);
        } else {
            tv_more_comment.setVisibility(View.GONE);
            tipBottom.setVisibility(View.VISIBLE);
        }
        if (data.get(0).getStorey()>99) {
            tv_comment_count.setText("99+");
            activity.commentCountView.setText("99+");
        } else {
            tv_comment_count.setText(String.valueOf(data.get(0).getStorey()));
            activity.commentCountView.setText(String.valueOf(data.get(0).getStorey()));
        }
    }

    @Override
    public void onReplyComment(DataBean dataBean) {
        commentDataBean.getData().add(0,dataBean);
        int total=commentDataBean.getTotal()+1;
        commentDataBean.setTotal(total);
        if (total > 3) {
            tv_more_comment.setVisibility(View.VISIBLE);
            tipBottom.setVisibility(View.GONE);
        } else {
            tv_more_comment.setVisibility(View.GONE);
            tipBottom.setVisibility(View.VISIBLE);
        }
        if (total>99) {
            tv_comment_count.setText("99+");
            activity.commentCountView.setText("99+");
        } else {
            tv_comment_count.setText(String.valueOf(total));
            activity.commentCountView.setText(String.valueOf(total));
        }
    }

    @Override
    public void onClickPraise(int position,DataBean data) {
        // Keeps the cached item in step with the adapter, so update's like-flag comparison sees
        // the new state and does not treat it as a change.
        commentDataBean.getData().set(position,data);
    }
}
