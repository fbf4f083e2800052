/*
 * Binds RecommendFragment's views by id to its fields and sends clicks on the "see" and "close"
 * notice views to onViewClicked, while unbind undoes all of it. Each lookup throws when the id is
 * missing or the view has the wrong type, and the message names the field.
 */
package com.ellevo.julyonline.mvp.main.fragment.elective.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.FlyBanner;
import com.ellevo.julyonline.common.view.VerticalSwipeRefreshLayout;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  /**
   * Kept so unbind can remove the click listener from the "see" view.
   */
  private View view2131297229;

  /**
   * Kept so unbind can remove the click listener from the "close" view.
   */
  private View view2131297227;

  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", FlyBanner.class);
    target.dots = Utils.findRequiredViewAsType(source, R.id.dots, "field 'dots'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", VerticalSwipeRefreshLayout.class);
    target.llOrderNotice = Utils.findRequiredViewAsType(source, R.id.ll_order_notice, "field 'llOrderNotice'", LinearLayout.class);
    target.orderNotifyContent = Utils.findRequiredViewAsType(source, R.id.order_notify_content, "field 'orderNotifyContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_notify_see, "field 'orderNotifySee' and method 'onViewClicked'");
    target.orderNotifySee = Utils.castView(view, R.id.order_notify_see, "field 'orderNotifySee'", TextView.class);
    view2131297229 = view;
    // Filters rapid repeated clicks, then passes the clicked view to onViewClicked, which switches
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_notify_close, "field 'orderNotifyClose' and method 'onViewClicked'");
    target.orderNotifyClose = Utils.castView(view, R.id.order_notify_close, "field 'orderNotifyClose'", ImageView.class);
    view2131297227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.dots = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.llOrderNotice = null;
    target.orderNotifyContent = null;
    target.orderNotifySee = null;
    target.orderNotifyClose = null;

    // Removing the listeners stops these views from holding the fragment through their click
    // callbacks.
    view2131297229.setOnClickListener(null);
    view2131297229 = null;
    view2131297227.setOnClickListener(null);
    view2131297227 = null;
  }
}
