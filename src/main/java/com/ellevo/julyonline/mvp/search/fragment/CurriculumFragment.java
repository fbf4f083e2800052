/*
 * Runs the course tab of the search screen. It sends a course search for the host SearchActivity's
 * keyword through SearchPresenter and shows the hits in rvCurriculum. Hot courses from the
 * fragment arguments are converted once into courseBeanList. That list is appended below non-empty
 * hits, or shown alone in searchGroomCourse next to the no-course panel when there are no hits.
 * When a request fails, the hot list is shown if it has entries; otherwise loadingLayout shows its
 * error state, and its retry button repeats the search. A click in either list opens
 * CourseDetailV33Activity with the clicked course's id.
 */
package com.ellevo.julyonline.mvp.search.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.InterviewBean;
import com.ellevo.julyonline.api.retrofit.bean.SearchCourseBean;
import com.ellevo.julyonline.api.retrofit.bean.SearchHotBean;
import com.ellevo.julyonline.common.base.BaseFragment;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.search.SearchActivity;
import com.ellevo.julyonline.mvp.search.SearchContract;
import com.ellevo.julyonline.mvp.search.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索发现 ->课程
 * 服务器请求数据成功后不管有数据还是无数据皆替换和插入热度课程数据
 * 当请求不成功时, 有热度课程时显示热度课程无则显示错误页面
 */

public class CurriculumFragment extends BaseFragment implements
        SearchContract.View,BaseOnItemClickListener,CourseHotAdapter.OnClickItemListener,LoadingLayout.OnRetryButtonClickListener {
    @BindView(R.id.rv_curriculum)
    RecyclerView rvCurriculum;
    @BindView(R.id.ll_no_course)
    LinearLayout llNoCourse;
    @BindView(R.id.search_groom_course)
    RecyclerView searchGroomCourse;
    @BindView(R.id.course_loading)
    LoadingLayout loadingLayout;
    private SearchPresenter presenter;
    private SearchCourseAdapter courseAdapter;
    private CourseHotAdapter hotAdapter;
    /**
     * Hot courses converted to search-result beans. It is null until addHotCourseList runs, and
     * once setDatas is called hotAdapter shares it by reference.
     */
    private List<SearchCourseBean.InfoBean.SearchDataBean.CourseBean> courseBeanList;
    private String keyword;
    /**
     * Search type sent with every searchCourse call made by this fragment.
     */
    private final String TYPE = "course";

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        presenter = new SearchPresenter(getActivity(), this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The hot list is built from the arguments before the search is sent, so the result
            // and error handlers can merge it or fall back to it. Without arguments courseBeanList
            // stays null and those handlers skip it.
            addHotCourseList(bundle.getParcelableArrayList("courseRecommend"));
        }
        courseAdapter = new SearchCourseAdapter(new ArrayList<SearchCourseBean.InfoBean.SearchDataBean.CourseBean>(), this);
        rvCurriculum.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCurriculum.addItemDecoration(new CourseDivider(getContext()));
        rvCurriculum.setAdapter(courseAdapter);

        hotAdapter = new CourseHotAdapter(getContext());
        hotAdapter.setItemListener(this);
        searchGroomCourse.setLayoutManager(new LinearLayoutManager(getContext()));
        searchGroomCourse.addItemDecoration(new CourseDivider(getContext()));
        searchGroomCourse.setAdapter(hotAdapter);

        // The cast requires the host to be SearchActivity; any other host throws
        // ClassCastException here.
        keyword = ((SearchActivity) getActivity()).getKey();
        presenter.searchCourse(keyword,TYPE);
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loadingLayout.setOnRetryButtonClickListener(this);
    }

    /**
     * Starts a new search for keyword, empties the result list and hides the no-course panel. Each
     * step is null-checked because presenter, courseAdapter and the bound views exist only after
     * initView has run, so a call before then only sets the field.
     */
    public void setKeyWord(String keyword) {
        this.keyword = keyword;
        if (null != presenter) {
            presenter.searchCourse(this.keyword, TYPE);
        }
        if (null != courseAdapter) {
            courseAdapter.clearWithNotify();
        }
        if (null != llNoCourse) {
            llNoCourse.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnSearchSuccess(InterviewBean interviewBean) {

    }

    @Override
    public void OnSearchCourse(SearchCourseBean searchCourseBean) {
        // The content view is shown first. Only the branch where the response is incomplete and no
        // hot courses exist switches to the error state.
        loadingLayout.showContent();
        // A response counts as usable only when info and search_data are both present. Otherwise
        // it is handled like a failure below.
        if (searchCourseBean != null && searchCourseBean.getInfo() != null && searchCourseBean.getInfo().getSearch_data() != null) {
            List<SearchCourseBean.InfoBean.SearchDataBean.CourseBean> courseNormalList = searchCourseBean.getInfo().getSearch_data().getCourse();
            // Old hits are cleared before new ones are added, so repeated searches do not pile up
            // rows.
            courseAdapter.clearWithNotify();
            if (courseNormalList != null && courseNormalList.size() > 0) {
                for (int i = 0; i < courseNormalList.size(); i++) {
                    courseNormalList.get(i).setHot(false);   //搜索结果不标记为热度课程
                }
                if (courseBeanList != null && courseBeanList.size() > 0){
                    // Hot courses are appended after the hits in the same list. With 3 hits and 4
                    // hot courses the adapter shows 7 rows; positions 3 to 6 are hot courses, and
                    // the first of them still carries the hot mark.
                    courseNormalList.addAll(courseBeanList);
                }
                rvCurriculum.setVisibility(View.VISIBLE);
                llNoCourse.setVisibility(View.GONE);
                courseAdapter.getDataList().addAll(courseNormalList);
                courseAdapter.notifyDataSetChanged();
            } else {
                rvCurriculum.setVisibility(View.GONE);
                llNoCourse.setVisibility(View.VISIBLE);
                if (courseBeanList != null && courseBeanList.size() > 0){
                    // Marks the first hot course as hot again before handing the list to
                    // hotAdapter.
                    courseBeanList.get(0).setHot(true);
                    hotAdapter.setDatas(courseBeanList);
                }
            }
        } else {
            if (courseBeanList != null && courseBeanList.size() > 0){
                loadingLayout.showContent();
                rvCurriculum.setVisibility(View.GONE);
                llNoCourse.setVisibility(View.VISIBLE);
                hotAdapter.setDatas(courseBeanList);
            }else {
                loadingLayout.showError();
            }
        }

    }

    @Override
    public void getDataError(String info) {
        // Same fallback as an incomplete response: the hot courses with the no-course panel when
        // any exist, otherwise the error page.
        if (courseBeanList != null && courseBeanList.size() > 0){
            loadingLayout.showContent();
            rvCurriculum.setVisibility(View.GONE);
            llNoCourse.setVisibility(View.VISIBLE);
            hotAdapter.setDatas(courseBeanList);
        }else {
            loadingLayout.showError();
        }
    }

    @Override
    public void OnSearchHotSuccess(SearchHotBean searchHotBean) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_search_curriculum;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, Object data, BaseViewHolder holder) {
        Intent intent = new Intent(getActivity(), CourseDetailV33Activity.class);
        // position indexes courseAdapter's data list, which holds the hits followed by any
        // appended hot courses.
        intent.putExtra("course_id", courseAdapter.getDataList().get(position).getCourse_id());
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, int position, Object data, BaseViewHolder holder) {
        return false;
    }

    @Override
    public void onClickItem(int position) {
        Intent intent = new Intent(getActivity(), CourseDetailV33Activity.class);
        // hotAdapter was given courseBeanList itself, so its row positions index this list
        // directly.
        intent.putExtra("course_id", courseBeanList.get(position).getCourse_id());
        startActivity(intent);
    }

    @Override
    public void onRetryButtonClick(View v) {
        presenter.searchCourse(keyword, TYPE);
    }

    /**
     * Rebuilds courseBeanList from the hot-course beans. It copies id, description, image, title,
     * both prices and teachers into search-result beans and marks only the first one as hot, so 3
     * inputs give hot, not hot, not hot. A null or empty input leaves an empty list, not null.
     */
    public void addHotCourseList(List<SearchHotBean.InfoBean.CoursesBean> hotCoursesBeans) {
        courseBeanList = new ArrayList<>();
        if (courseBeanList.size() > 0) {
            courseBeanList.clear();
        }
        if (hotCoursesBeans != null && hotCoursesBeans.size() > 0) {
            for (int i = 0; i < hotCoursesBeans.size(); i++) {
                SearchCourseBean.InfoBean.SearchDataBean.CourseBean coursesBean = new SearchCourseBean.InfoBean.SearchDataBean.CourseBean();
                coursesBean.setCourse_id(hotCoursesBeans.get(i).getCourse_id());
                coursesBean.setSimpledescription(hotCoursesBeans.get(i).getSimpledescription());
                coursesBean.setImage_name(hotCoursesBeans.get(i).getImage_name());
                coursesBean.setCourse_title(hotCoursesBeans.get(i).getCourse_title());
                coursesBean.setPrice0(hotCoursesBeans.get(i).getPrice0());
                coursesBean.setPrice1(hotCoursesBeans.get(i).getPrice1());
                coursesBean.setTeachers(hotCoursesBeans.get(i).getTeachers());
                if (i == 0) {
                    coursesBean.setHot(true);
                } else {
                    coursesBean.setHot(false);
                }
                courseBeanList.add(coursesBean);
            }
        }
    }

    /**
     * Draws a solid divider mItemSize pixels high in colorDividerList under every visible row.
     */
    class CourseDivider extends RecyclerView.ItemDecoration {
        private Paint mPaint;
        private int mItemSize = 2;

        public CourseDivider(Context context) {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(getResources().getColor(R.color.colorDividerList));
            mPaint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            final int left = parent.getPaddingLeft();
            final int right = parent.getMeasuredWidth() -
                    parent.getPaddingRight();
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) child.getLayoutParams();
                // The strip starts just below the child's bottom margin. A child ending at y=300
                // with a margin of 0 gets a rect from 300 to 302 across the padded width.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mItemSize;
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Reserves mItemSize pixels under each row so the strip drawn in onDraw does not cover
            // the next row.
            outRect.set(0, 0, 0, mItemSize);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When AppHelper.isLeakCanary() returns true, the fragment is passed to watch on the
        // object from App.getRefWather once its view is destroyed.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(getContext()).watch(this);
        }
    }
}
