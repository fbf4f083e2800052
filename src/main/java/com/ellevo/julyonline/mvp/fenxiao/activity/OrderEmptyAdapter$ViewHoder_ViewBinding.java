/*
 * Looks up the cover image, title, description and price views inside one OrderEmptyAdapter item
 * and stores them in the holder's fields. ViewHoder reaches this through ButterKnife.bind in its
 * constructor. unbind nulls the four fields and throws if run twice.
 */
package com.ellevo.julyonline.mvp.fenxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class OrderEmptyAdapter$ViewHoder_ViewBinding implements Unbinder {
  private OrderEmptyAdapter.ViewHoder target;

  @UiThread
  public OrderEmptyAdapter$ViewHoder_ViewBinding(OrderEmptyAdapter.ViewHoder target,
      View source) {
    // No click listener is bound here; item clicks are attached in the holder's setData.
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEmptyAdapter.ViewHoder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.description = null;
    target.price = null;
  }
}
