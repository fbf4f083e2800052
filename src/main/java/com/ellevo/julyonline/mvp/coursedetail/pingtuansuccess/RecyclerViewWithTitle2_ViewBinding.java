/*
 * Assigns RecyclerViewWithTitle2's title, list and more-label fields from views looked up by ID,
 * failing if any is absent, and clears them again on unbind. tv_more is bound but gets no
 * listener.
 */
package com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class RecyclerViewWithTitle2_ViewBinding implements Unbinder {
  private RecyclerViewWithTitle2 target;

  @UiThread
  public RecyclerViewWithTitle2_ViewBinding(RecyclerViewWithTitle2 target) {
    // The layout itself serves as the search root.
    this(target, target);
  }

  @UiThread
  public RecyclerViewWithTitle2_ViewBinding(RecyclerViewWithTitle2 target, View source) {
    this.target = target;

    // Each lookup also checks the view's type, so a layout change to a different widget fails here
    // with the field name in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewWithTitle2 target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerview = null;
    target.tv_more = null;
  }
}
