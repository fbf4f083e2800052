/*
 * Shows one page per answered practice question in a ViewPager: each page lists the question, its
 * options marked with the user's pick and the correct answer, a verdict line and the analysis.
 * Each page then starts two asynchronous requests, one for recommended courses and one for the
 * question's first comment page, and fills its own views when they return. The page view itself is
 * the key object handed back to the pager, so isViewFromObject compares by identity and
 * destroyItem removes it directly. The page the pager marks as primary is kept so the activity can
 * read the scroll view and share text stored as tags on it.
 */
package com.ellevo.julyonline.mvp.smallParse;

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
import com.ellevo.julyonline.api.retrofit.bean.DataBean;
import com.ellevo.julyonline.api.retrofit.bean.RecommendCourseBean;
import com.ellevo.julyonline.api.retrofit.bean.SmallPractiseEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CommentDataService;
import com.ellevo.julyonline.common.utils.OptionUtil;
import com.ellevo.julyonline.common.utils.dialog.BottomReplyComment;
import com.ellevo.julyonline.common.view.CommentCountView;
import com.ellevo.julyonline.common.view.NoPastePicAndTextView;
import com.ellevo.julyonline.common.view.PicAndTextView;
import com.ellevo.julyonline.common.view.ScrollRecycleView;
import com.ellevo.julyonline.mvp.QuesLookDetail.CommentAdapter;
import com.ellevo.julyonline.mvp.QuesLookDetail.FulllyLinearLayoutManager;
import com.ellevo.julyonline.mvp.QuesLookDetail.RecommendCourseAdapter;
import com.ellevo.julyonline.mvp.exercisecomment.ExerciseCommentActivity;

import java.util.List;

public class SmallParseAdapter extends PagerAdapter {
    /**
     * May be null, in which case getCount reports no pages; instantiateItem and getCurrentData
     * index it directly.
     */
    private List<SmallPractiseEntity.InfoBean> dataList;

    private SmallParseActivity activity;

    /**
     * Last page passed to setPrimaryItem; stays null until the pager first calls it.
     */
    private View mCurrentView;

    /**
     * The same category is used for the course request of every page.
     */
    private int category_id;

    public SmallParseAdapter(List<SmallPractiseEntity.InfoBean> dataList, SmallParseActivity activity, int category_id) {
        this.dataList = dataList;
        this.activity = activity;
        this.category_id = category_id;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem added and returned.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Callers read the R.id.inner_scrollView and R.string.sharecontent tags set in instantiateItem
     * from the returned page.
     */
    public View getPrimaryView() {
        return mCurrentView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentView = (View) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final SmallPractiseEntity.InfoBean infoBean = dataList.get(position);
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.cell_parse, container, false);

        LinearLayout ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        PicAndTextView tv_ques = (PicAndTextView) view.findViewById(R.id.tv_ques);
        LinearLayout ll_options = (LinearLayout) view.findViewById(R.id.ll_options);
        LinearLayout ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        TextView tv_judge = (TextView) view.findViewById(R.id.tv_judge);
        PicAndTextView tv_ans = (PicAndTextView) view.findViewById(R.id.tv_ans);

        ScrollView scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        CommentCountView commentCountView = (CommentCountView) view.findViewById(R.id.commentCountView);
        ScrollRecycleView scrollRecycleView = (ScrollRecycleView) view.findViewById(R.id.scrollRecycleView);
        LinearLayout ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
        LinearLayout ll_comment_count = (LinearLayout) view.findViewById(R.id.ll_comment_count);
        TextView tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
        TextView iv_comment_more = (TextView) view.findViewById(R.id.iv_comment_more);
        TextView btn_commit_more = (TextView) view.findViewById(R.id.btn_commit_more);
        LinearLayout ll_comment = (LinearLayout) view.findViewById(R.id.ll_comment);
        RecyclerView ry_course = (RecyclerView) view.findViewById(R.id.ry_course);
        LinearLayout ll_course = (LinearLayout) view.findViewById(R.id.ll_course);

        // The options list must be non-null, since its size drives the row loop.
        List<SmallPractiseEntity.InfoBean.OptionsBean> options = infoBean.getOptions();
        tv_ques.setContentText(infoBean.getQues());
        tv_ques.setUnselectedTextColor();
        tv_ans.setContentText(infoBean.getAnalysis());
        tv_ans.setUnselectedTextColor();
        // Both stay -1 when no option carries that flag.
        int practISAns = -1;
        int ansPosition = -1;
        for (int i = 0; i < options.size(); i++) {
            // Each row is inflated with the container's layout params but not attached, then added
            // to ll_options below.
            View optionsView = LayoutInflater.from(container.getContext()).inflate(R.layout.cell_options, container, false);
            LinearLayout llOptions = (LinearLayout) optionsView.findViewById(R.id.item_ll_options);
            TextView tvText = (TextView) optionsView.findViewById(R.id.tv_options_position);
            NoPastePicAndTextView tv_options = (NoPastePicAndTextView) optionsView.findViewById(R.id.tv_options);
            tv_options.setContentText(dataList.get(position).getOptions().get(i).getDes());
            tv_options.setUnselectedTextColor();

            //选项背景
            tvText.setText(OptionUtil.getText(i));
            // Rows alternate tint by index, e.g. rows 0 and 2 get the grey shade and rows 1 and 3
            // get white.
            if (i % 2 == 0) {
                llOptions.setBackgroundColor(Color.parseColor("#F8F8FB"));
            } else {
                llOptions.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            //答错后,显示选中的选项为错误状态
            if (dataList.get(position).getOptions().get(i).isPractiseAns()) {
                tvText.setTextColor(Color.parseColor("#FFFFFF"));
                tvText.setBackgroundResource(R.drawable.errow);
                // If several options were flagged, the last flagged index is kept; the same holds
                // for ansPosition.
                practISAns = i;
            }
            //获取答案,显示正确的选项为绿色
            if (dataList.get(position).getOptions().get(i).getIs_ans() == 1) {
                tvText.setTextColor(Color.parseColor("#FFFFFF"));
                tvText.setBackgroundResource(R.drawable.shape_right);
                ansPosition = i;
            }

            ll_options.addView(optionsView);
        }
        // The verdict compares indices, e.g. picking index 1 when the answer is index 1 reads
        // correct, and picking 0 reads wrong.
        if (ansPosition == practISAns) {
            tv_judge.setText("您的选择是" + OptionUtil.getText(practISAns) + ",   " + "正确答案是" + OptionUtil.getText(ansPosition) + "  回答正确");
        } else {
            tv_judge.setText("您的选择是" + OptionUtil.getText(practISAns) + ",   " + "正确答案是" + OptionUtil.getText(ansPosition) + "  回答错误");
        }
        //保存滚动视图和分享内容
        view.setTag(R.id.inner_scrollView, scrollView);
        // The share text is the raw question content, kept on the page so the activity can read it
        // from getPrimaryView.
        view.setTag(R.string.sharecontent, infoBean.getQues());

        //获取推荐课程
        getCourse(ry_course, ll_course, category_id);
        // Casts the container's context, so the pager must live in a FragmentActivity or this
        // throws ClassCastException.
        getComment(commentCountView, ll_bottom, ll_comment, (FragmentActivity) container.getContext(), infoBean.getId(), 1, scrollRecycleView, ll_empty, ll_comment_count, tv_comment_count, iv_comment_more, btn_commit_more);

        // Opens the full comment screen for this page's question id.
        commentCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ExerciseCommentActivity.class);
                intent.putExtra("ques_id", infoBean.getId());
                v.getContext().startActivity(intent);
            }
        });
        // The same view is added and returned so destroyItem and isViewFromObject receive it as
        // the key.
        container.addView(view);
        return view;
    }

    /**
     * The position must be a valid index into dataList.
     */
    public SmallPractiseEntity.InfoBean getCurrentData(int position) {
        return dataList.get(position);
    }

    /**
     * Requests the first page of comments for one question and, on success, shows the total, wires
     * the bottom bar to a reply dialog, fills the list or shows the empty placeholder, and wires
     * both "more" controls to the comment screen. A failed request is ignored, so the page keeps
     * its inflated state and the bottom bar gets no click handler.
     */
    public void getComment(CommentCountView commentCountView, LinearLayout ll_bottom, LinearLayout ll_comment, FragmentActivity activity, int ques_id, int type, ScrollRecycleView recyclerView, LinearLayout ll_empty,
                           LinearLayout ll_comment_count, TextView tv_comment_count, TextView iv_comment_more, TextView btn_commit_more) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(CommentDataService.class)
                .getList(ques_id, 1)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<CommentDataBean>(activity) {
                    @Override
                    public void onSuccess(CommentDataBean bean) {
                        commentCountView.setText("" + bean.getTotal());
                        //点击评论
                        ll_bottom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Outside touches are disabled so the dialog closes only through
                                // its own controls; after a comment is sent, the empty placeholder
                                // is hidden.
                                BottomReplyComment build = new BottomReplyComment(activity, ques_id, 0).build();
                                BottomReplyComment bottomReplyComment = build.setOutsideTouchEnabled(false);
                                bottomReplyComment.show();
                                bottomReplyComment.setListener(new BottomReplyComment.onSendCommitClickListener() {
                                    @Override
                                    public void onSendCommit(DataBean data) {
                                        ll_empty.setVisibility(View.GONE);
                                    }
                                });
                            }
                        });

                        FulllyLinearLayoutManager fulllyLinearLayoutManager = new FulllyLinearLayoutManager(activity);
                        recyclerView.setLayoutManager(fulllyLinearLayoutManager);
                        recyclerView.setHasFixedSize(true);
                        // Nested scrolling is off so the comment list moves with the page's outer
                        // scroll view rather than scrolling on its own.
                        recyclerView.setNestedScrollingEnabled(false);
                        //代表有评论
                        if (bean != null) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                ll_comment.setVisibility(View.VISIBLE);
                                ll_empty.setVisibility(View.GONE);
                                // A new adapter is made for each response and filled with this
                                // question's comments.
                                CommentAdapter commentAdapter = new CommentAdapter(activity, ques_id);
                                recyclerView.setAdapter(commentAdapter);
                                commentAdapter.clearDataAndRefresh(bean.getData());

                                // Above 99 the badge is capped, e.g. a total of 150 shows "99+".
                                // Otherwise it shows the total.
                                if (bean.getTotal() > 99) {
                                    tv_comment_count.setText("99+");
                                } else {
                                    tv_comment_count.setText(bean.getTotal() + "");
                                }
                                // The extra "more" button appears only when over three comments
                                // came back, e.g. 4 shows it and 3 hides it.
                                btn_commit_more.setVisibility(View.VISIBLE);
                                if (bean.getData().size() <= 3) {
                                    btn_commit_more.setVisibility(View.GONE);
                                }

                                ll_empty.setVisibility(View.GONE);
                            } else {
                                //如果data数据是null,或者<=0代表没有评论
                                tv_comment_count.setText("0");
                                ll_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tv_comment_count.setText("0");
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                        // Both "more" controls open the same comment screen for this question.
                        iv_comment_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, ExerciseCommentActivity.class);
                                intent.putExtra("ques_id", ques_id);
                                activity.startActivity(intent);
                            }
                        });
                        btn_commit_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, ExerciseCommentActivity.class);
                                intent.putExtra("ques_id", ques_id);
                                activity.startActivity(intent);
                            }
                        });
                    }

                    // Left empty, so a failed comment request changes nothing on the page.
                    @Override
                    public void onFailed(HttpThrowable throwable) {

                    }
                });
    }

    /*获取课程*/
    private void getCourse(RecyclerView ry_course, LinearLayout ll_course, int categoryId) {
        ry_course.setLayoutManager(new LinearLayoutManager(activity, LinearLayout.HORIZONTAL, false));
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(CommentDataService.class)
                .getRecommend(categoryId)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<List<RecommendCourseBean>>(activity) {
                    @Override
                    public void onSuccess(List<RecommendCourseBean> list) {
                        if (list == null || list.size() == 0) {
                            ll_course.setVisibility(View.GONE);
                            return;
                        }
                        ll_course.setVisibility(View.VISIBLE);
                        // Uses the adapter's activity field as context, not the pager's container
                        // context.
                        RecommendCourseAdapter adapter = new RecommendCourseAdapter(list, SmallParseAdapter.this.activity);
                        ry_course.setAdapter(adapter);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        ll_course.setVisibility(View.GONE);
                    }
                });
    }
}
