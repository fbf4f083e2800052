/*
 * Looks up a live-course row's views by id inside the row's root view and stores them in the view
 * holder's fields, then clears them on unbind. There is only the constructor that takes a source
 * view, so the caller must pass the row's inflated view.
 */
package com.ellevo.julyonline.mvp.livecourse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LiveItemViewHolder_ViewBinding implements Unbinder {
  private LiveItemViewHolder target;

  @UiThread
  public LiveItemViewHolder_ViewBinding(LiveItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong view class. The cover must be a
    // RoundedImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The field desc is bound to the id description; the field name and the layout id differ.
    target.desc = Utils.findRequiredViewAsType(source, R.id.description, "field 'desc'", TextView.class);
    target.priceNow = Utils.findRequiredViewAsType(source, R.id.price_now, "field 'priceNow'", TextView.class);
    target.pricePrimary = Utils.findRequiredViewAsType(source, R.id.price_primary, "field 'pricePrimary'", TextView.class);
    target.try_listen = Utils.findRequiredViewAsType(source, R.id.try_listen, "field 'try_listen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the null check.
    this.target = null;

    target.image = null;
    target.title = null;
    target.desc = null;
    target.priceNow = null;
    target.pricePrimary = null;
    target.try_listen = null;
  }
}
