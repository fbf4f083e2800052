/*
 * Links the six view fields of a QuesLookCollecActivity to views found by id, either in the
 * activity's window decor view or in a given root, and unbind sets them back to null. Each lookup
 * fails if the view is missing or has another type.
 */
package com.ellevo.julyonline.mvp.queslookcollec;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class QuesLookCollecActivity_ViewBinding implements Unbinder {
  private QuesLookCollecActivity target;

  @UiThread
  public QuesLookCollecActivity_ViewBinding(QuesLookCollecActivity target) {
    // The one-argument form searches the whole window, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuesLookCollecActivity_ViewBinding(QuesLookCollecActivity target, View source) {
    this.target = target;

    // Lookups run in field order, and the first missing or mistyped view throws before the
    // remaining fields are set.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", MaterialRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.lookSearch = Utils.findRequiredViewAsType(source, R.id.look_search, "field 'lookSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuesLookCollecActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;
    target.ib_back = null;
    target.ll_empty = null;
    target.loadingLayout = null;
    target.lookSearch = null;
  }
}
