/*
 * A non-generic RecyclerView holder: given a layout id it inflates the item view, not attached to
 * the parent, and it then binds the subclass's annotated view fields to that view with
 * ButterKnife, with no data-setting method of its own.
 */
package com.ellevo.julyonline.common.base.recyclerview.myself;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Holder of BaseRVAdapter and BaseFooterAdapter; binds the subclass's views.
 */
public class BaseRVViewHolder extends RecyclerView.ViewHolder {

    public BaseRVViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public BaseRVViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
