/*
 * Shows one multiple-choice question from a wrong-answer practice set, lets the user answer it
 * once, and loads the recommended courses and comments for it. The question is requested through
 * SmallPresenter, and its success callback builds one clickable row per option and then asks the
 * presenter for courses and comments, whose callbacks fill the course strip and the comment list.
 * Answer state lives in isAnswered and selectId, seeded from the 1-based select_position argument
 * and updated by option clicks. It is reapplied to the rows on resume, and it decides whether the
 * host SmallWrongPracticeActivity shows its correction or its delete control. Comment state is
 * held in commentDataBean and commentNum; replies, outside comments and CommentObservable updates
 * keep it current and write the count to both the local label and the activity's badge, capped as
 * "99+".
 */
package com.ellevo.julyonline.mvp.smallerror;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CommentDataBean;
import com.ellevo.julyonline.api.retrofit.bean.DataBean;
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
import com.ellevo.julyonline.mvp.smallerrordetail.PagerSmallErrorContract;
import com.ellevo.julyonline.mvp.smallerrordetail.SmallPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, the comment adapter's reply and praise listener, and a
 * CommentObservable observer, so all three kinds of callbacks write into the same comment fields.
 */
public class SmallWrongPracticeFragment extends PageLazyFragment implements PagerSmallErrorContract.View, CommentAdapter.OnReplyCommentListener, CommentObserve {

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.tip_bottom)
    TextView tipBottom;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_course)
    LinearLayout llCourse;
    @BindView(R.id.ry_course)
    RecyclerView ryCourse;
    @BindView(R.id.scrollRecycleView)
    ScrollRecycleView scrollRecycleView;
    @BindView(R.id.tv_more_comment)
    TextView tvMoreComment;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.ll_comment_count)
    LinearLayout llCommentCount;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.tv_flag)
    TextView tvFlag;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_ques)
    PicAndTextView tvQues;
    @BindView(R.id.rl_ques)
    RelativeLayout rlQues;
    @BindView(R.id.tv_ans)
    PicAndTextView tvAns;
    @BindView(R.id.ll_options)
    LinearLayout llOptions;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_judge)
    TextView tvJudge;
    @BindView(R.id.ll_error_result)
    LinearLayout llErrorResult;
    /**
     * Once true, option clicks are ignored and the page reports the correction state to the
     * activity instead of the delete state.
     */
    private boolean isAnswered = false;
    /**
     * When true, a correct answer asks the activity to delete this question rather than recording
     * the selection.
     */
    private boolean isAutoRemove;
    /**
     * 1-based index of an option chosen earlier, where 0 means no earlier answer;
     * onQuesDataSuccess turns it into selectId by subtracting one.
     */
    private int select_position;
    /**
     * Cached question, so loadData can redraw without a new request; cleared in onDestroy.
     */
    private SmallCollecDetailEntity smallDetailInfo;
    private int ques_id;
    private SmallPresenter smallPresenter;
    /**
     * Created together with recommendCourseAdapter on the first non-empty course result and reused
     * afterwards.
     */
    private LinearLayoutManager mRecommendCourseManager;
    private RecommendCourseAdapter recommendCourseAdapter;
    private List<RecommendCourseBean> recommendCourseList;
    private CommentAdapter commentAdapter;
    private FulllyLinearLayoutManager mLayoutManager;
    /**
     * Current comment page and total; replies, praise, outside comments and observer updates all
     * modify this one object.
     */
    private CommentDataBean commentDataBean;
    /**
     * Copied from the question's is_coll flag so setUserVisibleHint can repaint the activity's
     * collect icon later.
     */
    private boolean isCollected;
    /**
     * 0-based index of the chosen option, compared with each option index when coloring rows.
     */
    private int selectId;
    /**
     * Last known comment total, returned by getCommentNum; every comment path overwrites it.
     */
    private int commentNum;

    /**
     * Packs the four values into the argument Bundle under the keys initView reads back; ques_id
     * is unboxed by putInt, so it must not be null.
     */
    public static SmallWrongPracticeFragment newInstance(
            Integer ques_id, boolean isAutoRemove, int select_position, int is_collectioned) {
        SmallWrongPracticeFragment fragment = new SmallWrongPracticeFragment();
        Bundle args = new Bundle();
        args.putInt("ques_id", ques_id);
        args.putBoolean("isAutoRemove", isAutoRemove);
        args.putInt("select_position", select_position);
        args.putInt("is_collectioned", is_collectioned);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_small_collection_page;
    }

    @Override
    protected void initListener(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Retry shows the spinner and repeats the same question request; the outcome comes back
        // through onQuesDataSuccess or showError.
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View v) {
                loadingLayout.showLoading();
                smallPresenter.getQuesData(ques_id);
            }
        });
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both registrations are undone in onDestroy, so comment updates and bus events reach this
        // page only between these two points.
        CommentObservable.getInstances().addObserver(this);
        EventBus.getDefault().register(this);
        // The presenter is created and attached before any request, since the retry listener and
        // loadData call it directly.
        smallPresenter = new SmallPresenter(getActivity());
        smallPresenter.attachView(this);
        Bundle bundle = getArguments();
        // A missing id falls back to 0, which is then sent to the presenter as is.
        ques_id = bundle.getInt("ques_id", 0);
        isAutoRemove = bundle.getBoolean("isAutoRemove", false);//判断是否需要做自动删除操作
        // With no default given, a missing value reads as 0, which onQuesDataSuccess treats as not
        // yet answered.
        select_position = bundle.getInt("select_position");
        // The arguments are kept after reading, so a recreated fragment reads the same values.
        tvPosition.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        // The first load requests the question; later loads replay the cached entity through the
        // same success path, which rebuilds the rows and requests courses and comments again.
        if (smallDetailInfo==null){
            loadingLayout.showLoading();
            smallPresenter.getQuesData(ques_id);
        }else {
            loadingLayout.showContent();
            onQuesDataSuccess(smallDetailInfo);
        }
    }

    /**
     * Repaints the answer on the existing option rows, for example after returning from the
     * comment screen; it does nothing until the question has loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (smallDetailInfo != null) {
            if (isAnswered && selectId>=0) {
                // Only the visible page updates the activity's controls, so an off-screen page
                // does not overwrite them.
                if (getUserVisibleHint()) {
                    ((SmallWrongPracticeActivity) getActivity()).showCorrection();
                }
                //答题回显
                for (int i = 0; i < smallDetailInfo.getInfo().getOpt().size(); i++) {
                    // The chosen row gets a white label and a green or red badge by correctness;
                    // other rows change only if they are correct. With four options, correct index
                    // 2 and selectId 0, row 0 turns red, row 2 green, rows 1 and 3 stay plain.
                    if (i == selectId) {
                        ((TextView) ((LinearLayout) llOptions.getChildAt(i)).getChildAt(0)).setTextColor(Color.parseColor("#FFFFFF"));
                        if (smallDetailInfo.getInfo().getOpt().get(i).getIs_ans() == 1) {
                            //正确
                            ((TextView) ((LinearLayout) llOptions.getChildAt(i)).getChildAt(0)).setBackgroundResource(R.drawable.shape_solid_2acbad);
                            ((NoPastePicAndTextView) ((LinearLayout) llOptions.getChildAt(i)).getChildAt(1)).setSelectedCorrectColor();
                        } else {
                            //错误
                            ((TextView) ((LinearLayout) llOptions.getChildAt(i)).getChildAt(0)).setBackgroundResource(R.drawable.shape_solid_ff2121);
                            ((NoPastePicAndTextView) ((LinearLayout) llOptions.getChildAt(i)).getChildAt(1)).setSelectedErrorColor();
                        }
                    } else {
                        //正确
                        if (smallDetailInfo.getInfo().getOpt().get(i).getIs_ans() == 1) {
                            ((TextView) ((LinearLayout) llOptions.getChildAt(i)).getChildAt(0)).setBackgroundResource(R.drawable.shape_solid_2acbad);
                            ((TextView) ((LinearLayout) llOptions.getChildAt(i)).getChildAt(0)).setTextColor(getResources().getColor(R.color.bg_fff));
                            ((NoPastePicAndTextView) ((LinearLayout) llOptions.getChildAt(i)).getChildAt(1)).setSelectedCorrectColor();
                        }

                    }
                }
            } else if (getUserVisibleHint()) {
                ((SmallWrongPracticeActivity) getActivity()).showDelete();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getActivity is null before the fragment is attached, so the repaint is skipped in that
        // case.
        if (isVisibleToUser&& (SmallWrongPracticeActivity) getActivity()!=null) {
            if (((SmallWrongPracticeActivity) getActivity()).ibColl != null) {
                if (isCollected) {
                    ((SmallWrongPracticeActivity) getActivity()).ibColl.setImageResource(R.drawable.collectioned_new);
                } else {
                    ((SmallWrongPracticeActivity) getActivity()).ibColl.setImageResource(R.drawable.collection_new);
                }
            }
            // Before comments have loaded, the badge is left as the previous page set it.
            if (commentDataBean != null) {
                if (((SmallWrongPracticeActivity) getActivity()).commentCountView != null) {
                    // Totals above 99 show as "99+": 120 gives "99+", 42 gives "42".
                    if (commentDataBean.getTotal() > 99) {
                        ((SmallWrongPracticeActivity) getActivity()).commentCountView.setText("99+");
                    } else {
                        ((SmallWrongPracticeActivity) getActivity()).commentCountView.setText(String.valueOf(commentDataBean.getTotal()));
                    }
                }
            }

            if (isAnswered) {
                ((SmallWrongPracticeActivity) getActivity()).showCorrection();
            } else {
                ((SmallWrongPracticeActivity) getActivity()).showDelete();
            }
        }

    }

    /**
     * Opens the full comment screen for this question, passing only its id.
     */
    @OnClick(R.id.ll_comment_count)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), ExerciseCommentActivity.class);
        intent.putExtra("ques_id", ques_id);
        startActivity(intent);
    }

    /**
     * One listener serves every option row; it reads the question, the options container and the
     * row index from tags set in onQuesDataSuccess.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the first tap counts; later taps leave the colors and result as they are.
            if (isAnswered) {
                return;
            }
            llContent.setVisibility(View.VISIBLE);
            SmallCollecDetailEntity entity = (SmallCollecDetailEntity) v.getTag(R.id.data);
            LinearLayout ll = (LinearLayout) v.getTag(R.id.ll_op);
            // The index is 0-based, while the activity is told position+1, matching the 1-based
            // select_position convention.
            int position = (int) v.getTag(R.id.item_position);
            ((SmallWrongPracticeActivity) getActivity()).updateAnsweredData(ques_id, position+1);
            llErrorResult.setVisibility(View.VISIBLE);
            // A correct answer with auto-remove hands deletion to the activity and leaves selectId
            // unchanged; any other case records the tapped index.
            if (entity.getInfo().getOpt().get(position).getIs_ans() == 1) {
                tvResult.setText("答题结果：正确");
                if (isAutoRemove) {//答完会删除
                    ((SmallWrongPracticeActivity) getActivity()).deleteCurrentQues();
                } else {//答完不删除
                    selectId = position;
                }
            } else {
                selectId = position;
                tvResult.setText("答题结果：错误");
            }
            // Set after the branch so both the correct and the wrong path lock the page.
            isAnswered = true;
            ((SmallWrongPracticeActivity) getActivity()).showCorrection();
            // Same coloring rule as onResume and onQuesDataSuccess, applied to the container taken
            // from the tag.
            for (int i = 0; i < entity.getInfo().getOpt().size(); i++) {
                if (i == position) {
                    ((TextView) ((LinearLayout) ll.getChildAt(i)).getChildAt(0)).setTextColor(Color.parseColor("#FFFFFF"));
                    if (entity.getInfo().getOpt().get(i).getIs_ans() == 1) {
                        //正确
                        ((TextView) ((LinearLayout) ll.getChildAt(i)).getChildAt(0)).setBackgroundResource(R.drawable.shape_solid_2acbad);
                        ((NoPastePicAndTextView) ((LinearLayout) ll.getChildAt(i)).getChildAt(1)).setSelectedCorrectColor();
                    } else {
                        //错误
                        ((TextView) ((LinearLayout) ll.getChildAt(i)).getChildAt(0)).setBackgroundResource(R.drawable.shape_solid_ff2121);
                        ((NoPastePicAndTextView) ((LinearLayout) ll.getChildAt(i)).getChildAt(1)).setSelectedErrorColor();
                    }
                } else {
                    //正确
                    if (entity.getInfo().getOpt().get(i).getIs_ans() == 1) {
                        ((TextView) ((LinearLayout) ll.getChildAt(i)).getChildAt(0)).setBackgroundResource(R.drawable.shape_solid_2acbad);
                        ((TextView) ((LinearLayout) ll.getChildAt(i)).getChildAt(0)).setTextColor(getResources().getColor(R.color.bg_fff));
                        ((NoPastePicAndTextView) ((LinearLayout) ll.getChildAt(i)).getChildAt(1)).setSelectedCorrectColor();
                    }

                }
            }

        }
    };

    /**
     * Stores the entity even when it is null, but fills the page only when it has info and at
     * least one option; otherwise the loaded layout stays empty.
     */
    @Override
    public void onQuesDataSuccess(SmallCollecDetailEntity data) {
        loadingLayout.showContent();
        this.smallDetailInfo = data;
        if (data != null) {
            if(data.getInfo()!=null){
                if (data.getInfo().getOpt() != null && data.getInfo().getOpt().size() > 0) {
                    // The collect icon is set straight on the activity, without the visibility
                    // check that setUserVisibleHint uses.
                    if (data.getInfo().getIs_coll() == 1) {
                        ((SmallWrongPracticeActivity) getActivity()).ibColl.setImageResource(R.drawable.collectioned_new);
                    } else {
                        ((SmallWrongPracticeActivity) getActivity()).ibColl.setImageResource(R.drawable.collection_new);
                    }
                    isCollected = data.getInfo().getIs_coll() == 1 ? true : false;
                    // Courses are fetched by the question's category and comments by its id; their
                    // callbacks arrive separately and in no fixed order.
                    smallPresenter.getCourseData(data.getInfo().getCategory_id());
                    smallPresenter.getCommentData(ques_id);

                    // With a category name, it is shown both as the flag label and as a tag on the
                    // question text; with none, the flag is hidden.
                    if (!TextUtils.isEmpty(data.getInfo().getCategory_name())){
                        tvFlag.setVisibility(View.VISIBLE);
                        tvFlag.setText(data.getInfo().getCategory_name());
                        tvQues.setTagText(true, data.getInfo().getCategory_name());
                    }else{
                        tvFlag.setVisibility(View.GONE);
                    }

                    tvQues.setContentText(data.getInfo().getQues());
                    tvQues.setUnselectedTextColor();
                    tvQues.setTextSize(16);

                    // An empty analysis is replaced with fixed placeholder text, so the analysis
                    // view is never blank.
                    if (TextUtils.isEmpty(data.getInfo().getAnalysis())) {
                        tvAns.setContentText("暂无解析");
                    } else {
                        tvAns.setContentText(data.getInfo().getAnalysis());
                    }
                    tvAns.setUnselectedTextColor();
                    tvAns.setTextSize(18);
                    // Clearing first keeps a redraw from loadData or a retry from adding a second
                    // set of rows.
                    llOptions.removeAllViews();
                    for (int i = 0; i < data.getInfo().getOpt().size(); i++) {
                        View viewOptions = View.inflate(getActivity(), R.layout.cell_options, null);
                        LinearLayout optionsLayout = viewOptions.findViewById(R.id.item_ll_options);
                        TextView tvOptionJudge = viewOptions.findViewById(R.id.tv_options_position);
                        NoPastePicAndTextView tvOptionContent = viewOptions.findViewById(R.id.tv_options);
                        tvOptionContent.setContentText(data.getInfo().getOpt().get(i).getDes());
                        // The row label comes from OptionUtil for index i.
                        tvOptionJudge.setText(OptionUtil.getText(i));
                        tvOptionContent.setUnselectedTextColor();
                        tvOptionContent.setTextSize(16);
                        // Even and odd rows alternate between two background selectors.
                        if (i % 2 == 0) {
                            optionsLayout.setBackgroundResource(R.drawable.bg_selector);
                        } else {
                            optionsLayout.setBackgroundResource(R.drawable.bg_selector1);
                        }
                        optionsLayout.setOnClickListener(listener);
                        // These three tags are what the click listener reads; it also needs the
                        // row's child 0 to be a TextView and child 1 a NoPastePicAndTextView.
                        optionsLayout.setTag(R.id.data, smallDetailInfo);
                        optionsLayout.setTag(R.id.ll_op, llOptions);
                        optionsLayout.setTag(R.id.item_position, i);
                        llOptions.addView(optionsLayout);
                    }
                    // An earlier answer is restored as answered: select_position 3 gives selectId
                    // 2, shows the analysis and the result line, and locks further taps.
                    if (select_position > 0) {
                        isAnswered = true;
                        selectId = select_position - 1;
                        llContent.setVisibility(View.VISIBLE);
                        llErrorResult.setVisibility(View.VISIBLE);
                        if (data.getInfo().getOpt().get(selectId).getIs_ans() == 1) {
                            //答对了
                            tvResult.setText("答题结果：正确");
                        } else {
                            //答错了
                            tvResult.setText("答题结果：错误");
                        }
                    }
                    // Colors the restored answer and then reports correction; an unanswered page
                    // reports delete instead.
                    if (isAnswered && selectId>=0) {
                        //答题回显
                        for (int i = 0; i < smallDetailInfo.getInfo().getOpt().size(); i++) {
                            if (i == selectId) {
                                ((TextView) ((LinearLayout) llOptions.getChildAt(i)).getChildAt(0)).setTextColor(Color.parseColor("#FFFFFF"));
                                if (smallDetailInfo.getInfo().getOpt().get(i).getIs_ans() == 1) {
                                    //正确
                                    ((TextView) ((LinearLayout) llOptions.getChildAt(i)).getChildAt(0)).setBackgroundResource(R.drawable.shape_solid_2acbad);
                                    ((NoPastePicAndTextView) ((LinearLayout) llOptions.getChildAt(i)).getChildAt(1)).setSelectedCorrectColor();
                                } else {
                                    //错误
                                    ((TextView) ((LinearLayout) llOptions.getChildAt(i)).getChildAt(0)).setBackgroundResource(R.drawable.shape_solid_ff2121);
                                    ((NoPastePicAndTextView) ((LinearLayout) llOptions.getChildAt(i)).getChildAt(1)).setSelectedErrorColor();
                                }
                            } else {
                                //其他正确项显示正确
                                if (smallDetailInfo.getInfo().getOpt().get(i).getIs_ans() == 1) {
                                    ((TextView) ((LinearLayout) llOptions.getChildAt(i)).getChildAt(0)).setBackgroundResource(R.drawable.shape_solid_2acbad);
                                    ((TextView) ((LinearLayout) llOptions.getChildAt(i)).getChildAt(0)).setTextColor(getResources().getColor(R.color.bg_fff));
                                    ((NoPastePicAndTextView) ((LinearLayout) llOptions.getChildAt(i)).getChildAt(1)).setSelectedCorrectColor();
                                }

                            }
                        }
                        ((SmallWrongPracticeActivity) getActivity()).showCorrection();
                    }else{
                        ((SmallWrongPracticeActivity) getActivity()).showDelete();
                    }

                }
            }
        }

    }

    @Override
    public void onCourseSuccess(List<RecommendCourseBean> rec_course) {
        this.recommendCourseList = rec_course;
        if (recommendCourseList == null || recommendCourseList.size() == 0) {
            llCourse.setVisibility(View.GONE);
        } else {
            if (llCourse != null) {
                llCourse.setVisibility(View.VISIBLE);
            }
            if (recommendCourseAdapter == null) {
                recommendCourseAdapter = new RecommendCourseAdapter(recommendCourseList, getActivity());
                mRecommendCourseManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            }
            ryCourse.setLayoutManager(mRecommendCourseManager);
            ryCourse.setAdapter(recommendCourseAdapter);
        }
    }

    @Override
    public void onCommentSuccess(CommentDataBean commentDataBean) {
        if (commentDataBean == null) {
            return;
        }
        if (llCommentCount != null) {
            llCommentCount.setVisibility(View.VISIBLE);
        }
        this.commentDataBean = commentDataBean;
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(getActivity(), ques_id);
            mLayoutManager = new FulllyLinearLayoutManager(getActivity());
            commentAdapter.setOnReplyListener(this);
        }
        scrollRecycleView.setLayoutManager(mLayoutManager);
        scrollRecycleView.setAdapter(commentAdapter);
        // The list is told its size is fixed and has nested scrolling turned off; it sits inside
        // the ScrollView.
        scrollRecycleView.setHasFixedSize(true);
        scrollRecycleView.setNestedScrollingEnabled(false);
        // Counts, empty state and list contents are all set by handleComment.
        handleComment(commentDataBean);
    }

    @Override
    public void showError() {
        loadingLayout.showError();
    }

    @Override
    public void onReplyComment(DataBean dataBean) {
        commentDataBean.getData().add(0, dataBean);
        int total = commentDataBean.getTotal() + 1;
        commentDataBean.setTotal(total);
        commentNum = total;
        if (total > 3) {
            tvMoreComment.setVisibility(View.VISIBLE);
            tipBottom.setVisibility(View.GONE);
        } else {
            tvMoreComment.setVisibility(View.GONE);
            tipBottom.setVisibility(View.VISIBLE);
        }
        if (total > 99) {
            tvCommentCount.setText("99+");
            ((SmallWrongPracticeActivity) getActivity()).commentCountView.setText("99+");
        } else {
            tvCommentCount.setText(String.valueOf(total));
            ((SmallWrongPracticeActivity) getActivity()).commentCountView.setText(String.valueOf(total));
        }
    }

    @Override
    public void onClickPraise(int position, DataBean dataBean) {
        commentDataBean.getData().set(position, dataBean);
    }

    /**
     * Handles three cases: comments present, an empty or null list, and no result at all. Counts
     * use the server total rather than the list size, so 2 shown comments with total 7 display 7
     * and the "more" link.
     */
    private void handleComment(CommentDataBean data) {
        if (data != null) {
            if (data.getData() != null && data.getData().size() > 0) {
                llComment.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                commentNum = data.getTotal();
                if (data.getTotal() > 3) {
                    tvMoreComment.setVisibility(View.VISIBLE);
                    tipBottom.setVisibility(View.GONE);
                } else {
                    tvMoreComment.setVisibility(View.GONE);
                    tipBottom.setVisibility(View.VISIBLE);
                }
                if (data.getTotal() > 99) {
                    tvCommentCount.setText("99+");
                    ((SmallWrongPracticeActivity) getActivity()).commentCountView.setText("99+");
                } else {
                    tvCommentCount.setText(String.valueOf(data.getTotal()));
                    ((SmallWrongPracticeActivity) getActivity()).commentCountView.setText(String.valueOf(data.getTotal()));
                }
                commentAdapter.clearDataAndRefresh(data.getData());
            } else {
                // For an empty list the activity badge shows the reported total while the local
                // label shows 0.
                commentNum = 0;
                ((SmallWrongPracticeActivity) getActivity()).commentCountView.setText(String.valueOf(data.getTotal()));
                tvCommentCount.setText("0");
                llComment.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            // With no result at all, the badge is made visible and set to 0 as well.
            commentNum = 0;
            ((SmallWrongPracticeActivity) getActivity()).commentCountView.setVisibility(View.VISIBLE);
            ((SmallWrongPracticeActivity) getActivity()).commentCountView.setText("0");
            tvCommentCount.setText("0");
            llComment.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void update(int ques_id, List<DataBean> dataBeanList) {
        if (dataBeanList.size() == 0) {
            return;
        }
        if (ques_id == this.ques_id) {
            boolean needUpdate = false;
            // Before the comments have loaded there is no adapter, and the load shows them.
            if (dataBeanList.get(0) == null || commentAdapter == null) {
                return;
            }
            // With no local comments yet, the incoming list is taken as it is and the empty view
            // is swapped for the list.
            if (commentDataBean.getData() == null || commentDataBean.getData().isEmpty() || commentDataBean.getData().get(0) == null) {
                llComment.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                setUpdateData(dataBeanList);
                return;
            }
            // The first comment's storey serves as a version marker. If it matches, only the like
            // flags of the first min(size, 3) items are compared, plus a check that the local list
            // is long enough; if it differs, the list is replaced.
            if (dataBeanList.get(0).getStorey() == commentDataBean.getData().get(0).getStorey()) {
                // For example, 5 incoming against 2 local gives count 3, and 2 < 3 forces an
                // update before any like flag is read.
                int count = dataBeanList.size() < 3 ? dataBeanList.size() : 3;
                needUpdate = commentDataBean.getData().size() < count;
                for (int i = 0; i < count && !needUpdate; i++) {
                    if (dataBeanList.get(i).getIs_like() != commentDataBean.getData().get(i).getIs_like()) {
                        needUpdate = true;
                        break;
                    }
                }
                if (needUpdate) {
                    setUpdateData(dataBeanList);
                }
            } else {
                setUpdateData(dataBeanList);
            }
        }
    }

    /**
     * Replaces the stored list and takes the first item's storey as the new total; storey 120
     * shows the "more" link and "99+", storey 2 shows the bottom tip and "2".
     */
    private void setUpdateData(List<DataBean> dataBeanList) {
        commentDataBean.setData(dataBeanList);
        commentDataBean.setTotal(dataBeanList.get(0).getStorey());
        commentAdapter.clearDataAndRefresh(dataBeanList);
        commentNum = dataBeanList.get(0).getStorey();
        if (dataBeanList.get(0).getStorey() > 3) {
            tvMoreComment.setVisibility(View.VISIBLE);
            tipBottom.setVisibility(View.GONE);
        } else {
            tvMoreComment.setVisibility(View.GONE);
            tipBottom.setVisibility(View.VISIBLE);
        }
        if (dataBeanList.get(0).getStorey() > 99) {
            tvCommentCount.setText("99+");
            ((SmallWrongPracticeActivity) getActivity()).commentCountView.setText("99+");
        } else {
            tvCommentCount.setText(String.valueOf(dataBeanList.get(0).getStorey()));
            ((SmallWrongPracticeActivity) getActivity()).commentCountView.setText(String.valueOf(dataBeanList.get(0).getStorey()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event even) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommentObservable.getInstances().removeObserver(this);
        EventBus.getDefault().unregister(this);
        if (smallPresenter != null) {
            smallPresenter.detachView();
        }
        if (recommendCourseList != null && recommendCourseList.size() > 0) {
            recommendCourseList.clear();
            recommendCourseList = null;
        }
        if (commentDataBean != null) {
            commentDataBean = null;
        }
        if (smallDetailInfo != null) {
            smallDetailInfo = null;
        }
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(getContext()).watch(this);
        }
    }

    /**
     * Gives callers the page's outer scroll view.
     */
    public ScrollView getShareViewGroup() {
        return scrollView;
    }

    /**
     * 单独评论按钮
     *
     * @param data
     */
    public void onOutSideComment(DataBean data) {
        if (commentDataBean == null || commentDataBean.getData() == null) {
            commentDataBean = new CommentDataBean();
            commentDataBean.setData(new ArrayList<DataBean>());
        }
        List<DataBean> list = commentDataBean.getData();
        list.add(0, data);
        int total = commentDataBean.getTotal() + 1;
        commentDataBean.setTotal(total);
        commentNum = total;
        if (commentAdapter != null) {
            commentAdapter.clearDataAndRefresh(list);
        }
        // Starting from an empty holder, the first comment gives a total of 1, which makes the
        // activity badge visible.
        if (total > 0) {
            ((SmallWrongPracticeActivity) getActivity()).commentCountView.setVisibility(View.VISIBLE);
        } else {
            ((SmallWrongPracticeActivity) getActivity()).commentCountView.setVisibility(View.GONE);
        }
        if (total > 99) {
            tvCommentCount.setText("99+");
            ((SmallWrongPracticeActivity) getActivity()).commentCountView.setText("99+");
        } else {
            tvCommentCount.setText(String.valueOf(total));
            ((SmallWrongPracticeActivity) getActivity()).commentCountView.setText(String.valueOf(total));
        }
        // Any outside comment leaves at least one item, so the empty view is always replaced by
        // the list.
        llEmpty.setVisibility(View.GONE);
        llComment.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the total last written by any comment path, or 0 before comments have loaded.
     */
    public int getCommentNum() {
        return commentNum;
    }
}
