/*
 * Holds one live-course row's cover, title, description, current and original price, and
 * try-listen badge, each found by id when the holder is built.
 */
package com.ellevo.julyonline.mvp.livecourse.fragment;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.recyclerview.myself.BaseRVViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * One live course of a category: cover, title, description, prices and the try-listen badge.
 */
public class LiveItemViewHolder extends BaseRVViewHolder {
    @BindView(R.id.image)
    RoundedImageView image;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.description)
    TextView desc;
    @BindView(R.id.price_now)
    TextView priceNow;
    @BindView(R.id.price_primary)
    TextView pricePrimary;
    @BindView(R.id.try_listen)
    ImageView try_listen;

    public LiveItemViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        // ButterKnife fills the annotated fields from itemView, so it has to run after super has
        // set itemView.
        ButterKnife.bind(this, itemView);
    }
}
