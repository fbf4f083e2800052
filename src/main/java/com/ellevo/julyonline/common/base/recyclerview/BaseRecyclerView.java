/*
 * Composite list widget: a FrameLayout wrapping a swipe-refresh RecyclerView, a tips box with
 * image, text and button, and a learning-empty panel. XML attributes set the tips content and
 * switch refresh and load-more on or off. A pull or startRefresh resets the paging counters in
 * onRefresh and notifies the listener. A scroll listener calls onLoadMore near the end of the
 * list. The host calls endRefresh and switchUI after loading.
 */
package com.ellevo.julyonline.common.base.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseSwipeRefreshLayout;
import com.ellevo.julyonline.mvp.fenxiao.LoadMoreScrollView;

/**
 * 自定义封装的recyclerview 对google提供的recyclerview view进行封装
 */
public class BaseRecyclerView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Item count recorded when the last page arrived; load-more fires again only after the adapter
     * grows past it.
     */
    private int previousTotal = 0;
    /**
     * True while a page is awaited, which blocks further onLoadMore calls. It starts true so the
     * first data arrival opens it.
     */
    private boolean loading = true;
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;
    /**
     * Set through noDataOutside; it picks which empty state switchUI shows.
     */
    private boolean isShowTips = false;
    /**
     * Set by startRefresh and cleared by endRefresh; while it is true, scrolling does not trigger
     * load-more.
     */
    private boolean isRefreshing;

    @BindView(R.id.refresh)
    BaseSwipeRefreshLayout refreshLayout;
    @BindView(R.id.rccv_base)
    RecyclerView recyclerView;
    @BindView(R.id.box_tips)
    LinearLayout tipsBox;
    @BindView(R.id.img_tips)
    ImageView imageTips;
    @BindView(R.id.txt_tips)
    TextView txtTips;
    @BindView(R.id.btn_tips)
    TextView btnTips;
    @BindView(R.id.frame_base_recycler)
    FrameLayout frameLayout;
    @BindView(R.id.ll_learning_empty)
    LinearLayout llEmptyLearning;
    @BindView(R.id.tv_add_learning)
    TextView tvAddLearning;


    private int tipsImageRes;
    private String tipsTxtRes;
    private String btnText;
    private boolean isRefreshEnabled;
    private boolean isLoadMoreEnabled;
    private boolean isButtonVisible;
    private OnRefreshOrLoadListener onRefreshOrLoadListener;
    private OnEmptyButtonClickListener onEmptyButtonClickListener;

    public void setOnEmptyButtonClickListener(OnEmptyButtonClickListener onEmptyButtonClickListener) {
        this.onEmptyButtonClickListener = onEmptyButtonClickListener;
    }

    public void setOnRefreshOrLoadListener(OnRefreshOrLoadListener onRefreshOrLoadListener) {
        this.onRefreshOrLoadListener = onRefreshOrLoadListener;
    }

    /**
     * Leaves the inner layout uninflated and every bound view null; initView runs only from the
     * constructors that take attributes.
     */
    public BaseRecyclerView(@NonNull Context context) {
        super(context);
    }

    public BaseRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BaseRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // A throwaway FrameLayout parent supplies layout params, so the root's layout width and
        // height are honoured, while attaching is left to addView.
        View view = LayoutInflater.from(context).inflate(R.layout.view_base_recycler, new FrameLayout(context), false);
        addView(view);
        ButterKnife.bind(this, view);

        //加载属性字段
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseRecyclerView);
        // Defaults are the R.mipmap.empty image, refresh and load-more on, and the button hidden.
        // Absent text attributes read as null.
        tipsImageRes = typedArray.getResourceId(R.styleable.BaseRecyclerView_rv_empty_img, R.mipmap.empty);
        tipsTxtRes = typedArray.getString(R.styleable.BaseRecyclerView_rv_empty_txt);
        isRefreshEnabled = typedArray.getBoolean(R.styleable.BaseRecyclerView_refresh_enabled, true);
        isLoadMoreEnabled = typedArray.getBoolean(R.styleable.BaseRecyclerView_load_more_enabled, true);
        btnText = typedArray.getString(R.styleable.BaseRecyclerView_rv_empty_btn_txt);
        isButtonVisible = typedArray.getBoolean(R.styleable.BaseRecyclerView_isButtonVisible, false);
        typedArray.recycle();

        imageTips.setImageResource(tipsImageRes);
        // A null text shows as empty.
        txtTips.setText(tipsTxtRes);
        if (isButtonVisible) {
            btnTips.setText(btnText);
            btnTips.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the tips box.
            btnTips.setVisibility(INVISIBLE);
        }
        refreshLayout.setEnabled(isRefreshEnabled);
        refreshLayout.setOnRefreshListener(this);
        // Zero durations make inserts, changes, moves and removals appear at once, without
        // animation.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        // onScrollListener is a field initializer, so it already exists when this constructor-time
        // call registers it.
        setLoadMoreEnabled(isLoadMoreEnabled);

        initListener();
    }


    public void setWhite() {
        // Colours the inner frame rather than this outer FrameLayout, like the override below.
        frameLayout.setBackgroundColor(getResources().getColor(R.color.bg_fff));
    }

    @Override
    public void setBackgroundColor(int color) {
        frameLayout.setBackgroundColor(color);
    }

    private void initListener() {
        // Both empty-state buttons go to the same callback; the view passed in tells them apart.
        btnTips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEmptyButtonClickListener != null) {
                    onEmptyButtonClickListener.onEmptyButtonClick(v);
                }
            }
        });
        tvAddLearning.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEmptyButtonClickListener != null) {
                    onEmptyButtonClickListener.onEmptyButtonClick(v);
                }
            }
        });
    }

    /**
     * Changes only the swipe layout; startRefresh still checks the attribute value stored in
     * isRefreshEnabled.
     */
    public BaseRecyclerView setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
        return this;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public BaseRecyclerView setLoadMoreEnabled(boolean enabled) {
        if (enabled)
            recyclerView.addOnScrollListener(onScrollListener);
        else
            recyclerView.removeOnScrollListener(onScrollListener);

        return this;
    }

    /**
     * Null arguments are ignored, and the setter returns this for chaining.
     */
    public BaseRecyclerView setLayoutManager(RecyclerView.LayoutManager layout) {
        if (layout != null) {
            recyclerView.setLayoutManager(layout);
        }
        return this;
    }

    public BaseRecyclerView addItemDecoration(RecyclerView.ItemDecoration decor) {
        if (decor != null) {
            recyclerView.addItemDecoration(decor);
        }
        return this;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    public LinearLayout getTipsBox() {
        return tipsBox;
    }

    public void startRefresh() {
        if (isRefreshEnabled) {
            isRefreshing = true;
            // Posting defers the spinner and the refresh to a later UI-thread turn. onRefresh then
            // does the same reset and callback as a pull gesture.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    onRefresh();
                }
            });
        }
    }

    public void setTipsText(String info) {
        // Null or empty text keeps the current tips text.
        if (TextUtils.isEmpty(info)) return;
        txtTips.setText(info);

    }

    public BaseRecyclerView setTipsText(@StringRes int string) {
        txtTips.setText(string);
        return this;
    }


    public void endRefresh() {
        // Clearing isRefreshing lets scrolling trigger load-more again.
        refreshLayout.setRefreshing(false);
        isRefreshing = false;
    }


    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (isRefreshing) return;
            // Only LinearLayoutManager and its subclasses are checked; other layout managers never
            // load more.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                totalItemCount = recyclerView.getAdapter().getItemCount();
                firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                visibleItemCount = recyclerView.getChildCount();
                if (loading) {
                    // New data arrived since the last request, so its size is recorded and another
                    // load is allowed.
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }
                // Fires when the remaining items fit on screen. For example, 20 items, 8 children
                // and first visible 12 give 20-8=12<=12, so onLoadMore runs. loading then stays
                // true until the count exceeds 20, and a page that adds nothing keeps it blocked
                // until onRefresh.
                if (!loading && (totalItemCount - visibleItemCount)
                        <= (firstVisibleItem)) {
                    // Pull-to-refresh is off during the onLoadMore call and is switched back on
                    // right after it returns.
                    refreshLayout.setEnabled(false);
                    if (onRefreshOrLoadListener != null) {
                        onRefreshOrLoadListener.onLoadMore();
                    }
                    loading = true;
                    refreshLayout.setEnabled(true);
                }

            }

        }
    };

    public void noDataOutside(boolean isShow) {
        isShowTips = isShow;
    }

    public void switchUI() {
        // With no adapter, the tips box shows, the list is hidden and the learning panel is gone.
        if (recyclerView.getAdapter() == null) {
            llEmptyLearning.setVisibility(GONE);
            tipsBox.setVisibility(VISIBLE);
            recyclerView.setVisibility(INVISIBLE);
        } else {
            if (recyclerView.getAdapter().getItemCount() == 0) {
                // With an empty list, the tips box replaces the list by default and the learning
                // panel keeps its visibility. After noDataOutside(true), the list stays visible
                // with the learning panel and the tips box is hidden.
                if(isShowTips==false){
                    tipsBox.setVisibility(VISIBLE);
                    recyclerView.setVisibility(INVISIBLE);
                }else {
                    tipsBox.setVisibility(INVISIBLE);
                    recyclerView.setVisibility(VISIBLE);
                    llEmptyLearning.setVisibility(VISIBLE);
                }

            } else {
                llEmptyLearning.setVisibility(GONE);
                tipsBox.setVisibility(INVISIBLE);
                recyclerView.setVisibility(VISIBLE);
            }
        }

    }

    /**
     * Shows the given scroll view in place of the list when there is no adapter or no item, and
     * hides it otherwise; the argument must not be null.
     */
    public void switchEmpty(LoadMoreScrollView scrollView){
        if (recyclerView.getAdapter() == null) {
            scrollView.setVisibility(VISIBLE);
            recyclerView.setVisibility(GONE);
        } else {
            if (recyclerView.getAdapter().getItemCount() == 0) {
                scrollView.setVisibility(VISIBLE);
                recyclerView.setVisibility(GONE);
            } else {
                scrollView.setVisibility(GONE);
                recyclerView.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging, so the first scroll after the refreshed data arrives reopens load-more;
        // for example, 20 items exceed previousTotal 0.
        previousTotal = 0;
        loading = true;
        if (onRefreshOrLoadListener != null) {
            onRefreshOrLoadListener.onRefresh();
        }

    }

    /**
     * onRefresh comes from a pull or from startRefresh; onLoadMore comes from the scroll listener.
     */
    public interface OnRefreshOrLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    public void showHeader() {
    }

    /**
     * Receives clicks from both the tips button and the add-learning text.
     */
    public interface OnEmptyButtonClickListener {
        void onEmptyButtonClick(View view);
    }
}
