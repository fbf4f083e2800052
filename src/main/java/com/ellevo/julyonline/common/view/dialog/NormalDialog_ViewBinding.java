/*
 * Wires a NormalDialog to its views. The constructor finds the title, content, cancel, sure,
 * poster and close views by id and stores them in the dialog's fields. It sends clicks on cancel,
 * sure and close to the dialog's onViewClicked. unbind nulls those six fields and detaches the
 * three click listeners; it may run only once.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class NormalDialog_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind uses null to detect a second call.
   */
  private NormalDialog target;

  /**
   * This field and the next two hold the cancel, sure and close views in that order. They are kept
   * only so unbind can detach their listeners.
   */
  private View view2131296614;

  private View view2131296616;

  private View view2131296809;

  @UiThread
  public NormalDialog_ViewBinding(NormalDialog target) {
    // Searches the dialog's window decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalDialog_ViewBinding(final NormalDialog target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, with the field name in the
    // message.
    target.dialogNormalTitle = Utils.findRequiredViewAsType(source, R.id.dialog_normal_title, "field 'dialogNormalTitle'", TextView.class);
    target.dialogNormalContent = Utils.findRequiredViewAsType(source, R.id.dialog_normal_content, "field 'dialogNormalContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_normal_cancel, "field 'dialogNormalCancel' and method 'onViewClicked'");
    target.dialogNormalCancel = Utils.castView(view, R.id.dialog_normal_cancel, "field 'dialogNormalCancel'", TextView.class);
    view2131296614 = view;
    // All three listeners forward to the one onViewClicked, which switches on the view id. The
    // debouncing base class drops taps that follow right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_normal_sure, "field 'dialogNormalSure' and method 'onViewClicked'");
    target.dialogNormalSure = Utils.castView(view, R.id.dialog_normal_sure, "field 'dialogNormalSure'", TextView.class);
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.posterCode = Utils.findRequiredViewAsType(source, R.id.poster_code, "field 'posterCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageView.class);
    view2131296809 = view;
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
    NormalDialog target = this.target;
    // Throws on a repeated unbind, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogNormalTitle = null;
    target.dialogNormalContent = null;
    target.dialogNormalCancel = null;
    target.dialogNormalSure = null;
    target.posterCode = null;
    target.ibClose = null;

    // Detaching the listeners drops their hold on the dialog, so no click reaches it after
    // unbinding.
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
  }
}
