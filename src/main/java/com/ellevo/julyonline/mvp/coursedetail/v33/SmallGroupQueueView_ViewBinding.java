/*
 * Wires the header's views into SmallGroupQueueView. tv_more is found, cast and given a debouncing
 * listener that forwards to target.onClick, and group_now_num is looked up as a TextView. unbind
 * clears both fields and the listener.
 */
package com.ellevo.julyonline.mvp.coursedetail.v33;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class SmallGroupQueueView_ViewBinding implements Unbinder {
  private SmallGroupQueueView target;

  /**
   * Keeps the tv_more view so unbind can remove its listener.
   */
  private View view2131297725;

  @UiThread
  public SmallGroupQueueView_ViewBinding(SmallGroupQueueView target) {
    this(target, target);
  }

  @UiThread
  public SmallGroupQueueView_ViewBinding(final SmallGroupQueueView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    view2131297725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.group_now_num = Utils.findRequiredViewAsType(source, R.id.group_now_num, "field 'group_now_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallGroupQueueView target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_more = null;
    target.group_now_num = null;

    view2131297725.setOnClickListener(null);
    view2131297725 = null;
  }
}
