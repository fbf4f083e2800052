/*
 * Builds the pages of a swipeable pager, one page per collected question in the list it is given.
 * For each page, instantiateItem inflates the layout and starts three independent requests:
 * recommended courses by category, the first page of comments, and the question detail. Each
 * request's callback fills the views it was handed, so the requests can finish in any order. The
 * page view itself is the pager's key object, and it carries tags that let holders of the current
 * page (see getPrimaryView) reach its scroll view, its content block and its share text.
 */
package com.ellevo.julyonline.mvp.smallcollecdetail;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏小分页  滑动的adapter
 */
public class SmallCollectionDetailAdapter extends PagerAdapter {

    /**
     * Backing list of collected questions. It supplies the page count and each page's id, category
     * and knowledge-point name; getDataFromNet reads it again when its response arrives.
     */
    private List<InfoBean> datalist;
    /**
     * Used by getCourse for the layout manager, the observer and the course adapter; getComment
     * uses the activity passed to it instead.
     */
    private SmallCollectionDetailActivity activity;

    public SmallCollectionDetailAdapter(List<InfoBean> datalist, SmallCollectionDetailActivity activity) {
        this.datalist = datalist;
        this.activity = activity;
    }


    /**
     * Removes the page view that instantiateItem added; the object here is that same View.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        // A null list counts as zero pages rather than failing.
        return datalist == null ? 0 : datalist.size();
    }

    /**
     * Page the pager last marked as primary; null until setPrimaryItem first runs.
     */
    private View mCurrentView;

    public View getPrimaryView() {
        return mCurrentView;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Same question as infoBean below; its id keys the detail request.
        int questionId= datalist.get(position).getId();//题id

        View cellView = LayoutInflater.from(container.getContext()).inflate(R.layout.cell_coll_small, container, false);
        final LoadingLayout loadingLayout = cellView.findViewById(R.id.loadingLayout);//加载中
        PicAndTextView tv_ques = cellView.findViewById(R.id.tv_ques);//题目
        LinearLayout ll_options = cellView.findViewById(R.id.ll_options);//选项
        LinearLayout ll_content = cellView.findViewById(R.id.ll_content);//上线内容
        TextView tv_judge = cellView.findViewById(R.id.tv_judge);//正确答案
        PicAndTextView tv_ans = cellView.findViewById(R.id.tv_ans);///解析
        TextView tv_flag = cellView.findViewById(R.id.tv_flag);///知识点
        //内部滚到view
        final ScrollView scrollView = cellView.findViewById(R.id.scrollView);
        //评论区
        final ScrollRecycleView scrollRecycleView = cellView.findViewById(R.id.scrollRecycleView);
        //评论  暂无评论
        final LinearLayout ll_empty = cellView.findViewById(R.id.ll_empty);
        LinearLayout ll_comment_count = cellView.findViewById(R.id.ll_comment_count);//评论数量
        final TextView tv_comment_count = cellView.findViewById(R.id.tv_comment_count);//数量
        TextView iv_comment_more = cellView.findViewById(R.id.iv_comment_more);//全部评论
        TextView btn_commit_more = cellView.findViewById(R.id.btn_commit_more);//全部评论
        final LinearLayout ll_comment = cellView.findViewById(R.id.ll_comment);//评论区域
        final RecyclerView ry_course = cellView.findViewById(R.id.ry_course);//推荐课程
        final LinearLayout ll_course = cellView.findViewById(R.id.ll_course);//推荐课程
        // The content block starts hidden.
        ll_content.setVisibility(View.GONE);
        // The untagged slot holds the content block and the keyed slot holds the inner scroll
        // view, so code holding the page view can fetch either with getTag.
        cellView.setTag(ll_content);
        cellView.setTag(R.id.inner_scrollView, scrollView);

        final InfoBean infoBean = datalist.get(position);
        // The three loads below run in parallel and do not depend on each other.
        getCourse(ry_course, ll_course, infoBean.getCategory_id());
        // Page 1 asks for the first page of comments for this question id.
        getComment(ll_comment, infoBean, (FragmentActivity) container.getContext(), infoBean.getId(), 1
                , scrollRecycleView, ll_empty, ll_comment_count, tv_comment_count, iv_comment_more, btn_commit_more);

        getDataFromNet(position, tv_flag, tv_judge, loadingLayout, questionId, tv_ques, ll_options, ll_content, tv_ans, (FragmentActivity) container.getContext(), container, cellView);

        // Retry reloads the question detail and comments only; the course section keeps whatever
        // getCourse set.
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View view) {
                getDataFromNet(position, tv_flag, tv_judge, loadingLayout, questionId, tv_ques, ll_options, ll_content, tv_ans, (FragmentActivity) container.getContext(), container, cellView);

                getComment(ll_comment, infoBean, (FragmentActivity) container.getContext(), infoBean.getId(), 1
                        , scrollRecycleView, ll_empty, ll_comment_count, tv_comment_count, iv_comment_more, btn_commit_more);

            }
        });

        // The view must be in the container before returning, because the pager only lays out
        // views the adapter has added.
        container.addView(cellView);
        return cellView;


    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matching is by identity, since instantiateItem returns the page view itself as the key.
        return view == ((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Runs each time the pager settles on a page, so getPrimaryView tracks the visible page.
        mCurrentView = ((View)object);
    }

    /**
     * 评论区的数据
     * @param ll_comment 评论区
     * @param scrollRecycleView 评论区列表
     * @param ll_empty  暂无评论
     * @param ll_comment_count（评论数量区域）
     * @param tv_comment_count （评论数量）
     * @param iv_comment_more（全部评论）
     * @param btn_commit_more（全部评论）
     */
    public void getComment(final LinearLayout ll_comment,
                           final InfoBean infoBean, final FragmentActivity activity, int questionId
            , int page, final ScrollRecycleView scrollRecycleView, final LinearLayout ll_empty,
                           final LinearLayout ll_comment_count, final TextView tv_comment_count, TextView iv_comment_more,
                           final TextView btn_commit_more) {

        // On success this rebuilds the whole comment section; on failure it leaves the section as
        // inflated.
        RetrofitObserver<CommentDataBean> observer = new RetrofitObserver<CommentDataBean>(activity) {
            @Override
            public void onSuccess(CommentDataBean commentDataBean) {
                // The layout manager and a fresh CommentAdapter are set on every success, so a
                // retry replaces rather than appends the list.
                FulllyLinearLayoutManager manager = new FulllyLinearLayoutManager(activity);
                scrollRecycleView.setLayoutManager(manager);
                scrollRecycleView.setHasFixedSize(true);
                // Scrolling is turned off here so the comments move with the page's outer scroll
                // view.
                scrollRecycleView.setNestedScrollingEnabled(false);
                if (commentDataBean != null) {
                    // A null body and an empty list both fall through to the no-comments state.
                    if (commentDataBean.getData() != null && commentDataBean.getData().size() > 0) {
                        ll_comment.setVisibility(View.VISIBLE);
                        ll_empty.setVisibility(View.GONE);
                        CommentAdapter commentAdapter = new CommentAdapter(activity, questionId);
                        scrollRecycleView.setAdapter(commentAdapter);
                        commentAdapter.clearDataAndRefresh(commentDataBean.getData());
                        // Totals above 99 are capped: a total of 250 shows "99+". Otherwise the
                        // text is the total reported by the server.
                        if (commentDataBean.getTotal() > 99) {
                            tv_comment_count.setText("99+");
                        } else {
                            tv_comment_count.setText("" + commentDataBean.getTotal());
                        }
                        // The more button shows only when this page holds 3 or more comments: with
                        // 2 comments it is hidden, and with 5 it stays visible.
                        btn_commit_more.setVisibility(View.VISIBLE);
                        if (commentDataBean.getData().size() < 3) {
                            btn_commit_more.setVisibility(View.GONE);
                        }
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

                // Both "all comments" controls open the same comment screen, passing the question
                // id under "ques_id". They are bound only after a successful load.
                iv_comment_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //全部评论
                        Intent intent = new Intent(activity, ExerciseCommentActivity.class);
                        intent.putExtra("ques_id", infoBean.getId()); //题id
                        activity.startActivity(intent);
                    }
                });

                btn_commit_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //全部评论
                        Intent intent = new Intent(activity, ExerciseCommentActivity.class);
                        intent.putExtra("ques_id", infoBean.getId()); //题id
                        activity.startActivity(intent);
                    }
                });

            }

            @Override
            public void onFailed(HttpThrowable throwable) {

            }
        };

        // The request goes through the shared Retrofit helper and its schedule transformer, and
        // the observer above receives the result.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CommentDataService.class)
                .getList(questionId, page).compose(RetrofitUtils.<CommentDataBean>buildGsonSchedule())
                .subscribe(observer);

    }

    /**
     * 获取题目和答案等
     */

    private void getDataFromNet(final int position, final TextView tv_flag, final TextView tv_judge, final LoadingLayout loadingLayout,
                                int questionId, PicAndTextView tv_ques, LinearLayout ll_options, LinearLayout ll_content, PicAndTextView tv_ans,
                                final FragmentActivity fragmentActivity, final ViewGroup container, View cellView) {
        // Fetches the full question, then fills the question, analysis, options and correct-answer
        // views. On failure it switches the loading layout to its error state.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(SmallCollecDetailService.class)
                .getDetail(questionId).compose(RetrofitUtils.<SmallCollecDetailEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<SmallCollecDetailEntity>(fragmentActivity) {
                    @Override
                    public void onSuccess(SmallCollecDetailEntity detailEntity) {
                        final SmallCollecDetailEntity.InfoBean info = detailEntity.getInfo();
                        //变为正常的显示出来
                        loadingLayout.showContent();
                        tv_ans.setContentText(info.getAnalysis());
                        tv_ques.setContentText(info.getQues());
                        tv_ans.setUnselectedTextColor();
                        tv_ques.setUnselectedTextColor();
                        //分享的题干
                        cellView.setTag(R.string.sharecontent, info.getQues());
                        final List<SmallCollecDetailEntity.InfoBean.OptBean> opt = info.getOpt();
                        // Stays -1 if no option is flagged as the answer. If several are flagged,
                        // the last one wins.
                        int answerId = -1;
                        for (int i = 0; i < opt.size(); i++) {
                            // One row is inflated per option. Inside the loop this name refers to
                            // the row, while the tag above was set on the page view.
                            View cellView = LayoutInflater.from(container.getContext())
                                    .inflate(R.layout.cell_options, container, false);

                            LinearLayout layout_options = cellView.findViewById(R.id.item_ll_options);
                            TextView tv_options_position = cellView.findViewById(R.id.tv_options_position);
                            NoPastePicAndTextView tv_options = cellView.findViewById(R.id.tv_options);
                            tv_options.setContentText(opt.get(i).getDes());
                            tv_options.setUnselectedTextColor();
                            // Row labels come from the option index, so the first option gets
                            // OptionUtil.getText(0).
                            tv_options_position.setText(OptionUtil.getText(i));
                            //灰白交替
                            if (i % 2 == 0) {
                                layout_options.setBackgroundColor(Color.parseColor("#F8F8FB"));
                            } else {
                                layout_options.setBackgroundColor(Color.parseColor("#ffffff"));
                            }
                            //记录正确答案名称
                            if (opt.get(i).getIs_ans() == 1) {
                                answerId = i;
                            }
                            // Rows are appended to ll_options in option order.
                            ll_options.addView(cellView);
                        }

                        // The knowledge-point name comes from the local list entry, not from the
                        // detail response.
                        tv_flag.setText(datalist.get(position).getKp_name());
                        tv_judge.setText("正确答案是" + OptionUtil.getText(answerId));

                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {

                        // The error state is where the retry listener set in instantiateItem
                        // reloads detail and comments.
                        loadingLayout.showError();
                    }
                });

    }

    /**
     * 推荐课程
     */
    private void getCourse(final RecyclerView ry_course, final LinearLayout ll_course, int categoryId) {
        // Courses scroll horizontally inside the page.
        ry_course.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        RetrofitObserver<List<RecommendCourseBean>> observer = new RetrofitObserver<List<RecommendCourseBean>>(activity) {
            @Override
            public void onSuccess(List<RecommendCourseBean> list) {
                // A null or empty list hides the whole course section instead of showing an empty
                // strip.
                if (list == null || list.size() == 0) {
                    ll_course.setVisibility(View.GONE);
                } else {
                    ll_course.setVisibility(View.VISIBLE);
                    // Uses the adapter's stored activity, not the pager container's context.
                    RecommendCourseAdapter adapter = new RecommendCourseAdapter(list, SmallCollectionDetailAdapter.this.activity);
                    ry_course.setAdapter(adapter);
                }

            }

            @Override
            public void onFailed(HttpThrowable throwable) {
                // A failed request hides the section, so it never shows stale or partial content.
                ll_course.setVisibility(View.GONE);
            }
        };
        // The recommendation call lives on the comment service and is scheduled as an ArrayList of
        // courses.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CommentDataService.class)
                .getRecommend(categoryId).compose(RetrofitUtils.<ArrayList<RecommendCourseBean>>buildGsonSchedule())
                .subscribe(observer);

    }


}
