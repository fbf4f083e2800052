/*
 * Shows one interview question page: the question text, an analysis rendered as HTML in a WebView
 * built in code, answer options for type 1 questions, recommended courses and a preview of
 * comments. initView sends requests through PagerPresenter, and the results come back through the
 * PageContract.View callbacks. The fragment also hears about comment lists changed elsewhere
 * through CommentObservable, and about replies and likes through CommentAdapter. The cached
 * commentDataBean holds the comment list and total. It feeds both this page's counters and the
 * host activity's ivComment label. Arguments must come from newInstance, because onAttach reads
 * them and initView uses bean without a null check.
 */
package com.ellevo.julyonline.mvp.search.fragment.question;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CommentDataBean;
import com.ellevo.julyonline.api.retrofit.bean.DataBean;
import com.ellevo.julyonline.api.retrofit.bean.InterviewBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesLookCellEntity;
import com.ellevo.julyonline.api.retrofit.bean.RecommendCourseBean;
import com.ellevo.julyonline.api.retrofit.service.SmallCollecDetailEntity;
import com.ellevo.julyonline.common.base.BaseFragment;
import com.ellevo.julyonline.common.utils.OptionUtil;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.NoPastePicAndTextView;
import com.ellevo.julyonline.common.view.PicAndTextView;
import com.ellevo.julyonline.common.view.ScrollRecycleView;
import com.ellevo.julyonline.common.view.webview.MyWebViewClient;
import com.ellevo.julyonline.mvp.QuesLookDetail.CommentAdapter;
import com.ellevo.julyonline.mvp.QuesLookDetail.CommentObservable;
import com.ellevo.julyonline.mvp.QuesLookDetail.CommentObserve;
import com.ellevo.julyonline.mvp.QuesLookDetail.FulllyLinearLayoutManager;
import com.ellevo.julyonline.mvp.QuesLookDetail.PageContract;
import com.ellevo.julyonline.mvp.QuesLookDetail.PagerFragment;
import com.ellevo.julyonline.mvp.QuesLookDetail.PagerPresenter;
import com.ellevo.julyonline.mvp.QuesLookDetail.RecommendCourseAdapter;
import com.ellevo.julyonline.mvp.exercisecomment.ExerciseCommentActivity;
import com.ellevo.julyonline.mvp.wbActivity.BigImgInterface;

import java.util.ArrayList;
import java.util.List;

public class InterviewPageFragment extends BaseFragment implements PageContract.View, CommentObserve, CommentAdapter.OnReplyCommentListener {
    /**
     * Extra key under which the question id is passed to ExerciseCommentActivity.
     */
    public static final String QUES_ID = "ques_id";
    public static final String QUES_DETAIL = "ques_detail";
    public static final String COURSE_list = "course_list";
    /**
     * Not bound from the layout: initView creates it and adds it into llWeb, and onDestroyView
     * destroys it and sets it to null.
     */
    WebView  webView;
    @BindView(R.id.tv_ques)
    PicAndTextView                                               tv_ques;
    @BindView(R.id.tv_ans)
    PicAndTextView                                               tv_ans;
    @BindView(R.id.scrollView)
    ScrollView                                                  scrollView;
    @BindView(R.id.ll_content)
    LinearLayout                                                ll_content;
    @BindView(R.id.loadingLayout)
    LoadingLayout                                               loadingLayout;
    @BindView(R.id.scrollRecycleView)
    ScrollRecycleView                                           recycleView;
    @BindView(R.id.ll_empty)
    LinearLayout                                                ll_empty;
    private PagerPresenter                                      presenter;
    @BindView(R.id.ll_comment_count)
    LinearLayout ll_comment_count;
    @BindView(R.id.tv_comment_count)
    TextView     tv_comment_count;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.tv_flag)
    TextView     tv_flag;
    @BindView(R.id.ry_course)
    RecyclerView ry_course;
    @BindView(R.id.ll_course)
    LinearLayout ll_course;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;
    @BindView(R.id.tv_kp_flag)
    TextView            tvKpFlag;
    @BindView(R.id.ll_read_num)
    LinearLayout        llReadNum;
    @BindView(R.id.ll_options)
    LinearLayout        llOptions;
    private CommentAdapter commentAdapter;
    private FulllyLinearLayoutManager            mLayoutManager;
    /**
     * Question taken from the arguments; initView calls its getters directly, so it must be
     * present.
     */
    private InterviewBean.InfoBean.SearchDataBean.QuesBean bean;
    private RecommendCourseAdapter recommendCourseAdapter;
    /**
     * Copied from bean in initView; used for comment requests and to filter CommentObservable
     * updates by question.
     */
    private int ques_id;
    /**
     * Host activity cast in onAttach, so hosting this fragment in any other activity throws
     * ClassCastException.
     */
    private InterviewDetailActivity activity;
    private List<RecommendCourseBean> recommendCourseList;
    private LinearLayoutManager mRecommendCourseManager;
    @BindView(R.id.tv_more_comment)
    TextView tvMoreComment;
    @BindView(R.id.tip_bottom)
    TextView tipBottom;
    /**
     * Cached comment response; it is a field of the fragment, not of the view, so it outlives view
     * recreation and lets initView skip a new request.
     */
    private CommentDataBean commentDataBean;
    /**
     * Packs the course list and the question as parcelables under COURSE_list and QUES_DETAIL;
     * onAttach unpacks them.
     */
    public static InterviewPageFragment newInstance(ArrayList<RecommendCourseBean> courseBeans, InterviewBean.InfoBean.SearchDataBean.QuesBean bean) {
        InterviewPageFragment fragment = new InterviewPageFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(COURSE_list, courseBeans);
        args.putParcelable(QUES_DETAIL, bean);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            recommendCourseList = getArguments().getParcelableArrayList(COURSE_list);
            bean = getArguments().getParcelable(QUES_DETAIL);
        }
        activity = (InterviewDetailActivity) getActivity();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_page;
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CommentObservable.getInstances().addObserver(this);
        presenter = new PagerPresenter(getActivity());
        presenter.attachView(this);
        // Built with the application context and attached to llWeb by hand, so it is not part of
        // the ButterKnife bindings.
        webView = new WebView(getActivity().getApplicationContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts can reach BigImgInterface through the global name "Native".
        webView.addJavascriptInterface(new BigImgInterface(getActivity()), "Native");
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new MyWebViewClient(getActivity()));
        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setDefaultFontSize(18);
        llWeb.addView(webView);
        ques_id = bean.getQues_id();
        ll_content.setVisibility(View.VISIBLE);
        llReadNum.setVisibility(View.GONE);
        tv_ans.setVisibility(View.GONE);
        tv_flag.setVisibility(View.GONE);
        // With a category label, the question text gets a run of leading spaces, leaving blank
        // room at the start of its first line where tvKpFlag sits.
        if (!TextUtils.isEmpty(bean.getCate_name())) {
            tvKpFlag.setVisibility(View.VISIBLE);
            tvKpFlag.setText(bean.getCate_name());
            tv_ques.setContentText("             " + bean.getQues());
        } else {
            tvKpFlag.setVisibility(View.GONE);
            tv_ques.setContentText(bean.getQues());
        }
        tv_ques.setUnselectedTextColor();
        tv_ques.setTextSize(16);
        // Type 1 questions get their analysis and options from getSmallQuesData, which answers in
        // onSmallQuesDataSuccess. Other types show the analysis from bean at once and leave the
        // loading state immediately. Integer.valueOf throws NumberFormatException when kp_id is
        // not numeric.
        if (bean.getType() == 1) {
            presenter.getSmallQuesData(ques_id);
            if (!TextUtils.isEmpty(bean.getKp_id())) {
                presenter.getCourseData(Integer.valueOf(bean.getKp_id()));
            }
        } else {
            loadingLayout.showContent();
            if (TextUtils.isEmpty(bean.getAnalysis())) {
                llWeb.setVisibility(View.GONE);
                tv_ans.setVisibility(View.VISIBLE);
                // Fixed placeholder text shown in tv_ans when there is no analysis, with the
                // WebView area hidden.
                tv_ans.setContentText("暂无解析");
            } else {
                String htmlData = PagerFragment.replace(bean.getAnalysis());
                PagerFragment.loadHtml(webView, htmlData);
            }
        }
        // Shows the course list from the arguments right away; a later onCourseSuccess passes its
        // list through the same method.
        handleRecommedCourse(recommendCourseList);

        if(!TextUtils.isEmpty(bean.getKp_id()))presenter.getCourseData(Integer.valueOf(bean.getKp_id()));
        // After a view rebuild, the cached response is drawn directly instead of being fetched
        // again.
        if (commentDataBean == null) presenter.getCommentData(ques_id);
        else onCommentSuccess(commentDataBean);
    }
    /**
     * Public retry hook; its result arrives in onCommentSuccess like the first load.
     */
    public void retryLoadComment() {
        presenter.getCommentData(ques_id);
    }
    /**
     * A null or empty list hides the course section. Otherwise the adapter and its horizontal
     * layout manager are built once, from the first non-empty list, and each call reattaches them.
     */
    private void handleRecommedCourse(List<RecommendCourseBean> recommendCourseList) {
        if (recommendCourseList == null || recommendCourseList.size() == 0) {
            ll_course.setVisibility(View.GONE);
            return;
        }
        ll_course.setVisibility(View.VISIBLE);
        if (recommendCourseAdapter == null) {
            recommendCourseAdapter = new RecommendCourseAdapter(recommendCourseList, activity);
            mRecommendCourseManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        }
        ry_course.setLayoutManager(mRecommendCourseManager);
        ry_course.setAdapter(recommendCourseAdapter);
    }

    @Override
    public void onQuesDataSuccess(QuesLookCellEntity entity) {

    }

    @Override
    public void onSmallQuesDataSuccess(SmallCollecDetailEntity entity) {
        loadingLayout.showContent();
        if (entity == null || entity.getInfo() == null || entity.getInfo().getOpt() == null || entity.getInfo().getOpt().size() <= 0)
            return;
        // Sets the host's collect icon and its isCollect flag from is_coll, where 1 means
        // collected.
        if (entity.getInfo().getIs_coll() == 1) {
            ((InterviewDetailActivity) getActivity()).ibColl.setImageResource(R.drawable.collectioned_new);
            ((InterviewDetailActivity) getActivity()).isCollect = true;
        } else {
            ((InterviewDetailActivity) getActivity()).ibColl.setImageResource(R.drawable.collection_new);
            ((InterviewDetailActivity) getActivity()).isCollect = false;
        }

        if (TextUtils.isEmpty(entity.getInfo().getAnalysis())) {
            llWeb.setVisibility(View.GONE);
            tv_ans.setVisibility(View.VISIBLE);
            tv_ans.setContentText("暂无解析");
        } else {
            String htmlData = PagerFragment.replace(entity.getInfo().getAnalysis());
            PagerFragment.loadHtml(webView, htmlData);
        }
        // Clears earlier rows so that a repeated response does not duplicate the options.
        llOptions.removeAllViews();
        for (int i = 0; i < entity.getInfo().getOpt().size(); i++) {
            View view = View.inflate(getActivity(), R.layout.cell_options, null);
            LinearLayout root_ll_options = (LinearLayout) view.findViewById(R.id.item_ll_options);
            TextView tv_options_position = (TextView) view.findViewById(R.id.tv_options_position);
            NoPastePicAndTextView tv_options = (NoPastePicAndTextView) view.findViewById(R.id.tv_options);
            tv_options.setContentText(entity.getInfo().getOpt().get(i).getDes());
            // The row index picks the label through OptionUtil.getText(i), and its parity picks
            // the background: rows 0 and 2 get bg_selector, rows 1 and 3 get bg_selector1.
            tv_options_position.setText(OptionUtil.getText(i));
            tv_options.setUnselectedTextColor();
            tv_options.setTextSize(16);
            if (i % 2 == 0) {
                root_ll_options.setBackgroundResource(R.drawable.bg_selector);
            } else {
                root_ll_options.setBackgroundResource(R.drawable.bg_selector1);
            }
            // Options with is_ans equal to 1 get the filled badge with light text; the rest get
            // the plain badge.
            if (entity.getInfo().getOpt().get(i).getIs_ans() == 1) {
                tv_options_position.setBackgroundResource(R.drawable.shape_solid_2acbad);
                tv_options_position.setTextColor(getResources().getColor(R.color.bg_fff));
            } else {
                tv_options_position.setBackgroundResource(R.drawable.shape_notdo);
                tv_options_position.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            }
            llOptions.addView(root_ll_options);
        }
    }

    @Override
    public void onCommentSuccess(CommentDataBean commentDataBean) {
         if (commentDataBean == null) return;
        ll_comment_count.setVisibility(View.VISIBLE);
        this.commentDataBean=commentDataBean;
        attachCommentAdapter();
        handleComment(commentDataBean);
    }

    /** Builds the comment adapter when first needed and puts it on the list. */
    private void attachCommentAdapter() {
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(activity,ques_id);
            mLayoutManager = new FulllyLinearLayoutManager(activity);
            commentAdapter.setOnReplyListener(this);
        }
        recycleView.setLayoutManager(mLayoutManager);
        recycleView.setAdapter(commentAdapter);
        recycleView.setHasFixedSize(true);//固定宽高
        recycleView.setNestedScrollingEnabled(false);
    }

    /**
     * Three cases. A null response shows 0 on both counters and the empty view. An empty list
     * shows the server total on the host label but 0 on this page. A non-empty list refills the
     * adapter and sets the counters with a cap: a total of 150 shows "99+", and 42 shows "42". A
     * total above 3 shows the more-comments link instead of the bottom tip.
     */
    private void handleComment(CommentDataBean commentDataBean) {
        if (commentDataBean == null) {
            activity.ivComment.setText("0");
            tv_comment_count.setText("0");
            ll_comment.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            if (commentDataBean.getData() == null || commentDataBean.getData().size() <= 0) {
                activity.ivComment.setText(String.valueOf(commentDataBean.getTotal()));
                tv_comment_count.setText("0");
                ll_comment.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                ll_comment.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
                if (commentDataBean.getTotal() > 3) {
                    tvMoreComment.setVisibility(View.VISIBLE);
                    tipBottom.setVisibility(View.GONE);
                } else {
                    tvMoreComment.setVisibility(View.GONE);
                    tipBottom.setVisibility(View.VISIBLE);
                }
                if (commentDataBean.getTotal() > 99) {
                    tv_comment_count.setText("99+");
                    activity.ivComment.setText("99+");
                } else {
                    tv_comment_count.setText(String.valueOf(commentDataBean.getTotal()));
                    activity.ivComment.setText(String.valueOf(commentDataBean.getTotal()));
                }
                commentAdapter.clearDataAndRefresh(commentDataBean.getData());
            }
        }
        // Re-set on every call; it opens the full comment screen for this question id.
        tvMoreComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ExerciseCommentActivity.class);
                intent.putExtra(QUES_ID, ques_id);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public void onCourseSuccess(List<RecommendCourseBean> recommendCourseBeans) {
        handleRecommedCourse(recommendCourseBeans);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
        loadingLayout.showError();
    }

    /**
     * Public; rewrites the host's comment label from the cache with the same 99+ cap, and does
     * nothing before a comment response is cached.
     */
    public void setCommentCount() {
         if (commentDataBean == null) return;
        if (commentDataBean.getTotal() > 99) {
            activity.ivComment.setText("99+");
        } else {
            activity.ivComment.setText(String.valueOf(commentDataBean.getTotal()));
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

    @Override
    public void onDestroyView() {
        CommentObservable.getInstances().removeObserver(this);
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if(webView!=null){
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    /**
     * Gives callers the scroll view that holds the whole page content.
     */
    public ScrollView getShareViewGroup() {
        return scrollView;
    }
    @JavascriptInterface
    public void showBigImg(String imgList){

    }
    @Override
    public void update(int quesId, List<DataBean> data) {
        if (data.size() == 0) return;
        if (quesId == ques_id) {
            if (data.get(0) == null) return;
            if (commentDataBean == null || commentDataBean.getData() == null || commentDataBean.getData().isEmpty() || commentDataBean.getData().get(0) == null) {
                ll_comment.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
                setUpdateData(data);
                return;
            }
            // The storey of the first entry serves as the total. An equal total means no new
            // comment, so the list is redrawn only if is_like differs within the first min(size,
            // 3) entries. With 5 entries, indexes 0 to 2 are compared.
            if (data.get(0).getStorey() == commentDataBean.getData().get(0).getStorey()) {
                boolean isChange = false;
                int length = data.size() < 3 ? data.size() : 3;
                //判断点赞列表里的前三条数据是否变化
                for (int i = 0; i < length; i++) {
                    if (data.get(i).getIs_like() != commentDataBean.getData().get(i).getIs_like()) {
                        isChange = true;
                        break;
                    }
                }
                if (isChange) {
                    setUpdateData(data);
                }
            } else {
                setUpdateData(data);
            }
        }
    }

    /**
     * Stores the list in the cache, creating the cache if needed, and takes the total from the
     * first entry's storey. It builds the adapter if no comment response has attached one yet.
     * Thresholds match handleComment: a storey of 120 shows "99+" and the more-comments link.
     */
    private void setUpdateData(List<DataBean> data) {
        if(commentDataBean==null)commentDataBean=new CommentDataBean();
        commentDataBean.setData(data);
        commentDataBean.setTotal(data.get(0).getStorey());
        if (commentAdapter == null) {
            attachCommentAdapter();
        }
        commentAdapter.clearDataAndRefresh(data);
        if (data.get(0).getStorey() > 3) {
            tvMoreComment.setVisibility(View.VISIBLE);
            tipBottom.setVisibility(View.GONE);
        } else {
            tvMoreComment.setVisibility(View.GONE);
            tipBottom.setVisibility(View.VISIBLE);
        }
        if (data.get(0).getStorey() > 99) {
            tv_comment_count.setText("99+");
            activity.ivComment.setText("99+");
        } else {
            tv_comment_count.setText(String.valueOf(data.get(0).getStorey()));
            activity.ivComment.setText(String.valueOf(data.get(0).getStorey()));
        }
    }

    @Override
    public void onReplyComment(DataBean commentBean) {
        commentDataBean.getData().add(0,commentBean);
        int total = commentDataBean.getTotal()+1;
        commentDataBean.setTotal(total);
        if (total>3){
            tvMoreComment.setVisibility(View.VISIBLE);
            tipBottom.setVisibility(View.GONE);
        }else {
            tvMoreComment.setVisibility(View.GONE);
            tipBottom.setVisibility(View.VISIBLE);
        }
        if(total>99){
            tv_comment_count.setText("99+");
            activity.ivComment.setText("99+");
        } else{
            tv_comment_count.setText(String.valueOf(total));
            activity.ivComment.setText(String.valueOf(total));
        }
    }

    @Override
    public void onClickPraise(int index, DataBean bean) {
        commentDataBean.getData().set(index,bean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(getContext()).watch(this);
        }
    }
}
