/*
 * Shows recommended videos in a vertical list inside a LinearLayout. setData hides the view when
 * the list is null or empty; otherwise it attaches a new VideoRecommendAdapter for the given list.
 */
package com.ellevo.julyonline.mvp.videoplay.data.video;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.RecommendVideoBean;
import com.ellevo.julyonline.common.view.ScrollRecycleView;
import com.ellevo.julyonline.mvp.QuesLookDetail.FulllyLinearLayoutManager;

import java.util.List;

public class RecommendCourseView extends LinearLayout {

    @BindView(R.id.recycleView)
    ScrollRecycleView recycleView;
    Context mContext;
    private VideoRecommendAdapter adapter;
    /**
     * This constructor inflates nothing, so recycleView stays null; only the XML constructor sets
     * the view up.
     */
    public RecommendCourseView(Context context) {
        super(context);
    }

    public RecommendCourseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }
    private void initView(){
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_recommend, this, true);
        ButterKnife.bind(this,inflate);
        // Uses FulllyLinearLayoutManager in place of a standard layout manager.
        recycleView.setLayoutManager(new FulllyLinearLayoutManager(mContext));
    }
    public void setData(List<RecommendVideoBean> list){
        // The view is only ever set to GONE here and is never made visible again by a later call
        // with data.
        if(list == null || list.size()==0){
            setVisibility(GONE);
            return;
        }
        adapter = new VideoRecommendAdapter(mContext, list);
        // Turning off nested scrolling leaves scrolling to the enclosing container.
        recycleView.setNestedScrollingEnabled(false);
        recycleView.setHasFixedSize(true);
        recycleView.setAdapter(adapter);
    }
    /**
     * Only removes the recycler's child views; the adapter stays attached.
     */
    public void disponse(){
        if(recycleView!=null){
            recycleView.removeAllViews();
        }
    }
}
