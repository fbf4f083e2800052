/*
 * Connects MyViewHolder's recyclerViewWithTitle field to the view with id recyclerview, as a
 * RecyclerViewWithTitle, and clears it on unbind.
 */
package com.ellevo.julyonline.mvp.main.fragment.elective.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.recyclerviewwithtitle.RecyclerViewWithTitle;

public class MyViewHolder_ViewBinding implements Unbinder {
  private MyViewHolder target;

  @UiThread
  public MyViewHolder_ViewBinding(MyViewHolder target, View source) {
    this.target = target;

    // The live-row holder uses the same id but expects HorizontalRecyclerViewWithTitle here, so
    // each layout must supply the matching class.
    target.recyclerViewWithTitle = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerViewWithTitle'", RecyclerViewWithTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyViewHolder target = this.target;
    // A second unbind throws IllegalStateException because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewWithTitle = null;
  }
}
