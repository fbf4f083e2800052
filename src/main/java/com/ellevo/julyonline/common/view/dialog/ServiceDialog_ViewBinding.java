/*
 * Connects the service dialog's three view fields to their layout ids and routes taps on the close
 * view to onViewClicked. unbind undoes all of this. Every lookup is required, so a missing id or a
 * wrong view type throws during construction.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class ServiceDialog_ViewBinding implements Unbinder {
  private ServiceDialog target;

  private View serviceCloseView;

  @UiThread
  public ServiceDialog_ViewBinding(ServiceDialog target) {
    // Looks views up from the window's decor view, so the dialog's content must already be set
    // when this constructor is used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDialog_ViewBinding(final ServiceDialog target, View source) {
    this.target = target;

    View view;
    target.serviceList = Utils.findRequiredViewAsType(source, R.id.service_list, "field 'serviceList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.service_close, "field 'serviceClose' and method 'onViewClicked'");
    target.serviceClose = Utils.castView(view, R.id.service_close, "field 'serviceClose'", TextView.class);
    // The close view is kept so unbind can detach its listener later.
    serviceCloseView = view;
    // The debouncing base class filters rapid repeated taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDialog target = this.target;
    // unbind may run only once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceList = null;
    target.serviceClose = null;
    target.llService = null;

    // Removing the listener drops the reference it holds to the dialog through the captured
    // target.
    serviceCloseView.setOnClickListener(null);
    serviceCloseView = null;
  }
}
