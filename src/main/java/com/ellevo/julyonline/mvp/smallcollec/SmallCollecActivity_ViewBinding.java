/*
 * Binds the activity's @BindView fields. The constructor finds each view by id under the given
 * root and assigns it to the matching field, and unbind sets those fields back to null. A missing
 * id or a view of the wrong type makes findRequiredViewAsType throw, naming the field.
 */
package com.ellevo.julyonline.mvp.smallcollec;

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

public class SmallCollecActivity_ViewBinding implements Unbinder {
  private SmallCollecActivity target;

  @UiThread
  public SmallCollecActivity_ViewBinding(SmallCollecActivity target) {
    // Without an explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallCollecActivity_ViewBinding(SmallCollecActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", MaterialRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.lookSearch = Utils.findRequiredViewAsType(source, R.id.look_search, "field 'lookSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallCollecActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;
    target.ib_back = null;
    target.loadingLayout = null;
    target.ll_empty = null;
    target.lookSearch = null;
  }
}
