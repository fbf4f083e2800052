/*
 * Item callbacks that carry the view, position, model and holder; the long-press result tells
 * whether the event was consumed.
 */
package com.ellevo.julyonline.common.base.recyclerview;

import android.view.View;

/**
 *
 * @param <M> 对象
 * @param <VH> ViewHolder
 */
public
interface BaseOnItemClickListener<M, VH extends BaseViewHolder<M>> {
    void onItemClick(View view, int position, M model, VH holder);
    boolean onItemLongClick(View view, int position, M model, VH holder);
}
