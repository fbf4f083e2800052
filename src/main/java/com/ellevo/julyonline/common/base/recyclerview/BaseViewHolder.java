/*
 * A base RecyclerView holder in which both constructors end in ButterKnife binding the subclass's
 * annotated fields to the item view; subclasses implement setData to fill those views for one item
 * of type M.
 */
package com.ellevo.julyonline.common.base.recyclerview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Holder of BaseAdapter: binds the subclass's views and shows one item through setData.
 */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        // The layout is inflated with attachToRoot false because RecyclerView adds the item view
        // itself; the parent only supplies the root's layout params.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public abstract void setData(M data);

    public Context getContext() {
        return itemView.getContext();
    }
}
