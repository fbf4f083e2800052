/*
 * Binds CommentPageActivity to its layout: it assigns tv_title and fl_contain from the source view
 * and routes clicks on the title and the back button to onTitleClick and onBackClick. unbind
 * clears those fields and removes both listeners, and a second call throws IllegalStateException.
 */
package com.ellevo.julyonline.mvp.commentpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class CommentPageActivity_ViewBinding implements Unbinder {
  private CommentPageActivity target;

  private View tvTitleView;

  private View ibBackView;

  @UiThread
  public CommentPageActivity_ViewBinding(CommentPageActivity target) {
    // With no explicit source view, the activity's window decor view is searched, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentPageActivity_ViewBinding(final CommentPageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onTitleClick'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    tvTitleView = view;
    // ButterKnife's DebouncingOnClickListener filters out near-simultaneous repeat clicks before
    // calling onTitleClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick(p0);
      }
    });
    target.fl_contain = Utils.findRequiredViewAsType(source, R.id.fl_contain, "field 'fl_contain'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackClick'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.fl_contain = null;

    // The clicked views are kept in fields so their listeners can be removed here, and once
    // removed those listeners no longer reach the activity.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
