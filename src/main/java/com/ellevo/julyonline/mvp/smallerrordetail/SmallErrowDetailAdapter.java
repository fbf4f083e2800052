/*
 * Builds one ViewPager page per entry of idList, each showing a question with its options, answer
 * analysis, topic label, recommended courses and comments. instantiateItem inflates the page,
 * hides its ll_content block, stores helper views in the page's tags and starts three separate
 * requests: getCourse, getComment and getDataFromNet. Each request fills only its own part of the
 * page when its response arrives. The page view itself is the pager's key object, so destroyItem
 * and isViewFromObject work on it directly. setPrimaryItem remembers the page in front for
 * getPrimaryView, and the loading layout's retry button sends all three requests again for that
 * page.
 */
package com.ellevo.julyonline.mvp.smallerrordetail;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.CommentDataBean;
import com.ellevo.julyonline.api.retrofit.bean.InfoBean;
import com.ellevo.julyonline.api.retrofit.bean.RecommendCourseBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CommentDataService;
import com.ellevo.julyonline.api.retrofit.service.SmallCollecDetailEntity;
import com.ellevo.julyonline.api.retrofit.service.SmallCollecDetailService;
import com.ellevo.julyonline.common.utils.OptionUtil;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.NoPastePicAndTextView;
import com.ellevo.julyonline.common.view.PicAndTextView;
import com.ellevo.julyonline.common.view.ScrollRecycleView;
import com.ellevo.julyonline.mvp.QuesLookDetail.CommentAdapter;
import com.ellevo.julyonline.mvp.QuesLookDetail.FulllyLinearLayoutManager;
import com.ellevo.julyonline.mvp.QuesLookDetail.RecommendCourseAdapter;
import com.ellevo.julyonline.mvp.exercisecomment.ExerciseCommentActivity;

import java.util.List;

public class SmallErrowDetailAdapter extends PagerAdapter {

    /**
     * Pages are indexed by position both when a page is built and later, in getDataFromNet's
     * success callback, when the kp_name label is read. The list therefore has to keep the same
     * order and length while requests are pending.
     */
    private List<InfoBean> idList;
    /**
     * Serves as the Context for the course list's layout manager, its RecommendCourseAdapter and
     * its observer. Inside getComment, the parameter also named activity shadows this field.
     */
    private SmallErrowDetailActivity activity;
    /**
     * Holds the page most recently passed to setPrimaryItem; it stays null until the pager first
     * calls that method.
     */
    private View mCurrentView;

    public SmallErrowDetailAdapter(List<InfoBean> idList, SmallErrowDetailActivity activity) {
        this.idList = idList;
        this.activity = activity;
    }

    /**
     * object is the page view that instantiateItem returned, so it can be removed from the
     * container as it is.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * A null list gives zero pages rather than a NullPointerException.
     */
    @Override
    public int getCount() {
        if (idList == null)
            return 0;
        return idList.size();
    }


    /**
     * Returns the page set by setPrimaryItem. Through it, callers reach the tags that
     * instantiateItem placed on the page: ll_content, the inner ScrollView, and the question text
     * once it has loaded.
     */
    public View getPrimaryView() {
        return mCurrentView;
    }

    /**
     * Fetches the question detail for id. On success it shows the content, fills the question and
     * analysis text, and stores the question text on itemView under the sharecontent key. It then
     * appends one row per option to ll_options and sets the topic label and the correct-answer
     * line. On failure it only switches the loading layout to its error state, which offers the
     * retry button.
     */
    private void getDataFromNet(final int position, final TextView tv_flag, final TextView tv_judge, final LoadingLayout loadingLayout, int id, final PicAndTextView tv_ques, final LinearLayout ll_options, final LinearLayout ll_content, final PicAndTextView tv_ans, final FragmentActivity fragmentActivity, final ViewGroup container, final View itemView) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(SmallCollecDetailService.class)
                .getDetail(id)
                .compose(RetrofitUtils.<SmallCollecDetailEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<SmallCollecDetailEntity>(fragmentActivity) {
                    @Override
                    public void onSuccess(SmallCollecDetailEntity smallCollecDetailEntity) {
                        SmallCollecDetailEntity.InfoBean info = smallCollecDetailEntity.getInfo();
                        loadingLayout.showContent();
                        tv_ans.setContentText(info.getAnalysis());
                        tv_ans.setUnselectedTextColor();
                        tv_ques.setContentText(info.getQues());
                        tv_ques.setUnselectedTextColor();
                        // This tag is stored under a resource-id key, so it is kept apart from the
                        // plain setTag(ll_content) done in instantiateItem.
                        itemView.setTag(R.string.sharecontent, smallCollecDetailEntity.getInfo().getQues());
                        List<SmallCollecDetailEntity.InfoBean.OptBean> opt = info.getOpt();
                        // Holds the index of the option whose is_ans is 1. It stays -1 when no
                        // option is flagged, and when several are flagged the last one wins
                        // because the loop overwrites it.
                        int correct = -1;
                        for (int i = 0; i < opt.size(); i++) {
                            // Each row takes its layout params from container but is not attached
                            // to it; it is added to ll_options further down.
                            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.cell_options, container, false);
                            LinearLayout options = (LinearLayout) view.findViewById(R.id.item_ll_options);
                            TextView tv_options_position = (TextView) view.findViewById(R.id.tv_options_position);
                            NoPastePicAndTextView tv_options = (NoPastePicAndTextView) view.findViewById(R.id.tv_options);
                            tv_options.setContentText(opt.get(i).getDes());
                            tv_options.setUnselectedTextColor();
                            // The label comes from OptionUtil.getText for the zero-based index i,
                            // the same call used for the correct-answer line.
                            tv_options_position.setText(OptionUtil.getText(i));
                            // Rows are striped: rows 0, 2 and 4 share one background, and rows 1,
                            // 3 and 5 share the other.
                            if (i % 2 == 0) {
                                options.setBackgroundColor(Color.parseColor("#F8F8FB"));
                            } else {
                                options.setBackgroundColor(Color.parseColor("#ffffff"));
                            }
                            if (opt.get(i).getIs_ans() == 1) {
                                correct = i;
                            }
                            ll_options.addView(view);
                            if (opt.get(i).getIs_ans() == 1) {
                                correct = i;
                            }
                        }
                        // position was captured when the request started, so the label comes from
                        // the entry this page was built for.
                        tv_flag.setText(idList.get(position).getKp_name());
                        // correct is zero-based and goes through the same label function as the
                        // option rows. For example, if the third option is flagged, correct is 2
                        // and this line shows the same label as that row.
                        tv_judge.setText("正确答案是 " + OptionUtil.getText(correct));
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        loadingLayout.showError();
                    }
                });
    }

    /**
     * Inflates the page without attaching it and looks up its views. It then starts the three
     * requests, whose callbacks write into the captured views. Finally it adds the page to the
     * container and returns the page itself as the pager's key object.
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final InfoBean infoBean = idList.get(position);
        final View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.cell_coll_small, container, false);
        final LoadingLayout loadingLayout = (LoadingLayout) itemView.findViewById(R.id.loadingLayout);
        final PicAndTextView tv_ques = (PicAndTextView) itemView.findViewById(R.id.tv_ques);
        final LinearLayout ll_options = (LinearLayout) itemView.findViewById(R.id.ll_options);
        final LinearLayout ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
        final TextView tv_judge = (TextView) itemView.findViewById(R.id.tv_judge);
        final PicAndTextView tv_ans = (PicAndTextView) itemView.findViewById(R.id.tv_ans);
        final TextView tv_flag = (TextView) itemView.findViewById(R.id.tv_flag);
        final ScrollView scrollView = (ScrollView) itemView.findViewById(R.id.scrollView);
        final ScrollRecycleView recyclerView = (ScrollRecycleView) itemView.findViewById(R.id.scrollRecycleView);
        final LinearLayout ll_empty = (LinearLayout) itemView.findViewById(R.id.ll_empty);
        final LinearLayout ll_comment_count = (LinearLayout) itemView.findViewById(R.id.ll_comment_count);
        final TextView tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
        final TextView iv_comment_more = (TextView) itemView.findViewById(R.id.iv_comment_more);
        final TextView btn_commit_more = (TextView) itemView.findViewById(R.id.btn_commit_more);
        final LinearLayout ll_comment = (LinearLayout) itemView.findViewById(R.id.ll_comment);
        /* 推荐课程*/
        final RecyclerView ry_course = (RecyclerView) itemView.findViewById(R.id.ry_course);
        final LinearLayout ll_course = (LinearLayout) itemView.findViewById(R.id.ll_course);
        // ll_content starts hidden. Nothing in this adapter makes it visible again, so code that
        // reaches it through the page's plain tag decides when it appears.
        ll_content.setVisibility(View.GONE);
        // The plain tag holds ll_content and the inner_scrollView key holds the scroll view.
        // Anyone holding the page view, such as a caller of getPrimaryView, can reach both.
        itemView.setTag(ll_content);
        itemView.setTag(R.id.inner_scrollView, scrollView);
        // The three requests run independently and their callbacks can arrive in any order. Each
        // callback touches only its own views: the course block, the comment block, or the
        // question area.
        getCourse(ry_course, ll_course, infoBean.getCategory_id());
        getComment(ll_comment, infoBean, (FragmentActivity) container.getContext(), infoBean.getId(), 1, recyclerView, ll_empty, ll_comment_count, tv_comment_count, iv_comment_more, btn_commit_more);
        // The container's context is cast to FragmentActivity, so the pager must live in one or
        // this line throws a ClassCastException.
        getDataFromNet(position, tv_flag, tv_judge, loadingLayout, infoBean.getId(), tv_ques, ll_options, ll_content, tv_ans, (FragmentActivity) container.getContext(), container, itemView);
        // Retry reruns all three requests with the same captured views, not only the question
        // detail that drives the error state.
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View retryView) {
                getCourse(ry_course, ll_course, infoBean.getCategory_id());
                getDataFromNet(position, tv_flag, tv_judge, loadingLayout, infoBean.getId(), tv_ques, ll_options, ll_content, tv_ans, (FragmentActivity) container.getContext(), container, itemView);
                getComment(ll_comment, infoBean, (FragmentActivity) container.getContext(), infoBean.getId(), 1, recyclerView, ll_empty, ll_comment_count, tv_comment_count, iv_comment_more, btn_commit_more);
            }
        });
        container.addView(itemView);
        return itemView;
    }

    /**
     * Returns true only for the same instance, which matches instantiateItem returning the page
     * view as its key.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }

    /**
     * The pager calls this whenever the page in front changes; only the reference is kept.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentView = (View) object;
    }

    /**
     * Fetches the comments for ques_id. On success it gives recyclerView its layout manager, then
     * shows either the comment block with a new CommentAdapter and a count, or the empty block
     * with the count "0". The empty block is used when the bean is null or its data list is null
     * or empty. Both "more" controls open ExerciseCommentActivity with infoBean's id. Here
     * activity means the parameter, not the field.
     */
    public void getComment(final LinearLayout ll_comment, final InfoBean infoBean, final FragmentActivity activity, int ques_id, int type, final ScrollRecycleView recyclerView, final LinearLayout ll_empty, final LinearLayout ll_comment_count, final TextView tv_comment_count, final TextView iv_comment_more, final TextView btn_commit_more) {
        RetrofitUtils
                .getInstance()
                .buildRetrofit(true, 1)
                .initService(CommentDataService.class)
                .getList(ques_id, 1)
                .compose(RetrofitUtils.<CommentDataBean>buildGsonSchedule())
                .subscribe(new RetrofitObserver<CommentDataBean>(activity) {
                    @Override
                    public void onSuccess(CommentDataBean bean) {
                        FulllyLinearLayoutManager linearLayoutManager = new FulllyLinearLayoutManager(activity);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setHasFixedSize(true);
                        // With nested scrolling turned off, the list does not run its own nested
                        // scroll inside the page's ScrollView.
                        recyclerView.setNestedScrollingEnabled(false);
                        if (bean != null) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                ll_comment.setVisibility(View.VISIBLE);
                                ll_empty.setVisibility(View.GONE);
                                // A new adapter is built on every success, so a retry replaces the
                                // earlier list instead of adding to it.
                                CommentAdapter commentAdapter = new CommentAdapter(activity, ques_id);
                                recyclerView.setAdapter(commentAdapter);
                                commentAdapter.clearDataAndRefresh(bean.getData());
                                // A total above 99 is shown as "99+". Otherwise the count shown is
                                // the total. For example, a total of 150 shows "99+".
                                if (bean.getTotal() > 99) {
                                    tv_comment_count.setText("99+");
                                } else {
                                    tv_comment_count.setText(bean.getTotal() + "");
                                }
                                btn_commit_more.setVisibility(View.VISIBLE);
                                // The full-list button stays visible only when at least 3 comments
                                // came back. With 1 or 2 comments it is hidden.
                                if (bean.getData().size() < 3)
                                    btn_commit_more.setVisibility(View.GONE);
                                ll_empty.setVisibility(View.GONE);
                            } else {
                                tv_comment_count.setText("0");
                                ll_comment.setVisibility(View.GONE);
                                ll_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tv_comment_count.setText("0");
                            ll_comment.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                        // Listeners are set on every success, including the empty case, so both
                        // controls open the comment screen even when there are no comments yet.
                        iv_comment_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, ExerciseCommentActivity.class);
                                intent.putExtra("ques_id", infoBean.getId());
                                activity.startActivity(intent);
                            }
                        });
                        btn_commit_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, ExerciseCommentActivity.class);
                                intent.putExtra("ques_id", infoBean.getId());
                                activity.startActivity(intent);
                            }
                        });
                    }

                    // A failed request leaves the comment views as they were inflated and sets no
                    // click listeners.
                    @Override
                    public void onFailed(HttpThrowable throwable) {

                    }
                });

    }

    /**
     * 推荐课程
     *
     * @param ry_course
     * @param ll_recommend_course
     * @param category_id
     */
    private void getCourse(final RecyclerView ry_course, final LinearLayout ll_recommend_course, int category_id) {
        // A horizontal layout manager is set before the request, so the adapter can be attached
        // whenever the response arrives.
        ry_course.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(CommentDataService.class)
                .getRecommend(category_id)
                .compose(RetrofitUtils.<List<RecommendCourseBean>>buildGsonSchedule())
                .subscribe(new RetrofitObserver<List<RecommendCourseBean>>(activity) {
                    @Override
                    public void onSuccess(List<RecommendCourseBean> recommendCourseBean) {
                        // A null or empty list hides the whole recommendation block, just as a
                        // failure does.
                        if (recommendCourseBean == null || recommendCourseBean.size() == 0) {
                            ll_recommend_course.setVisibility(View.GONE);
                            return;
                        }
                        ll_recommend_course.setVisibility(View.VISIBLE);
                        RecommendCourseAdapter recommendCourseAdapter = new RecommendCourseAdapter(recommendCourseBean, activity);
                        ry_course.setAdapter(recommendCourseAdapter);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        ll_recommend_course.setVisibility(View.GONE);
                    }
                });
    }

}
