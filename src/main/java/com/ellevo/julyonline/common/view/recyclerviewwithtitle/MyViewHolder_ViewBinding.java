/*
 * Fills MyViewHolder's six view fields (cover, title, description, try_listen, price0, price1)
 * from the row view when constructed, and clears them all in unbind. findRequiredViewAsType fails
 * when an id is missing from the row or holds a view of another type. The quoted field name is for
 * that failure's message.
 */
package com.ellevo.julyonline.common.view.recyclerviewwithtitle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * ButterKnife binding for the course row MyViewHolder (item_title_course).
 */
public class MyViewHolder_ViewBinding implements Unbinder {
  private MyViewHolder target;

  @UiThread
  public MyViewHolder_ViewBinding(MyViewHolder target, View source) {
    // The target is kept only so that unbind can reach the same holder later.
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.try_listen = Utils.findRequiredViewAsType(source, R.id.try_listen, "field 'try_listen'", ImageView.class);
    target.price0 = Utils.findRequiredViewAsType(source, R.id.price0, "field 'price0'", TextView.class);
    target.price1 = Utils.findRequiredViewAsType(source, R.id.price1, "field 'price1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyViewHolder target = this.target;
    // unbind works once. The first call nulls target, so a second call throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so the holder must not touch them until it is
    // bound again.
    target.cover = null;
    target.title = null;
    target.description = null;
    target.try_listen = null;
    target.price0 = null;
    target.price1 = null;
  }
}
