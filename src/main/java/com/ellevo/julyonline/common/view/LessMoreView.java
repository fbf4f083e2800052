/*
 * A LinearLayout that holds a three-column grid backed by a LessMoreAdapter and shows or hides
 * itself with expand and collapse animations. The constructors build the layout, adapter and
 * animations once. After that, refreshData and setPosition push a new title list or selected index
 * into the adapter and redraw it. A tap on an item first moves the highlight to that item, then
 * passes the view and position on to this view's own callback, if one is set. mIsExpand records
 * the last requested state, so repeated expand or collapse calls do nothing.
 */
package com.ellevo.julyonline.common.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellevo.julyonline.R;

import java.util.List;

public class LessMoreView extends LinearLayout implements LessMoreAdapter.OnItemClickCallBack{
    private Context context;
    private static final int SPAN_COUNT = 3;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private LessMoreAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private View rootView;
    @BindView(R.id.ll_lessmore)
    LinearLayout llLessmore;

    private Animation mExpandAnimation;
    private Animation mCollapseAnimation;
    private boolean mIsExpand;
    private LessMoreAdapter.OnItemClickCallBack onItemClickCallBack;

    public LessMoreView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LessMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void setOnItemClickCallBack(LessMoreAdapter.OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    /**
     * Sets the index and list, then notifies once, so every item is rebound with matching titles
     * and highlight.
     */
    public void refreshData(List<String> rankTitleList,int position){
        if (adapter != null) {
            adapter.setIndex(position);
            adapter.setTitleList(rankTitleList);
            adapter.notifyDataSetChanged();
        }
    }

    public void setPosition(int position){
        if (adapter != null) {
            adapter.setIndex(position);
            adapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        // Removes existing children, then inflates against a throwaway LinearLayout so the root
        // gets LinearLayout layout params without being attached, and adds it here.
        removeAllViews();
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_lessmore_live, new LinearLayout(getContext()), false);
        addView(rootView);
        ButterKnife.bind(this, rootView);
        gridLayoutManager = new GridLayoutManager(context, SPAN_COUNT);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Starts with an empty list and index 0. This view registers as the adapter's listener so
        // it can move the highlight before forwarding clicks.
        adapter = new LessMoreAdapter(context,null,0);
        adapter.setOnItemClickCallBack(this);
        recyclerView.setAdapter(adapter);

        mExpandAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.expand);
        mExpandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is made visible only once the expand animation finishes.
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mCollapseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.collapse);
        mCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE keeps the view's space in the layout after collapsing, unlike GONE.
                setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void collapse() {
        if (mIsExpand) {
            mIsExpand = false;
            // Stops any expand animation still running before the collapse starts.
            clearAnimation();
            startAnimation(mCollapseAnimation);
        }
    }

    public void expand() {
        if (!mIsExpand) {
            mIsExpand = true;
            // Stops any collapse animation still running before the expand starts.
            clearAnimation();
            startAnimation(mExpandAnimation);
        }
    }

    public boolean isExpand() {
        return mIsExpand;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The highlight moves first, so the outer callback runs with the new selection already
        // applied to the adapter.
        setPosition(position);
        if(onItemClickCallBack != null){
            onItemClickCallBack.onItemClick(view,position);
        }
    }
}
