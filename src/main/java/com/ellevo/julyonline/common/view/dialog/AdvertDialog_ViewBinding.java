/*
 * Wires AdvertDialog's six annotated view fields to their layout ids. Clicks on four of them (the
 * advertCode image, the save text, the close icon and the root layout) go to the dialog's single
 * onViewClicked, which tells them apart by id. unbind clears the dialog's fields and removes the
 * four listeners.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class AdvertDialog_ViewBinding implements Unbinder {
  private AdvertDialog target;

  /**
   * Clickable views are held here separately, so unbind can still reach them after the dialog's
   * fields are set to null.
   */
  private View advertCodeView;

  private View saveAdvertCodeView;

  private View ivCloseView;

  private View llAdvertView;

  @UiThread
  public AdvertDialog_ViewBinding(AdvertDialog target) {
    // Uses the window's decor view as the lookup root, so this must run after the dialog's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertDialog_ViewBinding(final AdvertDialog target, View source) {
    this.target = target;

    View view;
    target.advertTitle = Utils.findRequiredViewAsType(source, R.id.advert_title, "field 'advertTitle'", TextView.class);
    target.advertContent = Utils.findRequiredViewAsType(source, R.id.advert_content, "field 'advertContent'", TextView.class);
    // Each clickable view is found as a plain View, cast to its field type, kept for unbind and
    // only then given its listener; a missing id or wrong type throws naming the field.
    view = Utils.findRequiredView(source, R.id.advert_code, "field 'advertCode' and method 'onViewClicked'");
    target.advertCode = Utils.castView(view, R.id.advert_code, "field 'advertCode'", ImageView.class);
    advertCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_advert_code, "field 'saveAdvertCode' and method 'onViewClicked'");
    target.saveAdvertCode = Utils.castView(view, R.id.save_advert_code, "field 'saveAdvertCode'", TextView.class);
    saveAdvertCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root layout is clickable as well, so taps that no child listener handles open the
    // background URL.
    view = Utils.findRequiredView(source, R.id.ll_advert, "field 'llAdvert' and method 'onViewClicked'");
    target.llAdvert = Utils.castView(view, R.id.ll_advert, "field 'llAdvert'", RelativeLayout.class);
    llAdvertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertDialog target = this.target;
    // Guards against a double unbind; target is nulled right after this check, so a second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advertTitle = null;
    target.advertContent = null;
    target.advertCode = null;
    target.saveAdvertCode = null;
    target.ivClose = null;
    target.llAdvert = null;

    advertCodeView.setOnClickListener(null);
    advertCodeView = null;
    saveAdvertCodeView.setOnClickListener(null);
    saveAdvertCodeView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    llAdvertView.setOnClickListener(null);
    llAdvertView = null;
  }
}
