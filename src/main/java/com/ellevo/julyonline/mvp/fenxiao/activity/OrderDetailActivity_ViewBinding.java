/*
 * Binds OrderDetailActivity's six text views and its LoadingLayout by id, and routes clicks on the
 * back button through a debounced listener to the activity's back method. Each lookup is required,
 * so a layout that lacks one of these ids, or holds a view of another type there, fails during
 * construction. unbind nulls the fields, detaches the listener and refuses a second call.
 */
package com.ellevo.julyonline.mvp.fenxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View view2131296807;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Binding against the decor view lets the lookups search the activity's whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_courseName = Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tv_courseName'", TextView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_orderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tv_orderNum'", TextView.class);
    target.tv_orderGrade = Utils.findRequiredViewAsType(source, R.id.tv_orderGrade, "field 'tv_orderGrade'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'back'");
    // Stored so unbind can remove the click listener from this same view.
    view2131296807 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has re-enabled
    // it after the previous one, so a fast double tap does not call back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the null check above rejects any later call.
    this.target = null;

    target.tv_money = null;
    target.tv_courseName = null;
    target.tv_nickName = null;
    target.tv_time = null;
    target.tv_orderNum = null;
    target.tv_orderGrade = null;
    target.loadingLayout = null;

    view2131296807.setOnClickListener(null);
    view2131296807 = null;
  }
}
