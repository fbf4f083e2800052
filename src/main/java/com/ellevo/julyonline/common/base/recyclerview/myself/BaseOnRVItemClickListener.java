package com.ellevo.julyonline.common.base.recyclerview.myself;

import android.view.View;

/**
 * recycler点击事件
 * <p>
 * 根据需求可在自定义ViewHolder中完成事件分发
 * 暂定完成多item处理
 */

public interface BaseOnRVItemClickListener<M, VH extends BaseRVViewHolder> {
    /**
     * item点击事件
     * <p>
     * viewholder继承baserviewholder
     *
     * @param view
     * @param t
     */
    void onRVItemClick(View view, M t, VH holder, int position);

    /**
     * item长按事件
     *
     * @param view
     * @param t
     */
    void onRVItemLongClick(View view, M t, VH holder, int position);

    /**
     * 从后台加载更多数据的点击事件
     *
     * @param view
     */
    void onRVItemLoadMoreClick(View view, int position);

}
