/*
 * Builds one swipeable page per question in the list and fills each page from the network.
 * instantiateItem inflates the page, attaches it to the pager, and starts three separate requests:
 * question and analysis text, the first page of comments, and recommended courses for the
 * question's category. Each callback writes into views captured for that page, and the requests
 * can finish in any order. The loading layout's retry button starts all three requests again. The
 * pager reports the visible page through setPrimaryItem, and callers read it back with
 * getPrimaryView along with the tags stored on it.
 */
package com.ellevo.julyonline.mvp.QuesLookDetail;

import android.content.Intent;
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
import com.ellevo.julyonline.api.retrofit.bean.QuesListEntity;
import com.ellevo.julyonline.api.retrofit.bean.QuesLookCellEntity;
import com.ellevo.julyonline.api.retrofit.bean.RecommendCourseBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CommentDataService;
import com.ellevo.julyonline.api.retrofit.service.QuesLookCellService;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.PicAndTextView;
import com.ellevo.julyonline.common.view.ScrollRecycleView;
import com.ellevo.julyonline.mvp.exercisecomment.ExerciseCommentActivity;

import java.util.List;

public class PageAdapter extends PagerAdapter {
    /**
     * Pages come from this list in index order. A null list gives zero pages. The constructor
     * keeps the caller's list reference rather than a copy.
     */
    private List<QuesListEntity.InfoBean> bottomList;
    /**
     * Holds the visible page view set by setPrimaryItem. It is null until the pager first calls
     * that method.
     */
    private View mCurrentView;
    /**
     * Used to inflate pages, to back the Retrofit observers, to build layout managers and to start
     * the comment screen.
     */
    private FragmentActivity activity;

    public PageAdapter(List<QuesListEntity.InfoBean> bottomList, FragmentActivity activity) {
        this.bottomList = bottomList;
        this.activity = activity;
    }

    /**
     * Requests the question cell by question id and fills both text views when it succeeds. A
     * failure switches the loading layout to its error state, and that state's retry button calls
     * this method again.
     */
    private void getDataFromNet(final LoadingLayout loadingLayout, final PicAndTextView tv_ans, final PicAndTextView tv_ques, QuesListEntity.InfoBean bean, final View itemView) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(QuesLookCellService.class)
                .getCell(bean.getQues_id(), 1).compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<QuesLookCellEntity>(activity) {
                    @Override
                    public void onSuccess(QuesLookCellEntity bean) {
                        QuesLookCellEntity.InfoBean info = bean.getInfo();
                        loadingLayout.showContent();
                        tv_ans.setContentText(info.getAnalysis());
                        tv_ans.setUnselectedTextColor();

                        tv_ques.setContentText(info.getQues());
                        tv_ques.setUnselectedTextColor();
                        // The question text is stored under a resource-id key, so it lives beside
                        // the default tag set in instantiateItem without replacing it.
                        itemView.setTag(R.string.sharecontent, bean.getInfo().getQues());
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        loadingLayout.showError();
                    }
                });
    }

    @Override
    public int getCount() {
        // A null list is treated as empty rather than failing.
        return null == bottomList ? 0 : bottomList.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container by hand below. Passing
        // true would make inflate return the container instead of the page.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.cell_big_practise, container, false);
        final PicAndTextView tv_ques = (PicAndTextView) itemView.findViewById(R.id.tv_ques);
        final PicAndTextView tv_ans = (PicAndTextView) itemView.findViewById(R.id.tv_ans);
        ScrollView scrollView = (ScrollView) itemView.findViewById(R.id.scrollView);
        final LinearLayout ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);

        final LoadingLayout loadingLayout = (LoadingLayout) itemView.findViewById(R.id.loadingLayout);
        final ScrollRecycleView recyclerView = (ScrollRecycleView) itemView.findViewById(R.id.scrollRecycleView);
        final LinearLayout ll_empty = (LinearLayout) itemView.findViewById(R.id.ll_empty);
        final LinearLayout ll_comment_count = (LinearLayout) itemView.findViewById(R.id.ll_comment_count);
        final TextView tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
        final TextView iv_comment_more = (TextView) itemView.findViewById(R.id.iv_comment_more);
        final TextView btn_commit_more = (TextView) itemView.findViewById(R.id.btn_commit_more);
        final LinearLayout ll_comment = (LinearLayout) itemView.findViewById(R.id.ll_comment);
        TextView tv_flag = (TextView) itemView.findViewById(R.id.tv_flag);

        //课程推荐
        final RecyclerView ry_course = (RecyclerView) itemView.findViewById(R.id.ry_course);
        final LinearLayout ll_course = (LinearLayout) itemView.findViewById(R.id.ll_course);

        tv_flag.setVisibility(View.GONE);
        // The page is attached before any request starts, so later callbacks update views that are
        // already in the pager.
        container.addView(itemView);

        // The position is always below getCount, so this index stays within the list.
        final QuesListEntity.InfoBean infoBean = bottomList.get(position);

        getCourse(ry_course, ll_course, infoBean.getCategory_id());

        getDataFromNet(loadingLayout, tv_ans, tv_ques, infoBean, itemView);

        int quesId = infoBean.getQues_id();
        // This points to the same object as loadingLayout.
        final LoadingLayout finalLoadingLayout = loadingLayout;
        //实际传递quesId
        getComment(ll_comment, infoBean, quesId, 1, recyclerView, ll_empty, ll_comment_count, tv_comment_count, iv_comment_more, btn_commit_more);



        // Only a failed question fetch shows the error state. Still, a retry reissues the comment
        // and course requests too, so all three sections reload together.
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View v) {
                getDataFromNet(finalLoadingLayout, tv_ans, tv_ques, infoBean, itemView);
                getComment(ll_comment, infoBean, infoBean.getQues_id(), 1, recyclerView, ll_empty, ll_comment_count, tv_comment_count, iv_comment_more, btn_commit_more);
                getCourse(ry_course, ll_course, infoBean.getCategory_id());
            }
        });


        // The untagged setTag holds ll_content. The keyed tags here and in getDataFromNet do not
        // overwrite it.
        itemView.setTag(ll_content);
        itemView.setTag(R.id.inner_scrollView, scrollView);
        return itemView;
    }

    //获取推荐传category_id
    private void getCourse(final RecyclerView ry_course, final LinearLayout ll_course, int category_id) {
        // A new horizontal layout manager is set on every call, so a retry replaces the one set
        // before.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        ry_course.setLayoutManager(linearLayoutManager);

        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CommentDataService.class)
                .getRecommend(category_id).compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<List<RecommendCourseBean>>(activity) {
                    @Override
                    public void onSuccess(List<RecommendCourseBean> bean) {
                        // If the request returns no courses, the whole recommendation strip is
                        // hidden.
                        if (null == bean || bean.size() == 0) {
                            ll_course.setVisibility(View.GONE);
                            return;
                        }

                        ll_course.setVisibility(View.VISIBLE);
                        RecommendCourseAdapter adapter = new RecommendCourseAdapter(bean, activity);
                        ry_course.setAdapter(adapter);
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        //推荐加载失败时隐藏推荐区域
                        ll_course.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so checking identity is enough.
        return view == object;
    }

    /**
     * 记录当前显示的view.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager calls this as the current page changes, and the object is that page's view.
        mCurrentView = (View) object;
    }

    /**
     * 返回当前正在显示的那个view
     */
    public View getPrimaryView() {
        return mCurrentView;
    }

    //获取评论数据
    public void getComment(final LinearLayout ll_comment, final QuesListEntity.InfoBean infoBean, final int ques_id, final int page, final ScrollRecycleView recyclerView, final LinearLayout ll_empty, final LinearLayout ll_comment_count, final TextView tv_comment_count, TextView iv_comment_more, TextView btn_commit_more) {
        // Asks for the comment list of the given question and sets up the comment section from the
        // result.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CommentDataService.class)
                .getList(ques_id, 1).compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<CommentDataBean>(activity) {
                    @Override
                    public void onSuccess(CommentDataBean bean) {
                        // The response is stamped with the question id it was requested for.
                        bean.setQues_id(ques_id);
                        FulllyLinearLayoutManager linearLayoutManager = new FulllyLinearLayoutManager(activity);
                        recyclerView.setLayoutManager(linearLayoutManager);

                        recyclerView.setHasFixedSize(true);
                        // With nested scrolling off, the list does not scroll separately inside
                        // the page's scroll view.
                        recyclerView.setNestedScrollingEnabled(false);
                        if (null != bean) {
                            // When there are no comments, the count shows 0, the comment block is
                            // hidden and the empty view is shown.
                            if (null == bean.getData() || bean.getData().size() <= 0) { //无评论
                                tv_comment_count.setText("0");
                                ll_comment.setVisibility(View.GONE);
                                ll_empty.setVisibility(View.VISIBLE);
                            } else {  //有评论
                                ll_comment.setVisibility(View.VISIBLE);
                                ll_empty.setVisibility(View.GONE);
                                // Each successful response gets a new adapter holding this
                                // response's comments.
                                CommentAdapter commentAdapter = new CommentAdapter(activity, ques_id);
                                recyclerView.setAdapter(commentAdapter);
                                commentAdapter.clearDataAndRefresh(bean.getData());
                                // For example, a total of 150 shows "99+", while a total of 40
                                // shows 40.
                                if (bean.getTotal() > 99) {
                                    tv_comment_count.setText("99+");
                                } else {
                                    tv_comment_count.setText(bean.getTotal() + "");
                                }
                                //更多评论按钮
                                btn_commit_more.setVisibility(View.VISIBLE);

                                // The button stays visible only when at least three comments came
                                // back. For example, 2 comments hide it and 3 keep it.
                                if (bean.getData().size() < 3) {
                                    btn_commit_more.setVisibility(View.GONE);
                                }

                                ll_empty.setVisibility(View.GONE);
                            }
                        } else {
                            tv_comment_count.setText("0");
                            ll_comment.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                        // Both controls open the full comment screen and pass the question id
                        // under the key "ques_id". The listeners are set again on every successful
                        // load.
                        iv_comment_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, ExerciseCommentActivity.class);
                                intent.putExtra("ques_id", infoBean.getQues_id());
                                activity.startActivity(intent);
                            }
                        });

                        btn_commit_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, ExerciseCommentActivity.class);
                                intent.putExtra("ques_id", infoBean.getQues_id());
                                activity.startActivity(intent);
                            }
                        });
                    }

                    // A failed comment request leaves the section as it was.
                    @Override
                    public void onFailed(HttpThrowable e) {
                    }
                });
    }

}
