/*
 * Builds one pager page per InfoBean in the list. Each page is inflated and added to the
 * container, then three independent requests fill it: the question and analysis text, the first
 * page of comments, and the recommended courses for the question's category. Each callback writes
 * straight into views captured from that page, and the retry button on the loading layout reruns
 * all three. The page view also carries tags (content layout, inner scroll view, share text) for
 * code holding only the view, and setPrimaryItem records the visible page for getPrimaryView.
 */
package com.ellevo.julyonline.mvp.collectiondetail;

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
import com.ellevo.julyonline.api.retrofit.bean.DataBean;
import com.ellevo.julyonline.api.retrofit.bean.InfoBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesLookCellEntity;
import com.ellevo.julyonline.api.retrofit.bean.RecommendCourseBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CommentDataService;
import com.ellevo.julyonline.api.retrofit.service.QuesLookCellService;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.PicAndTextView;
import com.ellevo.julyonline.common.view.ScrollRecycleView;
import com.ellevo.julyonline.mvp.QuesLookDetail.CommentAdapter;
import com.ellevo.julyonline.mvp.QuesLookDetail.FulllyLinearLayoutManager;
import com.ellevo.julyonline.mvp.QuesLookDetail.RecommendCourseAdapter;
import com.ellevo.julyonline.mvp.exercisecomment.ExerciseCommentActivity;

import java.util.ArrayList;
import java.util.List;

public class CollectionLookDetailAdapter extends PagerAdapter {
    /**
     * Stored by reference, not copied; getCount and every position lookup read this list, so it
     * must not change size while the pager is showing it.
     */
    private List<InfoBean> dataList;
    /**
     * Context for observers, layout managers, child adapters and for starting the comment screen;
     * the constructor accepts only a CollectionLookDetailActivity.
     */
    private FragmentActivity activity;
    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private View mCurrentView;

    public CollectionLookDetailAdapter(List<InfoBean> dataList, CollectionLookDetailActivity activity) {
        this.dataList = dataList;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with attachToRoot false because the pager contract requires instantiateItem
        // itself to add the page to the container, which happens below.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.cell_big_practise, container, false);

        final PicAndTextView tv_ques = view.findViewById(R.id.tv_ques);
        final PicAndTextView tv_ans = view.findViewById(R.id.tv_ans);
        final LinearLayout mLlContent = view.findViewById(R.id.ll_content);
        final ScrollView mScrollView = view.findViewById(R.id.scrollView);
        final LoadingLayout mLoadingLayout = view.findViewById(R.id.loadingLayout);
        final TextView tv_flag = view.findViewById(R.id.tv_flag);

        ScrollRecycleView ry_qlmsy = view.findViewById(R.id.scrollRecycleView);
        LinearLayout ll_empty = view.findViewById(R.id.ll_empty);
        LinearLayout ll_comment_count = view.findViewById(R.id.ll_comment_count);
        TextView tv_comment_count = view.findViewById(R.id.tv_comment_count);
        TextView iv_comment_more = view.findViewById(R.id.iv_comment_more);
        TextView btn_commit_more = view.findViewById(R.id.btn_commit_more);
        LinearLayout ll_comment = view.findViewById(R.id.ll_comment);
        RecyclerView ry_course = view.findViewById(R.id.ry_course);
        LinearLayout ll_course = view.findViewById(R.id.ll_course);

        // The returned object is this same view, which is what isViewFromObject compares against.
        container.addView(view);

        // Kept as a string for getDataFromNet, which parses it back with Integer.valueOf.
        final String id = String.valueOf(dataList.get(position).getId());
        // Final aliases so the anonymous retry listener can capture these views.
        final ScrollRecycleView recyclerView = ry_qlmsy;
        final InfoBean infoBean = dataList.get(position);
        final LoadingLayout loadingLayout = mLoadingLayout;
        final PicAndTextView pTv_ans = tv_ans;
        final PicAndTextView pTv_ques = tv_ques;
        final View itemView = view;
        final RecyclerView mRyCourse = ry_course;
        final LinearLayout mLlCourse = ll_course;
        // Casting the container's context to FragmentActivity requires the pager to be hosted in
        // one, or this throws ClassCastException; the id reaches getComment as an int through its
        // string form.
        getComment(ll_comment, infoBean,(FragmentActivity) container.getContext(), Integer.parseInt(String.valueOf(infoBean.getId())), 1, recyclerView, ll_empty, ll_comment_count, tv_comment_count, iv_comment_more, btn_commit_more);
        getCourse(mRyCourse, mLlCourse, infoBean.getCategory_id());

        // A retry reloads the question, its comments and its courses, not only the part that
        // failed.
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View v) {
                getDataFromNet(tv_flag, position, loadingLayout, pTv_ans, pTv_ques, id, (FragmentActivity) container.getContext(), itemView);
                getComment(ll_comment, infoBean, (FragmentActivity) container.getContext(), Integer.parseInt(String.valueOf(infoBean.getId())), 1, recyclerView, ll_empty, ll_comment_count, tv_comment_count, iv_comment_more, btn_commit_more);
                getCourse(mRyCourse, mLlCourse, infoBean.getCategory_id());
            }
        });

        // Only this request drives the loading layout: success shows content, failure shows the
        // error state that carries the retry button.
        getDataFromNet(tv_flag, position, loadingLayout, pTv_ans, pTv_ques, id, (FragmentActivity) container.getContext(), view);

        // The default tag holds the content layout and the R.id.inner_scrollView tag holds the
        // scroll view; the content layout starts hidden and nothing in this adapter makes it
        // visible.
        view.setTag(mLlContent);
        mLlContent.setVisibility(View.GONE);
        view.setTag(R.id.inner_scrollView, mScrollView);
        return view;
    }

    /**
     * Loads one question by id and fills the page: analysis into the answer view, question text
     * into the question view, each reset to its unselected colour.
     */
    private void getDataFromNet(final TextView tv_flag, final int position, final LoadingLayout loadingLayout, final PicAndTextView pTv_ans, final PicAndTextView pTv_ques, String id, FragmentActivity activity, final View itemView) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(QuesLookCellService.class)
                .getCell(Integer.valueOf(id), 1)
                .compose(RetrofitUtils.<QuesLookCellEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<QuesLookCellEntity>(activity) {
                    @Override
                    public void onSuccess(QuesLookCellEntity quesLookDetailEntity) {
                        QuesLookCellEntity.InfoBean infoBean = quesLookDetailEntity.getInfo();
                        loadingLayout.showContent();
                        pTv_ans.setContentText(infoBean.getAnalysis());
                        pTv_ans.setUnselectedTextColor();
                        pTv_ques.setContentText(infoBean.getQues());
                        pTv_ques.setUnselectedTextColor();
                        // The flag label comes from the local list entry at this position, not
                        // from the response.
                        tv_flag.setText(dataList.get(position).getKp_name());
                        // Stores the question text under the sharecontent key so code holding the
                        // page view can read it for sharing; it is absent until this request
                        // succeeds.
                        itemView.setTag(R.string.sharecontent, quesLookDetailEntity.getInfo().getQues());
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        loadingLayout.showError();
                    }
                });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The object is the page view returned by instantiateItem; requests started for it are not
        // cancelled here.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because each page's key object is its own root view.
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager calls this whenever the primary page changes, so the field tracks the page
        // last shown.
        mCurrentView = (View) object;
    }

    /**
     * Returns null if the pager has not yet called setPrimaryItem.
     */
    public View getPrimaryView() {
        return mCurrentView;
    }

    /**
     * Requests comment page 1 for the question id; on success it installs a new layout manager and
     * a new CommentAdapter on every call, so a retry replaces rather than appends.
     */
    private void getComment(final LinearLayout ll_comment, final InfoBean infoBean, FragmentActivity activity, int id, int page, final ScrollRecycleView recyclerView, final LinearLayout ll_empty, final LinearLayout ll_comment_count, final TextView tv_comment_count, TextView iv_comment_more, final TextView btn_commit_more) {
        RetrofitUtils.getInstance().buildRetrofit(true,1)
                .initService(CommentDataService.class)
                .getList(id, 1)
                .compose(RetrofitUtils.<CommentDataBean>buildGsonSchedule())
                .subscribe(new RetrofitObserver<CommentDataBean>(CollectionLookDetailAdapter.this.activity) {
                    @Override
                    public void onSuccess(CommentDataBean bean) {
                        FulllyLinearLayoutManager manager = new FulllyLinearLayoutManager(CollectionLookDetailAdapter.this.activity);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setHasFixedSize(true);
                        // Nested scrolling is turned off on the comment list.
                        recyclerView.setNestedScrollingEnabled(false);

                        // A null body and an empty data list end the same way: count shows 0, the
                        // comment block hides and the empty view shows.
                        if (bean != null) {
                            List<DataBean> data = bean.getData();
                            if(data != null && data.size() > 0) {
                                ll_comment.setVisibility(View.VISIBLE);
                                ll_empty.setVisibility(View.GONE);
                                CommentAdapter commentAdapter = new CommentAdapter(CollectionLookDetailAdapter.this.activity, id);
                                recyclerView.setAdapter(commentAdapter);
                                commentAdapter.clearDataAndRefresh(data);
                                // Totals above 99 show "99+". Otherwise the label shows the total.
                                if (bean.getTotal() > 99) {
                                    tv_comment_count.setText(99 + "+");
                                } else {
                                    tv_comment_count.setText(bean.getTotal() + "");
                                }
                                // The more button shows only when this page returned at least 3
                                // comments; with 2 comments it is hidden.
                                btn_commit_more.setVisibility(View.VISIBLE);
                                if (bean.getData().size() < 3) {
                                    btn_commit_more.setVisibility(View.GONE);
                                }
                                ll_empty.setVisibility(View.GONE);
                            } else {
                                tv_comment_count.setText(0 + "");
                                ll_comment.setVisibility(View.GONE);
                                ll_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tv_comment_count.setText(0 + "");
                            ll_comment.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                        // Both controls open the full comment screen for this question with the id
                        // in the ques_id extra.
                        iv_comment_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(CollectionLookDetailAdapter.this.activity, ExerciseCommentActivity.class);
                                // The id is converted to an int through its string form before
                                // being put in the extra.
                                intent.putExtra("ques_id", Integer.parseInt(String.valueOf(infoBean.getId())));
                                CollectionLookDetailAdapter.this.activity.startActivity(intent);
                            }
                        });
                        btn_commit_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(CollectionLookDetailAdapter.this.activity, ExerciseCommentActivity.class);
                                intent.putExtra("ques_id", infoBean.getId());
                                CollectionLookDetailAdapter.this.activity.startActivity(intent);
                            }
                        });
                    }

                    // On failure the comment section keeps whatever visibility it already had.
                    @Override
                    public void onFailed(HttpThrowable e) {

                    }
                });
    }

    /**
     * Shows recommended courses for a category id in a horizontal list; the section is visible
     * only when a non-empty list arrives and is hidden on an empty list, a null list or a failure.
     */
    private void getCourse(final RecyclerView ry_course, final LinearLayout ll_course, int id) {
        ry_course.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        RetrofitUtils.getInstance().buildRetrofit(true,1)
                .initService(CommentDataService.class)
                .getRecommend(id)
                .compose(RetrofitUtils.<ArrayList<RecommendCourseBean>>buildGsonSchedule())
                .subscribe(new RetrofitObserver<List<RecommendCourseBean>>(activity) {
                    @Override
                    public void onSuccess(List<RecommendCourseBean> beans) {
                        if (beans != null && beans.size() != 0) {
                            ll_course.setVisibility(View.VISIBLE);
                            RecommendCourseAdapter adapter = new RecommendCourseAdapter(beans, CollectionLookDetailAdapter.this.activity);
                            ry_course.setAdapter(adapter);
                        } else {
                            ll_course.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        ll_course.setVisibility(View.GONE);
                    }
                });
    }



}
