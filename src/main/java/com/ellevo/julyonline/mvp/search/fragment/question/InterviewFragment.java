/*
 * Lists the interview questions and knowledge-point categories that match the keyword from the
 * host SearchActivity, paging with load-more. Each request calls the presenter's searchKeyword
 * with type "question" and the current pageNo; OnSearchSuccess treats page 1 as the first result
 * set (it fills category and picks the list or the no-data view) and later pages as additions to
 * questionList. setKeyWord restarts at page 1 and clears the adapter. Tapping a question opens
 * InterviewDetailActivity; tapping a category opens its question list if the user is logged in, or
 * the login screen if not.
 */
package com.ellevo.julyonline.mvp.search.fragment.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.InterviewBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesEntity;
import com.ellevo.julyonline.api.retrofit.bean.SearchCourseBean;
import com.ellevo.julyonline.api.retrofit.bean.SearchHotBean;
import com.ellevo.julyonline.common.base.BaseFragment;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.mvp.queslookforlist.QuesLookforListActivity;
import com.ellevo.julyonline.mvp.search.SearchActivity;
import com.ellevo.julyonline.mvp.search.SearchContract;
import com.ellevo.julyonline.mvp.search.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索--面经界面
 */
public class InterviewFragment extends BaseFragment implements SearchContract.View, SearchInterViewAdapter.OnItemClickListener, LoadingLayout.OnRetryButtonClickListener, BaseRecyclerView.OnRefreshOrLoadListener {


    @BindView(R.id.search_interview)
    BaseRecyclerView searchInterview;
    @BindView(R.id.interview_loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    private SearchPresenter presenter;
    private String keyWord;
    /**
     * Pages start at 1; onLoadMore increments the number and setKeyWord resets it.
     */
    private int pageNo = 1;//页码
    private final String SEARCH_TYPE = "question";//搜索--种类
    /**
     * Collects the questions from each page loaded, and the whole list is handed to the adapter
     * every time.
     */
    private List<InterviewBean.InfoBean.SearchDataBean.QuesBean> questionList;
    /**
     * Set only from page 1, so later pages reuse the same categories.
     */
    private List<InterviewBean.InfoBean.SearchDataBean.CategoryBean> category;
    private SearchInterViewAdapter interViewAdapter;
    /**
     * Read from the arguments with a default of 1 and passed on to the adapter.
     */
    private int enter;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_search_interview;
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
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The loading view stays until the first success or error callback.
        loadingLayout.showLoading();
        questionList = new ArrayList<>();
        // getArguments must not be null here, because its result is used without a check.
        enter = getArguments().getInt("enter", 1);
        presenter = new SearchPresenter(getActivity(),this);
        interViewAdapter = new SearchInterViewAdapter(getActivity(), enter);
        interViewAdapter.setItemClickListener(this);
        searchInterview.setOnRefreshOrLoadListener(this);
        searchInterview.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchInterview.setLoadMoreEnabled(true);
        searchInterview.setRefreshEnabled(false);//不要进行刷新，只进行加载更多
        searchInterview.setAdapter(interViewAdapter);
        // The host activity must be SearchActivity, or this cast throws.
        keyWord = ((SearchActivity)getActivity()).getKey();
        presenter.searchKeyword(keyWord, pageNo, SEARCH_TYPE);
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loadingLayout.setOnRetryButtonClickListener(this);//加载失败后的点击操作
    }

    /**
     * 按新的关键字从第一页重新搜索
     *
     * @param keyWord
     */
    public void setKeyWord(String keyWord) {
        // Must run after initView, because the presenter is used without a check while the adapter
        // is checked.
        this.keyWord = keyWord;
        pageNo = 1;
        presenter.searchKeyword(keyWord, pageNo, SEARCH_TYPE);
        if (interViewAdapter != null) {
            interViewAdapter.clearData();
        }
    }

    @Override
    public void OnSearchSuccess(InterviewBean bean) {
        loadingLayout.showContent();
        // Page 1 decides between the result list and the no-data view.
        if (pageNo == 1) {//当页码为1，加载面经题目及知识点
            if (bean != null&&bean.getInfo()!=null) {
                // Once info is present, getSearch_data is dereferenced without a check; a null
                // category list becomes empty so the size test below works.
                category = bean.getInfo().getSearch_data().getCategory();
                if (category == null) {
                    category = new ArrayList<>();
                }
                List<InterviewBean.InfoBean.SearchDataBean.QuesBean> ques_list = bean.getInfo().getSearch_data().getQues();
                if (ques_list != null&&ques_list.size()>0) {//一定要进行非空判断，否则直接空指针
                    questionList.addAll(ques_list);
                }
                // Either kind of result shows the list: for example, 0 questions and 2 categories
                // still shows it.
                if (questionList.size() > 0 || category.size() > 0) {

                    //显示搜索结果列表
                    llNoData.setVisibility(View.GONE);
                    searchInterview.setVisibility(View.VISIBLE);
                    interViewAdapter.setData(questionList,category);

                } else {
                    //出现无结果的布局
                    llNoData.setVisibility(View.VISIBLE);
                    searchInterview.setVisibility(View.GONE);

                }
            } else {
                //主体的所有布局都不显示，整个布局显示无结果
                llNoData.setVisibility(View.VISIBLE);
                searchInterview.setVisibility(View.GONE);
            }
        } else {
            // On later pages only a non-empty page refreshes the adapter; an empty page leaves the
            // list as it is, and pageNo stays advanced.
            if (bean != null&&bean.getInfo()!=null) {
                List<InterviewBean.InfoBean.SearchDataBean.QuesBean> ques_list = bean.getInfo().getSearch_data().getQues();
                if (ques_list != null&&ques_list.size()>0) {//一定要进行非空判断，否则直接空指针
                    questionList.addAll(ques_list);
                    interViewAdapter.setData(questionList,category);
                }
            }
        }
    }

    @Override
    public void OnSearchCourse(SearchCourseBean bean) {

    }

    @Override
    public void OnSearchHotSuccess(SearchHotBean bean) {

    }

    @Override
    public void getDataError(String data) {
        // Errors hide the loading view, and the no-data view appears only when nothing has loaded,
        // so a failed load-more keeps the rows already shown.
        loadingLayout.showContent();
        //无内容的时候才进行判断
        if(questionList==null||questionList.size()<=0){
            llNoData.setVisibility(View.VISIBLE);
            searchInterview.setVisibility(View.GONE);
        }
    }

    /**
     * 获取面经题目
     *
     * @param position
     */
    @Override
    public void onItemClick(int position) {
        // position indexes questionList directly, so the adapter's question positions must match
        // this list.
        if (questionList != null && questionList.size() > 0) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), InterviewDetailActivity.class);
            intent.putExtra("interview", questionList.get(position));
            getActivity().startActivity(intent);
        }
    }

    /**
     * 获取知识点
     *
     * @param position
     */
    @Override
    public void onItemCategoryClick(int position) {
        if (category != null && category.size() > 0) {
            if (MyTokenKeeper.isLogin()) {
                // Copies the three fields that the question-list screen reads into the category
                // type it expects.
                QuesEntity.InfoBean.CategoryBean categoryBean = new QuesEntity.InfoBean.CategoryBean();
                categoryBean.setKp_id(category.get(position).getKp_id());
                categoryBean.setKp_name(category.get(position).getKp_name());
                categoryBean.setQues_num(category.get(position).getQues_num());
                Intent intent = new Intent(getActivity(), QuesLookforListActivity.class);
                intent.putExtra("data", categoryBean);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), LoginQuickActivity.class));
            }
        }

    }

    @Override
    public void onRetryButtonClick(View v) {
        // Retry requests the current page again with the same keyword.
        presenter.searchKeyword(keyWord, pageNo, SEARCH_TYPE);
    }

    @Override
    public void onRefresh() {
        // Refresh is disabled, but any refresh that does start is closed at once.
        searchInterview.endRefresh();
    }

    @Override
    public void onLoadMore() {
        // The page number advances before the request, so a retry after a failure asks for this
        // same page.
        pageNo = pageNo + 1;
        presenter.searchKeyword(keyWord, pageNo, SEARCH_TYPE);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When LeakCanary is on, the fragment is watched after its view is destroyed.
        if (AppHelper.isLeakCanary()){
            App.getRefWather(getContext()).watch(this);
        }
    }

}
