/*
 * Fills RecyclerViewWithTitle's title, list, ad image, empty-state layout and "more" text fields
 * from its inflated views, and clears them in unbind. findRequiredViewAsType fails when an id is
 * missing or holds a view of another type.
 */
package com.ellevo.julyonline.common.view.recyclerviewwithtitle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

/**
 * ButterKnife binding for RecyclerViewWithTitle: the views of view_recyclerview_title.
 */
public class RecyclerViewWithTitle_ViewBinding implements Unbinder {
  private RecyclerViewWithTitle target;

  @UiThread
  public RecyclerViewWithTitle_ViewBinding(RecyclerViewWithTitle target) {
    // Searches the widget itself for its views, as for a view that inflated its layout into
    // itself.
    this(target, target);
  }

  @UiThread
  public RecyclerViewWithTitle_ViewBinding(RecyclerViewWithTitle target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", ImageView.class);
    // The field linearLayout is bound to the ll_empty view.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'linearLayout'", LinearLayout.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewWithTitle target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerview = null;
    target.imageAd = null;
    target.linearLayout = null;
    target.tv_more = null;
  }
}
