/*
 * Attaches a DownloadFragment's sliding tab strip, custom view pager and back button to views
 * found by id in the source view, and routes back-button clicks to the fragment's goBack. Only the
 * back button's view is kept, so unbind can detach its listener after clearing the target's
 * fields.
 */
package com.ellevo.julyonline.mvp.main.fragment.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.viewpager.CustomViewPager;

public class DownloadFragment_ViewBinding implements Unbinder {
  private DownloadFragment target;

  private View ibBackView;

  @UiThread
  public DownloadFragment_ViewBinding(DownloadFragment target, View source) {
    this.target = target;

    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'tab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'goBack'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    ibBackView = view;
    // The clicked view is dropped because goBack takes no arguments. Debouncing keeps a quick
    // double tap from calling it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadFragment target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewPager = null;
    target.ib_back = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
