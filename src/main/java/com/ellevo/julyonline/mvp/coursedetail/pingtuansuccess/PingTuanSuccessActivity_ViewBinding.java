/*
 * Binds the activity's four view fields and the back button's click to onClick. The one-argument
 * constructor searches the window's decor view, so it needs the content view to be set first.
 * unbind nulls the fields, detaches the back button listener and throws if called a second time.
 */
package com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class PingTuanSuccessActivity_ViewBinding implements Unbinder {
  private PingTuanSuccessActivity target;

  /**
   * Keeps the back button so unbind can remove its listener.
   */
  private View view2131296807;

  @UiThread
  public PingTuanSuccessActivity_ViewBinding(PingTuanSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingTuanSuccessActivity_ViewBinding(final PingTuanSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.inviteView = Utils.findRequiredViewAsType(source, R.id.inviteView, "field 'inviteView'", InviteFriendView.class);
    target.inviteSuccessView = Utils.findRequiredViewAsType(source, R.id.inviteSuccessView, "field 'inviteSuccessView'", PingTuanSuccessView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // ib_back has no field; it is looked up only to attach the listener, and the error message
    // names the method if it is missing.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    view2131296807 = view;
    // Debounced, so a quick double tap on back calls onClick, and so finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PingTuanSuccessActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.inviteView = null;
    target.inviteSuccessView = null;
    target.recyclerView = null;

    view2131296807.setOnClickListener(null);
    view2131296807 = null;
  }
}
