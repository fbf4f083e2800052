/*
 * Connects a CollapseTextView to its child views. The constructor finds tv_more and tv_desc inside
 * the source view, stores them in the target's fields and sends taps on tv_more, through a
 * debouncing listener, to target.onClick. unbind undoes all of this.
 */
package com.ellevo.julyonline.mvp.videoplay.data.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class CollapseTextView_ViewBinding implements Unbinder {
  private CollapseTextView target;

  private View tvMoreView;

  @UiThread
  public CollapseTextView_ViewBinding(CollapseTextView target) {
    // The target serves as its own source because it is the view that holds both children.
    this(target, target);
  }

  @UiThread
  public CollapseTextView_ViewBinding(final CollapseTextView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollapseTextView target = this.target;
    // target is cleared right after this check, so a second unbind fails here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_more = null;
    target.tv_desc = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
