/*
 * Shows a tabbed course browser with a search box, a cart badge and a download entry. The first
 * page is a fixed recommendation tab, followed by one page per category. When the view is created
 * it draws any cached page record from the local database at once, then asks ElectivePresenter for
 * search hot words, course data and the cart count. The presenter answers through the contract
 * callbacks, which rebuild the pager, tab strip and expandable LessMoreView. Page-change and
 * item-click listeners keep those three on the same index, and currentSelectPosition carries that
 * index across saved state and reloads. isHasCache decides whether an error shows the error view,
 * and isDataLoadComplete decides whether becoming visible triggers a reload.
 */
package com.ellevo.julyonline.mvp.main.fragment.elective;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BadgeMyInfo;
import com.ellevo.julyonline.api.retrofit.bean.ElectiveRecommendEntity;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.api.retrofit.bean.SearchHotBean;
import com.ellevo.julyonline.common.base.LazyFragment;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.LessMoreAdapter;
import com.ellevo.julyonline.common.view.LessMoreView;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.database.bean.PageFragmentData;
import com.ellevo.julyonline.database.dao.PageFragmentCacheDao;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.mvp.main.fragment.download.downloading.DownLoadActivity;
import com.ellevo.julyonline.mvp.main.fragment.elective.recommend.RecommendFragment;
import com.ellevo.julyonline.mvp.mycart.MyCartActivity;
import com.ellevo.julyonline.mvp.search.SearchActivity;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选修
 */

public class ElectiveFragment extends LazyFragment implements ElectiveContract.View, LessMoreAdapter.OnItemClickCallBack, RecommendFragment.OnTextClickListener {
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.expand)
    ImageView expand;
    @BindView(R.id.lessmoreview)
    LessMoreView lessmoreview;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.iv_shop_cart)
    ImageView ivShopCart;
    @BindView(R.id.iv_elective_download)
    ImageView ivElectiveDownload;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_search_hint)
    TextView tvSearchHint;
    @BindView(R.id.tv_unread_cart)
    TextView tvUnreadCart;//购物车数量
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.shadow)
    View shadow;
    @BindView(R.id.tool_bar)
    View toolbar;
    /**
     * Set once initView has built the presenter; setUserVisibleHint checks it, so a visibility
     * change before view creation touches neither the presenter nor the views.
     */
    private boolean isInit = false;

    private ElectivePresenter presenter;

    private ElectiveRecommendEntity electiveRecommendEntity;

    /**
     * Bundle keys shared by onSaveInstanceState and restoreFromMemory; changing one side loses
     * that value on restore.
     */
    private static final String EXTRA_RECOMMEND = "recommend";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_LIVING = "live";
    /**
     * Index of the selected pager page. onPageSelected updates it, and it is reapplied each time
     * the adapter is rebuilt, so a reload keeps the user on the same tab.
     */
    private int currentSelectPosition = 0;
    /**
     * Hot-search info from the last onRequestDataSuccessed call, forwarded to SearchActivity;
     * while it is null, the search intent carries no hot words.
     */
    private SearchHotBean.InfoBean infoBean;
    /**
     * True when initView found a cached page record; a load error then only shows a toast and
     * leaves the cached content on screen.
     */
    private boolean isHasCache;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_elective;
    }

    @Override
    public void getDataErrow(String msg) {
        ToastUtils.showShort(msg);
        // Without cached content the error view replaces the page and isDataLoadComplete is
        // cleared, so the next retry or uiChange2Visible loads again.
        if(!isHasCache){
            if (loadingLayout != null) {
                loadingLayout.showView(LoadingLayout.ViewType.ERROR);
            }
            isDataLoadComplete = false;
        }
    }

    private ElectiveAdapter adapter;

    private FragmentManager childFragmentManager;

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImmersionBar.setTitleBar(this,toolbar);
        childFragmentManager = getChildFragmentManager();
        presenter = new ElectivePresenter(getActivity(), this);
        isInit = true;
        // Looks up the cached record under key 1; null skips straight to the network requests
        // below.
        PageFragmentData fragmentData = PageFragmentCacheDao.getInstance().queryFragmentData(1);
        if (fragmentData != null) {//从数据库中获取缓存数据
            isHasCache = true;
            //有缓存则不显示加载中
            loadingLayout.showContent();
            Gson gson = App.getGson();
            // The cached search JSON goes through onRequestDataSuccessed, the same path a live
            // response takes.
            if (!TextUtils.isEmpty(fragmentData.getElectiveSearchData())) {
                //搜索框
                SearchHotBean searchHotBean = gson.fromJson(fragmentData.getElectiveSearchData(), SearchHotBean.class);
                onRequestDataSuccessed(searchHotBean);
            }
            //购物车数量
            if (fragmentData.getElectiveCartNum() != 0) {
                // Reached for any nonzero cached count, so a count of 5 shows the badge as "5"; a
                // count of 0 hides it.
                tvUnreadCart.setVisibility(View.VISIBLE);
                tvUnreadCart.setText("" + fragmentData.getElectiveCartNum());
            } else {
                tvUnreadCart.setVisibility(View.GONE);
            }

            // Pages are rebuilt from cache only when both the category JSON and the live-list JSON
            // are present; if either is empty, the pager waits for requestData.
            if (!TextUtils.isEmpty(fragmentData.getElectiveData()) && !TextUtils.isEmpty(fragmentData.getElectiveLiveData())) {
                //选修数据
                Type listType = new TypeToken<List<LivingEntity>>() {
                }.getType();
                // The TypeToken keeps the generic element type, so Gson builds LivingEntity
                // objects rather than untyped maps.
                List<LivingEntity> liveList = gson.fromJson(fragmentData.getElectiveLiveData(), listType);
                ElectiveRecommendEntity electiveRecommendEntity = gson.fromJson(fragmentData.getElectiveData(), ElectiveRecommendEntity.class);
                onRequestDataSuccess(electiveRecommendEntity,liveList);
            }
        }
        // These requests run even after a cache hit, so their callbacks replace the cached UI when
        // the responses arrive.
        presenter.getSearchHot();
        presenter.requestData();
        presenter.getCartNum();
    }

    /**
     * Used by the retry button and by uiChange2Visible. With no saved state it refetches
     * everything; otherwise it rebuilds from the bundle.
     */
    private void refresh(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            presenter.getSearchHot();
            presenter.requestData();
            presenter.getCartNum();
        } else {
           restoreFromMemory(savedInstanceState);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isInit keeps this from running before initView has created the presenter.
        if (isVisibleToUser && isInit) {
            // Logged-in users get a fresh cart count and logged-out users have the badge hidden. A
            // NullPointerException here, for example from an unbound badge view, is logged and
            // ignored.
            try {
                if (MyTokenKeeper.isLogin()) {
                    presenter.getCartNum();
                } else {
                    tvUnreadCart.setVisibility(View.GONE);
                }
            } catch (NullPointerException e) {
                Log.e("lyh", "uservisible null pointer");
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart badge on every resume; presenter is null only if initView has not run
        // yet.
        isInit = true;
        if (presenter != null) {
            presenter.getCartNum();
        }
    }

    List<Fragment> fragments = new ArrayList<>();
    /**
     * Live entries from the last onRequestDataSuccess. onSaveInstanceState casts this list to
     * Serializable, so a list that is not serializable makes saving state throw
     * ClassCastException.
     */
    private List<LivingEntity> liveList = new ArrayList<>();
    /**
     * Redraws the pages from the saved entity when one is present, and otherwise calls
     * requestData. The search hint and cart count are always refetched because they are not saved.
     */
    private void restoreFromMemory(Bundle savedInstanceState) {
        electiveRecommendEntity = savedInstanceState.getParcelable(EXTRA_RECOMMEND);
        currentSelectPosition = savedInstanceState.getInt(EXTRA_POSITION);
        liveList = (List<LivingEntity>) savedInstanceState.getSerializable(EXTRA_LIVING);
        presenter.getSearchHot();
        presenter.getCartNum();
        if (electiveRecommendEntity != null) {
            onRequestDataSuccess(electiveRecommendEntity,liveList);
        }else {
            presenter.requestData();
        }
    }

    /**
     * 展开/收起
     *
     * @param expand
     */
    public void toggle(boolean expand) {
        // isViewCreated guards the bound views, so a toggle before view creation does nothing.
        if (isViewCreated) {
            // Expanding shows the full title list and the shadow overlay; clicking the shadow or
            // picking a title collapses it again.
            if (expand) {
                this.expand.setImageResource(R.drawable.recommend_up);
                lessmoreview.expand();
                shadow.setVisibility(View.VISIBLE);
            } else {
                this.expand.setImageResource(R.drawable.recommend_down);
                lessmoreview.collapse();
                shadow.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips whatever state lessmoreview reports instead of keeping a separate flag, so
                // the arrow icon always follows the view.
                if (lessmoreview.isExpand()) {
                    toggle(false);
                } else {
                    toggle(true);
                }
            }
        });
        lessmoreview.setOnItemClickCallBack(new LessMoreAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                // Collapses the list before scrolling the pager; the resulting onPageSelected then
                // moves lessmoreview's highlight.
                toggle(false);
                viewpager.setCurrentItem(position, true);
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps lessmoreview and currentSelectPosition on the shown page, whether the user
                // swiped, tapped a tab or picked from the list.
                lessmoreview.setPosition(position);
                currentSelectPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View view) {
                // savedInstanceState is the bundle passed to initListener, so a retry after
                // recreation restores from it instead of refetching.
                refresh(savedInstanceState);
            }
        });
        shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(false);
            }
        });
    }

    @Override
    public void onRequestDataSuccess(ElectiveRecommendEntity electiveRecommendEntity, List<LivingEntity> liveList) {
        // Stored so that onSaveInstanceState and onMoreClick can use them later.
        this.electiveRecommendEntity = electiveRecommendEntity;
        this.liveList = liveList;
        // Titles are the fixed "推荐" page followed by one per category, so category i sits at page
        // i + 1; categories [A, B] give the titles ["推荐", A, B].
        List<String> strings = new ArrayList<>();
        strings.add("推荐");
        for (ElectiveRecommendEntity.CategoryBean categoryBean :
                electiveRecommendEntity.getCategory()) {
            strings.add(categoryBean.getName());
        }
        // A new adapter is built on every call, replacing the pages drawn from earlier data.
        adapter = new ElectiveAdapter(childFragmentManager, strings,electiveRecommendEntity, liveList,this);
        try {
            viewpager.setAdapter(adapter);
            viewpager.setOffscreenPageLimit(1);
            // Attaches the tab strip and reapplies currentSelectPosition only when the adapter
            // reports titles.
            if (adapter.getTitleList() != null && adapter.getTitleList().size() > 0) {
                tab.setViewPager(viewpager);
                viewpager.setCurrentItem(currentSelectPosition);
                tab.setCurrentTab(currentSelectPosition);
            }
            // Passes the pager's index after that reselect, so lessmoreview highlights the same
            // page.
            lessmoreview.refreshData(strings, viewpager.getCurrentItem());
            loadingLayout.showView(LoadingLayout.ViewType.CONTENT);
        } catch (Exception e) {
            // Any failure while binding is reported to Bugly as a caught exception instead of
            // crashing the screen.
            CrashReport.postCatchedException(e);
        }
        // Set after the attempt whatever its outcome, so uiChange2Visible stops reloading once
        // data has arrived.
        isDataLoadComplete = true;
    }

    /**
     * Lets outside callers switch pages. The call is dropped, not queued, until the view exists
     * and the adapter has at least one page.
     */
    public void setCurrentItem(int position) {
        if (isViewCreated) {
            if (viewpager != null && adapter != null) {
                if (adapter.getCount() > 0) {
                    viewpager.setCurrentItem(position);
                }
            }
        }
    }


    @Override
    public void getDataError(String msg) {

    }

    @Override
    public void onRequestDataSuccessed(SearchHotBean hotBean) {
        // A null response or null info leaves the previous hint and infoBean as they were.
        if (hotBean != null && hotBean.getInfo() != null) {
            // tvSearchHint is null once the view is unbound; a late response then still stores
            // infoBean without touching the view.
            if (tvSearchHint != null)
                tvSearchHint.setHint(hotBean.getInfo().getRecommend_word());
            infoBean = hotBean.getInfo();
        }
    }

    @Override
    public void getCarNum(BadgeMyInfo badgeMyInfo) {
        try {
            if (badgeMyInfo.getCart_num() > 0) {
                tvUnreadCart.setVisibility(View.VISIBLE);
                tvUnreadCart.setText("" + badgeMyInfo.getCart_num());
            } else {
                tvUnreadCart.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            Log.e("lyh", "null pointer");
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_RECOMMEND,electiveRecommendEntity);
        outState.putSerializable(EXTRA_LIVING, (Serializable) liveList);
        outState.putInt(EXTRA_POSITION,currentSelectPosition);
    }

    @Override
    public void uiChange2Visible() {
        if (isViewCreated && !isDataLoadComplete) {
            refresh(savedInstanceState);
        }
        if (isViewCreated && isDataLoadComplete) {
            EventBus.getDefault().post(new Event<>(1021));
        }
    }

    @Override
    public void uiChange2Invisible() {

    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @OnClick({R.id.iv_shop_cart, R.id.iv_elective_download, R.id.rl_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_shop_cart:
                if (MyTokenKeeper.isLogin()) {
                    startActivity(new Intent(getActivity(), MyCartActivity.class));
                } else {
                    getContext().startActivity(new Intent(getContext(), LoginQuickActivity.class));
                }
                break;
            case R.id.iv_elective_download:
                if (MyTokenKeeper.isLogin()) {
                    startActivity(new Intent(getActivity(), DownLoadActivity.class));
                } else {
                    getContext().startActivity(new Intent(getContext(), LoginQuickActivity.class));
                }
                break;
            case R.id.rl_search:
                // Search always opens, carrying infoBean and its course list only once hot-search
                // data has arrived, along with the fixed extras enter and isElective.
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                if (infoBean != null) {
                    intent.putExtra("hotBean", infoBean);
                    intent.putParcelableArrayListExtra("hot_course", infoBean.getCourses());
                }
                intent.putExtra("enter", 2);
                intent.putExtra("isElective", 1);
                startActivity(intent);
                break;
        }
    }

    public void getLiveData() {
        if (fragments != null  && fragments.size() > 0) {
            ((RecommendFragment)fragments.get(0)).getLiveData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With LeakCanary enabled, the fragment is handed to the ref watcher after its view is
        // destroyed, so a lingering reference to it gets reported.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(getContext()).watch(this);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        toggle(false);
        viewpager.setCurrentItem(position, true);
    }

    @Override
    public void onMoreClick(int position, ElectiveRecommendEntity.RecommendBean bean) {
        String recommendType = bean.getTitle();
        if (recommendType.equals("实战")) {
            for (int i = 0; i != electiveRecommendEntity.getCategory().size(); i++) {
                if (electiveRecommendEntity.getCategory().get(i).getName().equals("CV")) {
                    viewpager.setCurrentItem(i + 1);
                    return;
                }
            }
        }
        // This loop does not stop at the first match, so with duplicate names the last one wins;
        // title B among [A, B, C] selects page 2. If nothing matches, the pager stays where it is.
        for (int i = 0; i != electiveRecommendEntity.getCategory().size(); i++) {
            if (electiveRecommendEntity.getCategory().get(i).getName().equals(recommendType)) {
                viewpager.setCurrentItem(i + 1);
            }
        }
    }
}
