/*
 * Connects MainActivity's view fields to the views in its layout, and releases them again. A
 * constructor looks up each id under the given root view and assigns the typed result to the
 * matching field. unbind clears those fields and the stored target, and it can succeed only once
 * per binding.
 */
package com.ellevo.julyonline.mvp.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.opensource.icontab.IconTabPageIndicator;
import com.ellevo.julyonline.common.view.viewpager.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // When no root is given, the window's decor view is searched, so the activity's content view
    // must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
    target.tabPageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'tabPageIndicator'", IconTabPageIndicator.class);
    target.newGiftFloat = Utils.findRequiredViewAsType(source, R.id.new_gift_float, "field 'newGiftFloat'", ImageView.class);
    target.llDenier = Utils.findRequiredViewAsType(source, R.id.ll_denier, "field 'llDenier'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind throws above rather than running
    // the clearing again.
    this.target = null;

    target.viewPager = null;
    target.tabPageIndicator = null;
    target.newGiftFloat = null;
    target.llDenier = null;
  }
}
