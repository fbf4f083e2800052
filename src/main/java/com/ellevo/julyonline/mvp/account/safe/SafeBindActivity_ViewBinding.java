/*
 * Connects a SafeBindActivity to its layout. The constructor looks up ten views by id into the
 * activity's fields. Five of them (back, country code, clear, confirm and reward) get a debounced
 * listener that forwards to onViewClicked. Those five views are also held here so that unbind,
 * called once after construction, can remove their listeners; a second unbind throws
 * IllegalStateException.
 */
package com.ellevo.julyonline.mvp.account.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.CutEditText;

public class SafeBindActivity_ViewBinding implements Unbinder {
  private SafeBindActivity target;

  /**
   * Back-icon view kept for unbind; the four fields below hold the country-code, clear, confirm
   * and reward views the same way.
   */
  private View view2131296887;

  private View view2131297664;

  private View view2131296900;

  private View view2131297575;

  private View view2131296911;

  @UiThread
  public SafeBindActivity_ViewBinding(SafeBindActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeBindActivity_ViewBinding(final SafeBindActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view is found as a plain View, cast into its field with a type check, remembered
    // for unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onViewClicked'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    view2131297664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // etPhone must be a CutEditText, since the activity calls setHasNoSeparator on it; a different
    // view type fails here with an error naming the field.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", CutEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.errorToast = Utils.findRequiredViewAsType(source, R.id.error_toast, "field 'errorToast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.third_bind_complete, "field 'thirdBindComplete' and method 'onViewClicked'");
    target.thirdBindComplete = Utils.castView(view, R.id.third_bind_complete, "field 'thirdBindComplete'", TextView.class);
    view2131297575 = view;
    // The confirm view is listened to even while disabled; a disabled view delivers no clicks, so
    // the activity's enable and disable calls decide whether this fires.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bindType = Utils.findRequiredViewAsType(source, R.id.bind_type, "field 'bindType'", TextView.class);
    // Display-only: no listener, and only showOverTime makes it visible.
    target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_overtime, "field 'tvOverTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_get_reword, "field 'ivGetReword' and method 'onViewClicked'");
    target.ivGetReword = Utils.castView(view, R.id.iv_get_reword, "field 'ivGetReword'", ImageView.class);
    view2131296911 = view;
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
    SafeBindActivity target = this.target;
    // Nulling target before clearing the fields makes any second call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvCountryCode = null;
    target.etPhone = null;
    target.ivDel = null;
    target.errorToast = null;
    target.thirdBindComplete = null;
    target.bindType = null;
    target.tvOverTime = null;
    target.ivGetReword = null;

    // Detaching each listener releases an anonymous class that holds the activity.
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
    view2131297664.setOnClickListener(null);
    view2131297664 = null;
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
    view2131297575.setOnClickListener(null);
    view2131297575 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
  }
}
