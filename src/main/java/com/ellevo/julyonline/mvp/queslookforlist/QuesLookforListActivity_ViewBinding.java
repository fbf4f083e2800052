/*
 * Finds the activity's views by id, searching the window's decor view by default, and stores them
 * in the annotated fields. Back-button clicks are sent to onFinish through a debouncing listener.
 * unbind nulls those fields and detaches the click listener; because target is cleared, a second
 * unbind throws.
 */
package com.ellevo.julyonline.mvp.queslookforlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class QuesLookforListActivity_ViewBinding implements Unbinder {
  private QuesLookforListActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity reference is cleared.
   */
  private View ibBackView;

  @UiThread
  public QuesLookforListActivity_ViewBinding(QuesLookforListActivity target) {
    // With no source view given, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuesLookforListActivity_ViewBinding(final QuesLookforListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", MaterialRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    // One lookup serves both the ib_back field and the onFinish click binding, so the message
    // names both.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onFinish'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    ibBackView = view;
    // ButterKnife's debouncing listener ignores a click that follows another one too closely, then
    // calls onFinish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish(p0);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.lookSearch = Utils.findRequiredViewAsType(source, R.id.look_search, "field 'lookSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuesLookforListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;
    target.ib_back = null;
    target.loadingLayout = null;
    target.lookSearch = null;

    // Detaching the listener stops the button from calling into the unbound activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
