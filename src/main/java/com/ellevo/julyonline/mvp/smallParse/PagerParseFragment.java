/*
 * Shows the review page for one answered practice question: the question, each option marked with
 * the user's pick and the correct answer, and the analysis. Unless is_aitest is set, it also shows
 * recommended courses and the latest comments. onAttach reads the question, category and mode from
 * the arguments, and initView builds the fixed part and a PagerParserPresenter. loadData then asks
 * that presenter for courses and comments, and the results come back through onCourseSuccess and
 * onCommentSuccess. The fetched course list and CommentDataBean stay on the fragment, so a later
 * loadData replays them instead of fetching again. That comment cache is then edited by adapter
 * callbacks, by update from the shared CommentObservable and by onOutSideComment, and each path
 * rewrites both this page's count and the host SmallParseActivity's commentCountView.
 */
package com.ellevo.julyonline.mvp.smallParse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import com.ellevo.julyonline.api.retrofit.bean.QuesEntity;
import com.ellevo.julyonline.api.retrofit.bean.RecommendCourseBean;
import com.ellevo.julyonline.api.retrofit.bean.SmallPractiseEntity;
import com.ellevo.julyonline.common.utils.OptionUtil;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Plays three roles: view for the presenter, reply and praise listener for the comment adapter,
 * and observer registered with CommentObservable between initView and onDestroyView.
 */
public class PagerParseFragment extends PageLazyFragment implements
    PagerParserContract.View,
    CommentAdapter.OnReplyCommentListener,
    CommentObserve {
  @BindView(R.id.tv_ques) PicAndTextView tv_ques;
  @BindView(R.id.ll_options) LinearLayout ll_options;
  @BindView(R.id.ll_content) LinearLayout ll_content;
  @BindView(R.id.tv_judge) TextView tv_judge;
  @BindView(R.id.tv_ans) PicAndTextView tv_ans;
  @BindView(R.id.scrollView) ScrollView scrollView;
  @BindView(R.id.ll_empty) LinearLayout ll_empty;
  @BindView(R.id.ll_comment_count) LinearLayout ll_comment_count;
  @BindView(R.id.tv_comment_count) TextView tv_comment_count;
  @BindView(R.id.ll_comment) LinearLayout ll_comment;
  @BindView(R.id.ry_course) RecyclerView ry_course;
  @BindView(R.id.ll_course) LinearLayout ll_course;
  @BindView(R.id.scrollRecycleView) ScrollRecycleView recycleView;
  @BindView(R.id.ll_normal) LinearLayout llNormal;
  @BindView(R.id.tv_more_comment) TextView tvMoreComment;
  @BindView(R.id.tip_bottom) TextView tipBottom;

  public static final String INFO = "infoData";
  /**
   * onAttach reads this argument through the literal "cateData", which equals this constant.
   */
  public static final String CATE_GORY = "cateData";
  private SmallPractiseEntity.InfoBean infoBean;
  private CommentAdapter commentAdapter;
  private FulllyLinearLayoutManager mLayoutManager;
  private RecommendCourseAdapter recommendAdapter;
  private GridLayoutManager mRecommendManager;
  /**
   * Set by a cast in onAttach, so the host must be a SmallParseActivity; its commentCountView
   * mirrors this page's comment count.
   */
  private SmallParseActivity activity;
  private int ques_id;
  private QuesEntity.InfoBean.CategoryBean categoryBean;
  /**
   * Null until the first successful load or an outside comment; its data list and total are then
   * edited in place by replies, praises, updates and outside comments.
   */
  private CommentDataBean commentDataBean;

  private PagerParserPresenter presenter;
  private boolean is_aitest;
  /**
   * Non-null after the first response even when empty, so loadData will not request the courses
   * again.
   */
  List<RecommendCourseBean> recommendList;

  /**
   * Only this factory stores a category, and loadData reads it for the course request whenever
   * is_aitest is false.
   */
  public static PagerParseFragment newInstance(SmallPractiseEntity.InfoBean infoBean, QuesEntity.InfoBean.CategoryBean categoryBean, boolean is_aitest) {
    PagerParseFragment fragment = new PagerParseFragment();
    Bundle args = new Bundle();
    args.putSerializable(INFO, infoBean);
    args.putBoolean("is_aitest",is_aitest);
    args.putSerializable(CATE_GORY,categoryBean);
    fragment.setArguments(args);
    return fragment;
  }
  public static PagerParseFragment newInstance(SmallPractiseEntity.InfoBean infoBean, boolean is_aitest){
    PagerParseFragment fragment = new PagerParseFragment();
    Bundle args = new Bundle();
    args.putBoolean("is_aitest", is_aitest);
    args.putSerializable(INFO, infoBean);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public int getLayoutID() {
    return R.layout.fragment_parse;
  }

  @Override protected void initView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // In is_aitest mode the whole llNormal block is hidden, and loadData makes no requests.
    if(is_aitest){
      llNormal.setVisibility(View.GONE);
    }
    // Paired with removeObserver in onDestroyView, so the fragment is registered once per view
    // lifetime.
    CommentObservable.getInstances().addObserver(this);
    // A new presenter for each view; loadData calls it, so initView must have run before loadData.
    presenter = new PagerParserPresenter(getActivity(), this);
    List<SmallPractiseEntity.InfoBean.OptionsBean> options = infoBean.getOptions();
    tv_ques.setContentText(infoBean.getQues());
    tv_ques.setUnselectedTextColor();
    tv_ques.setTextSize(16);
    // A null or empty analysis shows fixed placeholder text instead.
    if (TextUtils.isEmpty(infoBean.getAnalysis())) {
      tv_ans.setContentText("暂无解析");
    } else {
      tv_ans.setContentText(infoBean.getAnalysis());
    }
    tv_ans.setUnselectedTextColor();
    tv_ans.setTextSize(18);
    // -1 means no option carries the flag; if several options carry it, the last such index wins.
    int right = -1;
    int wrong = -1;
    // Ensures the container holds only the rows added by this loop.
    ll_options.removeAllViews();
    for (int i = 0; i < options.size(); i++) {
      // Not attached to container; each row is added to ll_options below.
      View item = LayoutInflater.from(container.getContext()).inflate(R.layout.cell_options, container, false);
      LinearLayout item_ll_options = item.findViewById(R.id.item_ll_options);
      TextView tv_options_position = item.findViewById(R.id.tv_options_position);
      NoPastePicAndTextView tv_options = item.findViewById(R.id.tv_options);
      tv_options.setContentText(infoBean.getOptions().get(i).getDes());
      tv_options.setUnselectedTextColor();
      tv_options_position.setText(OptionUtil.getText(i));
      // Rows alternate backgrounds by index: rows 0, 2 and 4 get the first colour, odd rows the
      // second.
      if (i % 2 == 0) {
        item_ll_options.setBackgroundColor(Color.parseColor("#F8F8FB"));
      } else {
        item_ll_options.setBackgroundColor(Color.parseColor("#ffffff"));
      }
      // The user's pick gets the wrong badge first; if it is also the correct option, the check
      // below overrides it with the right badge, so a correct pick shows as right.
      if (infoBean.getOptions().get(i).isPractiseAns()) {
        tv_options_position.setTextColor(Color.parseColor("#FFFFFF"));
        tv_options_position.setBackgroundResource(R.drawable.errow);
        wrong = i;
      }
      if (infoBean.getOptions().get(i).getIs_ans() == 1) {
        tv_options_position.setTextColor(Color.parseColor("#FFFFFF"));
        tv_options_position.setBackgroundResource(R.drawable.shape_right);
        right = i;
      }
      ll_options.addView(item);
    }
    // Equal indices mean the user picked the correct option, e.g. right = wrong = 2; with right 1
    // and wrong 2 the other verdict is shown. Both texts carry the two labels from
    // OptionUtil.getText.
    if (right == wrong){
      tv_judge.setText("您的选择是" + OptionUtil.getText(wrong) + ",   正确答案是" + OptionUtil.getText(right) + "  回答正确");
    }else {
      tv_judge.setText("您的选择是" + OptionUtil.getText(wrong) + ",   正确答案是" + OptionUtil.getText(right) + "  回答错误");
    }
  }

  @Override protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

  }

  /**
   * Arguments are read here, before initView and loadData use infoBean, is_aitest and
   * categoryBean; ques_id is copied out so comment requests and update can match on it.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    if (getArguments() != null) {
      infoBean = (SmallPractiseEntity.InfoBean) getArguments().getSerializable(INFO);
      ques_id = infoBean.getId();
      is_aitest = getArguments().getBoolean("is_aitest", false);
        categoryBean = (QuesEntity.InfoBean.CategoryBean) getArguments().getSerializable("cateData");
    }
    activity = (SmallParseActivity) getActivity();
  }

  /**
   * Each section either fetches or replays its cached result, so a page whose data has already
   * arrived makes no network call.
   */
  @Override protected void loadData() {
    if(!is_aitest) {
      if (recommendList == null) {
        presenter.getCourseData(categoryBean.getKp_id());
      } else {
        onCourseSuccess(recommendList);
      }
      if (commentDataBean == null) {
        presenter.getCommentData(ques_id);
      } else {
        onCommentSuccess(commentDataBean);
      }
    }
  }

  /**
   * Unregisters first, so CommentObservable stops calling update once the views are going away,
   * and disposes the presenter to cancel pending requests; initView builds a new one next time.
   */
  @Override public void onDestroyView() {
    CommentObservable.getInstances().removeObserver(this);
    if (presenter != null) {
      presenter.dispose();
      presenter = null;
    }
    super.onDestroyView();
    // When AppHelper.isLeakCanary() is true, the fragment is handed to the RefWatcher so it is
    // checked for retention after its view is gone.
    if (AppHelper.isLeakCanary()){
      App.getRefWather(getContext()).watch(this);
    }
  }

  public ScrollView getShareViewGroup() {
    return scrollView;
  }
  public String getQuesShareContent(){
    return infoBean.getQues();
  }

  /**
   * The list is kept so that loadData can replay it. The adapter is built only once, and a new
   * three-column grid is built for each call.
   */
  @Override
  public void onCourseSuccess(List<RecommendCourseBean> list) {
    this.recommendList = list;
    if (recommendList != null && recommendList.size() != 0) {
      ll_course.setVisibility(View.VISIBLE);
      if (recommendAdapter == null) {
        recommendAdapter = new RecommendCourseAdapter(recommendList, activity);
      }
      mRecommendManager = new GridLayoutManager(activity, 3);
      ry_course.setLayoutManager(mRecommendManager);
      ry_course.setAdapter(recommendAdapter);
    } else {
      ll_course.setVisibility(View.GONE);
    }
  }

  @Override
  public void onCommentSuccess(CommentDataBean comments) {
    // A null response returns before the count header is made visible, leaving the section
    // unchanged.
    if (comments == null) return;
    ll_comment_count.setVisibility(View.VISIBLE);
    commentDataBean = comments;
    // The adapter and its reply listener are created once per fragment and reused when the view is
    // rebuilt.
    if (commentAdapter == null) {
      commentAdapter = new CommentAdapter(getActivity(), ques_id);
      commentAdapter.setOnReplyListener(this);
    }
    // A new layout manager each call, since a LayoutManager can be attached to only one
    // RecyclerView, and the RecyclerView is a new instance after the view is rebuilt.
    mLayoutManager = new FulllyLinearLayoutManager(activity);
    recycleView.setLayoutManager(mLayoutManager);
    recycleView.setAdapter(commentAdapter);
    recycleView.setHasFixedSize(true);
    // Leaves scrolling to the enclosing ScrollView instead of the list.
    recycleView.setNestedScrollingEnabled(false);
    handleComment(comments);
  }

  /**
   * Chooses between the list and the empty state and writes the count to both this page and the
   * activity.
   */
  private void handleComment(CommentDataBean comments) {
    if (comments != null) {
      if (comments.getData() != null && comments.getData().size() > 0) {
        ll_comment.setVisibility(View.VISIBLE);
        ll_empty.setVisibility(View.GONE);
        // Counts above 99 are capped in the label: a total of 150 shows 99+, and a total of 42
        // shows 42.
        if (comments.getTotal() > 99) {
          tv_comment_count.setText("99+");
          activity.commentCountView.setText("99+");
        } else {
          tv_comment_count.setText(String.valueOf(comments.getTotal()));
          activity.commentCountView.setText(String.valueOf(comments.getTotal()));
        }
        // The more-comments link appears only when the total exceeds 3, e.g. at 4; at 3 or fewer
        // the bottom tip shows instead.
        if (comments.getTotal() > 3) {
          tvMoreComment.setVisibility(View.VISIBLE);
          tipBottom.setVisibility(View.GONE);
        } else {
          tvMoreComment.setVisibility(View.GONE);
          tipBottom.setVisibility(View.VISIBLE);
        }
        commentAdapter.clearDataAndRefresh(comments.getData());
      } else {
        // With no entries the activity receives the server total, while this page shows 0.
        activity.commentCountView.setText(String.valueOf(comments.getTotal()));
        tv_comment_count.setText("0");
        ll_comment.setVisibility(View.GONE);
        ll_empty.setVisibility(View.VISIBLE);

      }
    } else {
      activity.commentCountView.setText("0");
      tv_comment_count.setText("0");
      ll_comment.setVisibility(View.GONE);
      ll_empty.setVisibility(View.VISIBLE);
    }
    // The listener is replaced on each call; it opens ExerciseCommentActivity with this question's
    // id in the ques_id extra.
    tvMoreComment.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(activity, ExerciseCommentActivity.class);
        intent.putExtra("ques_id", ques_id);
        activity.startActivity(intent);
      }
    });
  }

  /**
   * commentDataBean is set here, because the adapter and this listener are only created in
   * onCommentSuccess after the cache is stored. The reply goes first and the total grows by one,
   * e.g. 99 becomes 100 and shows 99+.
   */
  @Override
  public void onReplyComment(DataBean replyData) {
    commentDataBean.getData().add(0, replyData);
    int total = commentDataBean.getTotal() + 1;
    commentDataBean.setTotal(total);
    if (total > 99) {
      tv_comment_count.setText("99+");
      activity.commentCountView.setText("99+");
    } else {
      tv_comment_count.setText(String.valueOf(total));
      activity.commentCountView.setText(String.valueOf(total));
    }
    if (total > 3) {
      tvMoreComment.setVisibility(View.VISIBLE);
      tipBottom.setVisibility(View.GONE);
    } else {
      tvMoreComment.setVisibility(View.GONE);
      tipBottom.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Keeps the cached entry at pos in step with the adapter's like state, so update's is_like
   * comparison sees the current value.
   */
  @Override
  public void onClickPraise(int pos, DataBean updatepraiseBean) {
    commentDataBean.getData().set(pos, updatepraiseBean);
  }

  /**
   * Ignores other question ids, an empty list, a null first entry, and any call made before a
   * cache exists.
   */
  @Override
  public void update(int id, List<DataBean> dataBeans) {
    if (dataBeans.size() == 0) return;
    if (id == ques_id) {
      boolean isDiff = false;
      if (dataBeans.get(0) == null) {
        return;
      } else if (commentDataBean == null) {
        return;
      } else if (commentDataBean.getData() == null || commentDataBean.getData().isEmpty()
          || commentDataBean.getData().get(0) == null) {
        // The cache holds no comments yet, so the list section is shown and the incoming data is
        // adopted.
        ll_comment.setVisibility(View.VISIBLE);
        ll_empty.setVisibility(View.GONE);
        setUpdateData(dataBeans);
        return;
      } else if (dataBeans.get(0).getStorey() != commentDataBean.getData().get(0).getStorey()) {
        // A different storey on the first entry means the top comment changed, so the whole list
        // is replaced.
        setUpdateData(dataBeans);
      } else {
        // With the same top comment, the like state of at most the first three entries is
        // compared: five incoming entries check indices 0 to 2, two check 0 and 1. Any mismatch
        // replaces the list.
        int Length = dataBeans.size() < 3 ? dataBeans.size() : 3;
        for (int i = 0; i < Length; i++) {
          if (dataBeans.get(i).getIs_like() != commentDataBean.getData().get(i).getIs_like()) {
            isDiff = true;
            break;
          }
        }
        if (isDiff) {
          setUpdateData(dataBeans);
        }
      }
    }
  }

  /**
   * Callers pass a non-empty list. The first entry's storey becomes the total, so a storey of 120
   * shows 99+, and a storey of 2 shows 2 with the bottom tip.
   */
  private void setUpdateData(List<DataBean> dataBeans) {
    commentDataBean.setData(dataBeans);
    commentDataBean.setTotal(dataBeans.get(0).getStorey());
    commentAdapter.clearDataAndRefresh(dataBeans);
    if (dataBeans.get(0).getStorey() > 99) {
      tv_comment_count.setText("99+");
      activity.commentCountView.setText("99+");
    } else {
      tv_comment_count.setText(String.valueOf(dataBeans.get(0).getStorey()));
      activity.commentCountView.setText(String.valueOf(dataBeans.get(0).getStorey()));
    }
    if (dataBeans.get(0).getStorey() > 3) {
      tvMoreComment.setVisibility(View.VISIBLE);
      tipBottom.setVisibility(View.GONE);
    } else {
      tvMoreComment.setVisibility(View.GONE);
      tipBottom.setVisibility(View.VISIBLE);
    }
  }

  //将缓存的评论数重新写入Activity的评论数控件
  public void setCommentCount() {
    // Nothing is written before comments exist; otherwise the same 99+ cap applies, e.g. 100 shows
    // 99+.
    if (commentDataBean == null) {
      return;
    }
    if (commentDataBean.getTotal() > 99) {
      activity.commentCountView.setText("99+");
    } else {
      activity.commentCountView.setText(String.valueOf(commentDataBean.getTotal()));
    }
  }

  /**
   * Adds a comment posted from outside the list. With no cache it starts an empty one, so the
   * comment is kept even before loading finishes; the adapter is refreshed only if it already
   * exists.
   */
  public void onOutSideComment(DataBean dataBean) {
    if (commentDataBean == null || commentDataBean.getData() == null) {
      commentDataBean = new CommentDataBean();
      commentDataBean.setData(new ArrayList<DataBean>());
    }
    List<DataBean> data = commentDataBean.getData();
    data.add(0, dataBean);
    int total = commentDataBean.getTotal() + 1;
    commentDataBean.setTotal(total);
    if (commentAdapter != null){
      commentAdapter.clearDataAndRefresh(data);
    }
    if (total > 99) {
      tv_comment_count.setText("99+");
      activity.commentCountView.setText("99+");
    } else {
      tv_comment_count.setText(String.valueOf(total));
      activity.commentCountView.setText(String.valueOf(total));
    }
    if (total > 3) {
      tvMoreComment.setVisibility(View.VISIBLE);
      tipBottom.setVisibility(View.GONE);
    } else {
      tvMoreComment.setVisibility(View.GONE);
      tipBottom.setVisibility(View.VISIBLE);
    }
    // The empty state is always replaced here, since the list now holds at least this comment.
    ll_empty.setVisibility(View.GONE);
    ll_comment.setVisibility(View.VISIBLE);
  }
}
