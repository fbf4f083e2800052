/*
 * Binds one recommend section to a RecyclerViewWithTitle: the section title goes to the header and
 * its courses go to the list.
 */
package com.ellevo.julyonline.mvp.main.fragment.elective.recommend;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.ElectiveRecommendEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.common.view.recyclerviewwithtitle.RecyclerViewWithTitle;

/**
 * Holder for one recommend section: its title over its list of courses.
 */
public class MyViewHolder extends BaseViewHolder<ElectiveRecommendEntity.RecommendBean> {
    @BindView(R.id.recyclerview)
    RecyclerViewWithTitle recyclerViewWithTitle;

    /**
     * Wraps a view that is already inflated.
     */
    public MyViewHolder(View view) {
        super(view);
    }

    /**
     * Hands the parent and layout id to the base class, which builds the item view.
     */
    public MyViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }

    /**
     * Title and list both come from the same bean, so a holder reused for another section shows
     * only that section's data.
     */
    @Override
    public void setData(ElectiveRecommendEntity.RecommendBean bean) {
        recyclerViewWithTitle.setTitle(bean.getTitle());
        recyclerViewWithTitle.setListData(bean.getCourse());
    }
}
