/*
 * Shows one question of a paged set, built from the InfoBean and page index in its arguments.
 * loadData fetches the question through SmallPresenter, or re-renders the cached one.
 * onQuesDataSuccess draws the question, its options with the correct one marked, and the analysis,
 * then loads comments and recommended courses unless they are cached. Whether the answer section
 * shows follows the activity's flag at creation and later EventBus events. Comment changes arrive
 * from the shared CommentObservable and from the comment adapter. Each handler keeps
 * commentDataBean, this page's counters and the activity's commentCountView in step. The
 * registrations made in initView are undone in onDestroyView.
 */
package com.ellevo.julyonline.mvp.smallerrordetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class PagerSmallErrorFragment extends PageLazyFragment implements PagerSmallErrorContract.View, LoadingLayout.OnRetryButtonClickListener, CommentObserve, CommentAdapter.OnReplyCommentListener {

    /**
     * The view fields are set by PagerSmallErrorFragment_ViewBinding and nulled by its unbind, so
     * they are only usable while the view exists.
     */
    @BindView(R.id.tv_ques)
    PicAndTextView tv_ques;
    @BindView(R.id.tv_ans)
    PicAndTextView tv_ans;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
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
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.rl_ques)
    RelativeLayout rlQues;

    /**
     * The host activity, cast in onAttach; any other host type makes that cast throw
     * ClassCastException.
     */
    private SmallErrowDetailActivity activity;
    /**
     * Extra key for the question id passed to ExerciseCommentActivity.
     */
    public static final String QUES_ID = "ques_id";
    /**
     * Argument key for the InfoBean stored by newInstance.
     */
    public static final String INFO = "infoData";
    private int ques_id;
    /**
     * The last loaded question; null until the first success, after which loadData re-renders from
     * it instead of fetching again.
     */
    private SmallCollecDetailEntity smallCollecDetailEntity;
    private SmallPresenter smallPresenter;
    /**
     * Starts from the activity's flag in initView and is then changed by events 567 and 568; it is
     * also passed along when sharing.
     */
    private boolean isShowAns;//是否显示答案
    /**
     * Last comment data; update, setUpdateData, onReplyComment and onClickPraise change it in
     * place, and later comparisons in update read it.
     */
    private CommentDataBean commentDataBean;
    private CommentAdapter commentAdapter;
    private FulllyLinearLayoutManager mLayoutManager;
    private String quesContent;
    /**
     * Cached result of onCourseSuccess. A null result leads to a new request on the next render,
     * while an empty list is kept and not requested again.
     */
    private List<RecommendCourseBean> recommendCourseList;
    private RecommendCourseAdapter recommendCourseAdapter;
    private LinearLayoutManager mRecommendCourseManager;
    private int categoryId;//课程组件的categoryId
    private InfoBean infoBean;
    /**
     * Zero-based page index, shown one-based in tvPosition.
     */
    private int position;
    @BindView(R.id.tv_more_comment)
    TextView tvMoreComment;
    @BindView(R.id.tip_bottom)
    TextView tipBottom;

    /**
     * Keeps the question info and page index in the arguments Bundle, which Android restores when
     * it recreates the fragment.
     */
    public static PagerSmallErrorFragment newInstance(InfoBean infoBean, int position) {
        PagerSmallErrorFragment fragment = new PagerSmallErrorFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(INFO, infoBean);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments, ques_id and categoryId stay 0.
        if (getArguments() != null) {
            infoBean = getArguments().getParcelable(INFO);
            ques_id = infoBean.getId();
            categoryId = infoBean.getCategory_id();
            position = getArguments().getInt("position");
        }
        activity = (SmallErrowDetailActivity) getActivity();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_small_collection_page;
    }


    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each of these registrations is undone in onDestroyView, and the presenter is created
        // again for every new view.
        CommentObservable.getInstances().addObserver(this);
        smallPresenter = new SmallPresenter(getActivity());
        smallPresenter.attachView(this);
        isShowAns = activity.isShowAns();
        EventBus.getDefault().register(this);
        if (isShowAns) {
            viewDivider.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.VISIBLE);
        } else {
            viewDivider.setVisibility(View.GONE);
            ll_content.setVisibility(View.GONE);
        }
        // For example, position 0 shows "1".
        tvPosition.setText(String.valueOf(position + 1));
    }

    /**
     * Every registered page receives each event. Code 567 shows the answer section and 568 hides
     * it. Code 569 asks the activity to share the scroll view of the page on screen, once its
     * question has loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event) {
        if (event != null) {
            if (event.getCode() == 567) {
                isShowAns = true;
                viewDivider.setVisibility(View.VISIBLE);
                ll_content.setVisibility(View.VISIBLE);
            } else if (event.getCode() == 568) {
                isShowAns = false;
                viewDivider.setVisibility(View.GONE);
                ll_content.setVisibility(View.GONE);
            } else if (event.getCode() == 569 && getUserVisibleHint() && smallCollecDetailEntity != null) {
                // Passes the current isShowAns so the shared view matches what the page shows.
                activity.shareViewShow(scrollView, smallCollecDetailEntity.getInfo().getQues(),isShowAns);
            }
        }
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loadingLayout.setOnRetryButtonClickListener(this);
        // Opens the full comment list for this page's question id.
        tvMoreComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ExerciseCommentActivity.class);
                intent.putExtra(QUES_ID, ques_id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onQuesDataSuccess(SmallCollecDetailEntity t) {
        smallCollecDetailEntity = t;
        quesContent = t.getInfo().getQues();
        loadingLayout.showContent();
        // A null or empty analysis falls back to fixed placeholder text.
        if (TextUtils.isEmpty(t.getInfo().getAnalysis())) {
            tv_ans.setContentText("暂无解析");
        } else {
            tv_ans.setContentText(t.getInfo().getAnalysis());
        }
        tv_ans.setUnselectedTextColor();
        tv_ans.setTextSize(18);
        if (!TextUtils.isEmpty(t.getInfo().getCategory_name())) {
            tv_flag.setVisibility(View.VISIBLE);
            tv_flag.setText(t.getInfo().getCategory_name());
            // The category name appears both as the badge and as a tag inside the question text.
            tv_ques.setTagText(true, t.getInfo().getCategory_name());
        } else {
            tv_flag.setVisibility(View.GONE);
        }
        tv_ques.setContentText(t.getInfo().getQues());
        tv_ques.setUnselectedTextColor();
        tv_ques.setTextSize(16);
        ll_options.removeAllViews();
        // Index of the option marked correct. It stays -1 if no option has is_ans 1, and if
        // several are marked the last wins. For example, with four options and is_ans at index 2,
        // ans becomes 2 and the label is OptionUtil.getText(2).
        int ans = -1;
        for (int i = 0; i < t.getInfo().getOpt().size(); i++) {
            View view = View.inflate(activity, R.layout.cell_options, null);
            LinearLayout item_ll_options = view.findViewById(R.id.item_ll_options);
            TextView tv_options_position = view.findViewById(R.id.tv_options_position);
            NoPastePicAndTextView tv_options = view.findViewById(R.id.tv_options);
            tv_options.setContentText(t.getInfo().getOpt().get(i).getDes());
            tv_options.setUnselectedTextColor();
            tv_options_position.setText(OptionUtil.getText(i));
            tv_options.setTextSize(16);
            // Rows alternate in color: even indices get the grey tint and odd indices get white.
            if (i % 2 == 0) {
                item_ll_options.setBackgroundColor(Color.parseColor("#F7F8F9"));
            } else {
                item_ll_options.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            if (t.getInfo().getOpt().get(i).getIs_ans() == 1) {
                tv_options_position.setBackgroundResource(R.drawable.shape_solid_2acbad);
                tv_options_position.setTextColor(getResources().getColor(R.color.bg_fff));
                ans = i;
            }
            ll_options.addView(view);
        }
        tv_judge.setText("正确答案是" + OptionUtil.getText(ans));
        // Cached comments and courses are redrawn without a request; otherwise the presenter is
        // asked for them.
        if(commentDataBean!=null){
            onCommentSuccess(commentDataBean);
        }else {
            smallPresenter.getCommentData(ques_id);
        }
        if(recommendCourseList!=null){
            onCourseSuccess(recommendCourseList);
        }else {
            smallPresenter.getCourseData(categoryId);
        }
    }

    @Override
    public void onCourseSuccess(List<RecommendCourseBean> recommendCourseList) {
        this.recommendCourseList = recommendCourseList;
        if (recommendCourseList == null || recommendCourseList.size() == 0) {
            ll_course.setVisibility(View.GONE);
            return;
        }
        ll_course.setVisibility(View.VISIBLE);
        // The adapter and manager are built once from the first list. Later calls reattach them
        // because ry_course may be a new view after the view is recreated.
        if (recommendCourseAdapter == null) {
            recommendCourseAdapter = new RecommendCourseAdapter(recommendCourseList, activity);
            mRecommendCourseManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        }
        ry_course.setLayoutManager(mRecommendCourseManager);
        ry_course.setAdapter(recommendCourseAdapter);
    }

    @Override
    public void onCommentSuccess(CommentDataBean commentDataBean) {
        if (commentDataBean == null) {
            return;
        }
        ll_comment_count.setVisibility(View.VISIBLE);
        this.commentDataBean = commentDataBean;
        // Created once per fragment and reattached on every call, since recycleView is rebound
        // whenever the view is recreated.
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(activity, ques_id);
            mLayoutManager = new FulllyLinearLayoutManager(activity);
            commentAdapter.setOnReplyListener(this);
        }
        recycleView.setLayoutManager(mLayoutManager);
        recycleView.setAdapter(commentAdapter);
        recycleView.setHasFixedSize(true);
        // Turning off nested scrolling lets the list scroll together with the outer ScrollView.
        recycleView.setNestedScrollingEnabled(false);
        handleComment(commentDataBean);
    }
    /**
     * Applies the count rules used throughout this class. A total above 0 shows the activity
     * badge; above 3 it shows the "more" link instead of the bottom tip; above 99 it shows "99+".
     * For example, total 150 shows "99+" with the link, and total 2 shows "2" with the tip.
     */
    private void handleComment(CommentDataBean commentDataBean) {
        Log.e("aaa", "handleComment");
        if (commentDataBean != null) {
            if(commentDataBean.getTotal()>0){
                activity.commentCountView.setVisibility(View.VISIBLE);
            }else {
                activity.commentCountView.setVisibility(View.GONE);
            }
            if (commentDataBean.getData() != null && commentDataBean.getData().size() > 0) {
                ll_comment.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
                if(commentDataBean.getTotal()>3){
                    tvMoreComment.setVisibility(View.VISIBLE);
                    tipBottom.setVisibility(View.GONE);
                }else {
                    tvMoreComment.setVisibility(View.GONE);
                    tipBottom.setVisibility(View.VISIBLE);
                }
                if(commentDataBean.getTotal()>99){
                    tv_comment_count.setText("99+");
                    activity.commentCountView.setText("99+");
                }else {
                    tv_comment_count.setText(String.valueOf(commentDataBean.getTotal()));
                    activity.commentCountView.setText(String.valueOf(commentDataBean.getTotal()));
                }
                commentAdapter.clearDataAndRefresh(commentDataBean.getData());
            } else {
                // With no comment items, the activity badge still shows the total, but this page
                // shows "0" and the empty layout.
                activity.commentCountView.setText(String.valueOf(commentDataBean.getTotal()));
                tv_comment_count.setText("0");
                ll_comment.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            }
        } else {
            activity.commentCountView.setVisibility(View.GONE);
            activity.commentCountView.setText("0");
            tv_comment_count.setText("0");
            ll_comment.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void showError() {
        loadingLayout.showError();
    }

    @Override
    public void onRetryButtonClick(View v) {
        smallPresenter.getQuesData(ques_id);
    }

    @Override
    protected void loadData() {
        if (smallCollecDetailEntity == null) {
            if (smallPresenter == null) {
                smallPresenter = new SmallPresenter(getActivity());
            }
            smallPresenter.getQuesData(ques_id);
            loadingLayout.showLoading();
        } else {
            loadingLayout.showContent();
            onQuesDataSuccess(smallCollecDetailEntity);
        }

    }


    /**
     * commentCountView belongs to the activity and every page writes to it, so this rewrites it
     * from this page's cached data. It does nothing before comments have loaded, and it leaves
     * this page's own tv_comment_count unchanged.
     */
    public void setCommentCount() {
        if(commentDataBean==null){
            return;
        }
        if(commentDataBean.getTotal()>0){
            activity.commentCountView.setVisibility(View.VISIBLE);
        }else {
            activity.commentCountView.setVisibility(View.GONE);
        }
        if(commentDataBean.getTotal()>3){
            tvMoreComment.setVisibility(View.VISIBLE);
            tipBottom.setVisibility(View.GONE);
        }else {
            tvMoreComment.setVisibility(View.GONE);
            tipBottom.setVisibility(View.VISIBLE);
        }
        if(commentDataBean.getTotal()>99){
            activity.commentCountView.setText("99+");
            return;
        }
        activity.commentCountView.setText(String.valueOf(commentDataBean.getTotal()));
    }

    @Override
    public void onDestroyView() {
        CommentObservable.getInstances().removeObserver(this);
        EventBus.getDefault().unregister(this);
        if (smallPresenter != null) {
            smallPresenter.detachView();
        }
        super.onDestroyView();
        // When enabled, LeakCanary's watcher checks that the fragment is later collected.
        if(AppHelper.isLeakCanary()){
            App.getRefWather(getContext()).watch(this);
        }
    }

    /**
     * Returns "" until a question has loaded.
     */
    public String getQuesShareContent() {
        if(smallCollecDetailEntity==null){
            return "";
        }else {
            return smallCollecDetailEntity.getInfo().getQues();
        }
    }

    public ScrollView getShareViewGroup() {
        return scrollView;
    }

    @Override
    public void update(int ques_id, List<DataBean> dataList) {
        if (dataList.size() == 0 || commentDataBean == null) {
            return;
        }
        if (ques_id == this.ques_id) {
            // failures while comparing with the current comments are ignored
            try {
                if(dataList.get(0)==null){
                    return;
                }
                // If no comments were shown yet, the incoming list replaces them and the list
                // replaces the empty layout.
                if(commentDataBean.getData()==null||commentDataBean.getData().isEmpty()||commentDataBean.getData().get(0)==null){
                    ll_comment.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                    setUpdateData(dataList);
                    return;
                }
                // The first item's storey serves as the total (see setUpdateData), so a different
                // value means comments were added or removed.
                if (dataList.get(0).getStorey() != commentDataBean.getData().get(0).getStorey()) {
                    setUpdateData(dataList);
                } else {
                    // With the same total, the first up to three items are compared by is_like.
                    // The list also counts as changed if fewer than three are held. For example, 5
                    // incoming and 2 held gives count 3, and isChange is already true because 2 <
                    // 3.
                    int count = dataList.size() < 3 ? dataList.size() : 3;
                    boolean isChange = commentDataBean.getData().size() < count;
                    for (int i = 0; i < count && i < commentDataBean.getData().size(); i++) {
                        if (dataList.get(i).getIs_like() != commentDataBean.getData().get(i).getIs_like()) {
                            isChange = true;
                            break;
                        }
                    }
                    if (isChange) {
                        setUpdateData(dataList);
                    }
                }
            } catch (Exception e) {
            }
        }
    }
    /**
     * Callers guarantee a non-empty list. The total is taken from the first item's storey; for
     * example, storey 104 sets the total to 104 and shows "99+".
     */
    private void setUpdateData(List<DataBean> dataList) {
        commentDataBean.setData(dataList);
        commentDataBean.setTotal(dataList.get(0).getStorey());
        commentAdapter.clearDataAndRefresh(dataList);
        if(dataList.get(0).getStorey()>0){
            activity.commentCountView.setVisibility(View.VISIBLE);
        }else {
            activity.commentCountView.setVisibility(View.GONE);
        }
        if(dataList.get(0).getStorey()>3){
            tvMoreComment.setVisibility(View.VISIBLE);
            tipBottom.setVisibility(View.GONE);
        }else {
            tvMoreComment.setVisibility(View.GONE);
            tipBottom.setVisibility(View.VISIBLE);
        }
        if(dataList.get(0).getStorey()>99){
            tv_comment_count.setText("99+");
            activity.commentCountView.setText("99+");
        }else {
            tv_comment_count.setText(String.valueOf(dataList.get(0).getStorey()));
            activity.commentCountView.setText(String.valueOf(dataList.get(0).getStorey()));
        }
    }
    @Override
    public void onReplyComment(DataBean dataBean) {
        commentDataBean.getData().add(0,dataBean) ;
        int total = commentDataBean.getTotal() + 1;
        commentDataBean.setTotal(total);
        if(total>0){
            activity.commentCountView.setVisibility(View.VISIBLE);
        }else {
            activity.commentCountView.setVisibility(View.GONE);
        }
        if(total>3){
            tvMoreComment.setVisibility(View.VISIBLE);
            tipBottom.setVisibility(View.GONE);
        }else {
            tvMoreComment.setVisibility(View.GONE);
            tipBottom.setVisibility(View.VISIBLE);
        }
        if(total>99){
            tv_comment_count.setText("99+");
            activity.commentCountView.setText("99+");
        }else {
            tv_comment_count.setText(String.valueOf(total));
            activity.commentCountView.setText(String.valueOf(total));
        }
    }

    @Override
    public void onClickPraise(int position, DataBean dataBean) {
        commentDataBean.getData().set(position,dataBean);
    }

}
