/*
 * Search screen that shows hot-word tags, up to five saved history entries and a two-tab pager of
 * result fragments. Hot data either arrives in intent extras (enter == 2) or is fetched through
 * SearchPresenter (enter 1 or 3) and comes back in OnSearchHotSuccess. Both routes end in
 * initFragment, which builds the tabs. Every way of starting a search (tag tap, history tap,
 * keyboard search key, search button) funnels into goSearch. goSearch stores the keyword in key,
 * swaps the visible panes, hands the keyword to both fragments after the first search, and saves
 * the history to shared preferences.
 */
package com.ellevo.julyonline.mvp.search;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.InterviewBean;
import com.ellevo.julyonline.api.retrofit.bean.SearchCourseBean;
import com.ellevo.julyonline.api.retrofit.bean.SearchHotBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.BaseFragment;
import com.ellevo.julyonline.common.utils.DataFormatRotationUtils;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.SharedpreferenceHelper;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.tag.SearchFlowLayout;
import com.ellevo.julyonline.mvp.search.fragment.CurriculumFragment;
import com.ellevo.julyonline.mvp.search.fragment.question.InterviewFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements SearchHistoryAdapter.OnItemClickListener, LoadingLayout.OnRetryButtonClickListener, SearchContract.View {

    @BindView(R.id.iv_search_back)
    ImageView ivSearchBack;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.tv_search_btn)
    TextView tvSearchBtn;
    @BindView(R.id.search_flow)
    SearchFlowLayout searchFlow;
    @BindView(R.id.tv_clear_search_history)
    TextView tvClearSearchHistory;
    @BindView(R.id.rv_search_record)
    RecyclerView rvSearchRecord;
    @BindView(R.id.loading_search_history)
    LoadingLayout loadingSearch;
    @BindView(R.id.search_tab)
    SlidingTabLayout searchTab;
    @BindView(R.id.vp_search_result)
    ViewPager vpSearchResult;
    @BindView(R.id.ll_search_content)
    LinearLayout llSearchContent;
    @BindView(R.id.iv_clear_search)
    ImageView ivClearHint;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    /**
     * False until the first goSearch. The first search only flips this flag, and each later search
     * also pushes the keyword into both fragments through setKeyWord.
     */
    private boolean isInit = false;
    private List<BaseFragment> fragmentList;
    private SearchPresenter presenter;
    /**
     * Read from the "enter" extra, default 0. Values 1 and 3 fetch hot data from the presenter, 2
     * reads it from extras, and any other value loads nothing in initData. It is also forwarded to
     * InterviewFragment.
     */
    private int enter;
    /**
     * Read from the "isElective" extra. The value 1 puts the course tab first, and any other value
     * puts the interview tab first. It is also passed to SearchTabAdapter.
     */
    private int isElective;
    private SearchFlowAdapter flowAdapter;//热词标签
    private SearchHistoryAdapter historyAdapter;//搜索历史
    private CurriculumFragment curriculumFragment;
    private InterviewFragment interviewFragment;
    private SearchTabAdapter tabAdapter;
    private String key;//记录当前搜索关键词
    /**
     * Assigned only on the enter == 2 path; OnSearchHotSuccess passes bean.getInfo() straight to
     * the flow adapter instead.
     */
    private SearchHotBean.InfoBean infoBean;//缓存热词信息

    @Override
    protected void initView(Bundle savedInstanceState) {
        fragmentList = new ArrayList<>();
        // Created before initData runs, because initData may call requestData immediately.
        presenter = new SearchPresenter(this, this);
        //热门搜索子item
        flowAdapter = new SearchFlowAdapter(this);
        // The flow adapter must exist before initData, which fills it on the enter == 2 path.
        searchFlow.setAdapter(flowAdapter);

        enter = getIntent().getIntExtra("enter", 0);
        isElective = getIntent().getIntExtra("isElective", 0);
        initData();
        //搜索历史记录
        historyAdapter = new SearchHistoryAdapter(this);
        historyAdapter.setItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearchRecord.setLayoutManager(manager);
        rvSearchRecord.setAdapter(historyAdapter);
        // History is kept as one string and split by DataFormatRotationUtils; a null or empty
        // value hides the whole history section.
        String search_history = SharedpreferenceHelper.getSearchHistory(this);
        if (!TextUtils.isEmpty(search_history)) {
            llSearchHistory.setVisibility(View.VISIBLE);
            List<String> lists = DataFormatRotationUtils.searchStringToList(search_history);
            List<String> datas;
            int size = lists.size();
            // Only the first five entries are shown. For example, eight saved words give
            // subList(0, 5), so indices 0 to 4 are displayed.
            if (size > 5) {
                datas = lists.subList(0, 5);
            } else {
                datas = lists;
            }
            historyAdapter.addDatas(datas);
        } else {
            llSearchHistory.setVisibility(View.GONE);
        }

    }

    private void initData() {
        // Modes 1 and 3 register the retry listener and request hot data, so the result arrives
        // later through OnSearchHotSuccess or getDataError.
        if (enter == 1) {
            loadingSearch.setOnRetryButtonClickListener(this);
            presenter.requestData();
        } else if (enter == 2) {
            //课程推荐 和 热门搜索详细信息
            SearchHotBean.InfoBean hotBean = getIntent().getParcelableExtra("hotBean");
            List<SearchHotBean.InfoBean.CoursesBean> courseBean = getIntent().getParcelableArrayListExtra("hot_course");
            // Without the hotBean extra the error state is shown and no request is made.
            if (hotBean != null) {
                loadingSearch.showContent();
                infoBean = hotBean;
                if (flowAdapter != null)
                    flowAdapter.setItems(infoBean);
                etSearchContent.setHint(hotBean.getRecommend_word());
                // The course list from extras may be null, in which case CurriculumFragment is
                // created without arguments.
                initFragment(courseBean);
            } else {
                loadingSearch.showError();
            }
        } else if (enter == 3) {
            loadingSearch.setOnRetryButtonClickListener(this);
            presenter.requestData();
        }
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {

        searchFlow.setItemClickListener(new SearchFlowLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // The tag text doubles as the search keyword.
                String word = (String) flowAdapter.getItem(position);
                goSearch(word);
            }
        });
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable content) {
                int len = content.length();
                // The clear icon is visible only while the box holds text; this also reacts to
                // setText calls from goSearch and the clear button.
                if (len > 0) {
                    ivClearHint.setVisibility(View.VISIBLE);
                } else {
                    ivClearHint.setVisibility(View.GONE);
                }
            }
        });

        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //按下软键盘搜索键
                if (SearchActivity.this.getCurrentFocus() == null) {
                    return false;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // Typed text wins; if it is blank the hint (the recommended word) is searched.
                    // If both are blank nothing runs, but the action is still consumed.
                    if (!etSearchContent.getText().toString().trim().isEmpty()) {
                        goSearch(etSearchContent.getText().toString().trim());
                    } else if (!etSearchContent.getHint().toString().trim().isEmpty()) {
                        goSearch(etSearchContent.getHint().toString().trim());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds the two result tabs. It is called from initData (enter == 2) or from
     * OnSearchHotSuccess. Each call creates new fragments and appends them to fragmentList.
     */
    public void initFragment(List<SearchHotBean.InfoBean.CoursesBean> courseBean) {
        curriculumFragment = new CurriculumFragment();
        // The "courseRecommend" argument is attached only for a non-empty list.
        if (null != courseBean && courseBean.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("courseRecommend", (ArrayList<? extends Parcelable>) courseBean);
            curriculumFragment.setArguments(bundle);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("enter", enter);
        interviewFragment = new InterviewFragment();
        interviewFragment.setArguments(bundle);

        // With isElective == 1 the order is curriculum then interview; otherwise interview then
        // curriculum.
        if (isElective == 1) {
            fragmentList.add(curriculumFragment);
            fragmentList.add(interviewFragment);
        } else {
            fragmentList.add(interviewFragment);
            fragmentList.add(curriculumFragment);
        }
        tabAdapter = new SearchTabAdapter(getSupportFragmentManager(), fragmentList, isElective);
        vpSearchResult.setAdapter(tabAdapter);
        // The tab strip is bound only after the pager has its adapter, so it can read the pages.
        searchTab.setViewPager(vpSearchResult);
    }

    @OnClick({R.id.iv_search_back, R.id.tv_search_btn, R.id.tv_clear_search_history, R.id.iv_clear_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_back:
                finish();
                break;
            case R.id.tv_search_btn:
                //隐藏软键盘
                hintKeyBoard();
                // This applies the same text-then-hint fallback as the keyboard search action.
                if (!etSearchContent.getText().toString().trim().isEmpty()) {
                    goSearch(etSearchContent.getText().toString().trim());
                } else if (!etSearchContent.getHint().toString().trim().isEmpty()) {
                    goSearch(etSearchContent.getHint().toString().trim());
                }
                break;
            case R.id.tv_clear_search_history:
                showDialog();
                break;
            case R.id.iv_clear_search:
                // Clearing the text hides the clear icon through the TextWatcher and returns to
                // the hot/history pane with results hidden.
                etSearchContent.setText("");
                loadingSearch.setVisibility(View.VISIBLE);
                llSearchContent.setVisibility(View.GONE);
                break;
        }
    }

    //隐藏键盘
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            // Guards above skip the call when nothing is focused or the view has no window token.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.tipdialog);
        View view = View.inflate(this, R.layout.dialog_clear_search, null);
        // Dialog content is fixed at 250 by 130 dp, converted to pixels for this device.
        dialog.setContentView(view, new ViewGroup.LayoutParams(DensityUtil.dp2px(this, 250), DensityUtil.dp2px(this, 130)));
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        //取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确定
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Confirming empties the adapter, writes null to the stored history, and hides the
                // section once no items remain.
                if (historyAdapter != null)
                    historyAdapter.clearData();
                SharedpreferenceHelper.putSearchHistory(SearchActivity.this, null);
                if (historyAdapter.getItemCount() == 0) {
                    llSearchHistory.setVisibility(View.GONE);
                }
            }
        });
        dialog.show();
    }

    //item被点击
    @Override
    public void OnItemClick(String keyword) {
        goSearch(keyword);
    }

    @Override
    public void OnRemoveClick(int position) {
        // By this point the adapter's list reflects the removal; it is re-serialized with
        // ListToString and saved, and the section hides when empty.
        SharedpreferenceHelper.putSearchHistory(this, DataFormatRotationUtils.ListToString(historyAdapter.getHistoryList()));
        if (historyAdapter.getItemCount() == 0) {
            llSearchHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Shared entry point for every search trigger; it updates UI state, fragment keywords and the
     * persisted history in one pass.
     */
    private void goSearch(String word) {
        key = word;
        llSearchHistory.setVisibility(View.VISIBLE);
        loadingSearch.setVisibility(View.GONE);
        // The results pane replaces the loading/hot pane, while the history section is forced
        // visible.
        llSearchContent.setVisibility(View.VISIBLE);

        //把word显示在textview
        etSearchContent.setText(word);
        // Keeps the cursor at the end after the text is set from code.
        etSearchContent.setSelection(etSearchContent.getText().length());
        //显示默认第一栏tab
        if (searchTab != null && searchTab.getTabCount() > 0)
            searchTab.setCurrentTab(0);
        //重新请求
        if (isInit && curriculumFragment != null) {
            curriculumFragment.setKeyWord(word);
        }
        if (isInit && interviewFragment != null) {
            interviewFragment.setKeyWord(word);
        }
        isInit = true;
        //保存搜索记录
        if (historyAdapter != null)
            historyAdapter.addData(word);
        SharedpreferenceHelper.putSearchHistory(this, DataFormatRotationUtils.searchListToString(historyAdapter.getHistoryList()));
    }

    public String getKey() {
        return key;
    }

    @Override
    public void onRetryButtonClick(View v) {
        // Retry simply repeats the hot-data request.
        presenter.requestData();
    }

    @Override
    public void OnSearchHotSuccess(SearchHotBean bean) {
        // Content is shown even when the bean or its info is null, in which case no tabs or tags
        // are built.
        loadingSearch.showContent();
        if (bean != null && bean.getInfo() != null) {
            initFragment(bean.getInfo().getCourses());
            etSearchContent.setHint(bean.getInfo().getRecommend_word());
            if (flowAdapter != null) {
                flowAdapter.setItems(bean.getInfo());
            }

        }
    }

    @Override
    public void OnSearchSuccess(InterviewBean bean) {

    }

    @Override
    public void OnSearchCourse(SearchCourseBean bean) {

    }


    @Override
    public void getDataError(String error) {
        // The error text is not displayed; only the error state of the loading layout is shown.
        loadingSearch.showError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AppHelper.isLeakCanary()) {
            // In LeakCanary builds the destroyed activity is watched for leaks after teardown.
            App.getRefWather(this).watch(this);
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
    public int getLayoutResourceID() {
        return R.layout.activity_search;
    }
}
