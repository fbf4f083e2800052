/*
 * Looks up ZanPageActivity's views by id from a source view, stores them in the activity's fields,
 * and routes back-button clicks to gotoback. unbind reverses this by clearing the fields and the
 * click listener.
 */
package com.ellevo.julyonline.mvp.zanpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class ZanPageActivity_ViewBinding implements Unbinder {
  private ZanPageActivity target;

  private View viewIbBack;

  @UiThread
  public ZanPageActivity_ViewBinding(ZanPageActivity target) {
    // With no view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZanPageActivity_ViewBinding(final ZanPageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
    // layout mismatch fails at bind time.
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'gotoback'");
    viewIbBack = view;
    // The debouncing listener ignores rapid repeat clicks, so gotoback does not run several times
    // for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gotoback(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZanPageActivity target = this.target;
    // Calling unbind a second time throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_empty = null;
    target.listView = null;
    target.refresh = null;
    target.loadingLayout = null;

    // Removing the listener drops the reference it holds to the activity.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
  }
}
