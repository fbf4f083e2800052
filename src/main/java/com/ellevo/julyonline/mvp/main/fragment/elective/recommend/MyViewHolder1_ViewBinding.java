/*
 * Connects MyViewHolder1's recyclerViewWithTitle field to the view with id recyclerview and clears
 * it on unbind.
 */
package com.ellevo.julyonline.mvp.main.fragment.elective.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.recyclerviewwithtitle.HorizontalRecyclerViewWithTitle;

public class MyViewHolder1_ViewBinding implements Unbinder {
  private MyViewHolder1 target;

  @UiThread
  public MyViewHolder1_ViewBinding(MyViewHolder1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or is not a
    // HorizontalRecyclerViewWithTitle, naming the field in the message.
    target.recyclerViewWithTitle = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerViewWithTitle'", HorizontalRecyclerViewWithTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyViewHolder1 target = this.target;
    // Because target is cleared on the first unbind, a second call throws instead of quietly
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewWithTitle = null;
  }
}
