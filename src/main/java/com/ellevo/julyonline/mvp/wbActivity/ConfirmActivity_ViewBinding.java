/*
 * Binds ConfirmActivity's seven @BindView fields to views found by id, and sets them back to null
 * on unbind. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any given root view. Each lookup throws, naming the field, when the id is missing
 * or the view has a different type.
 */
package com.ellevo.julyonline.mvp.wbActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.photoPicker.EditNameView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ConfirmActivity_ViewBinding implements Unbinder {
  private ConfirmActivity target;

  @UiThread
  public ConfirmActivity_ViewBinding(ConfirmActivity target) {
    // The decor view is the root of the whole window, so every id in the activity layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmActivity_ViewBinding(ConfirmActivity target, View source) {
    this.target = target;

    target.ib_close = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ib_close'", ImageButton.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditNameView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.pb_progress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pb_progress'", ProgressBar.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.tv_ww = Utils.findRequiredViewAsType(source, R.id.tv_ww, "field 'tv_ww'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any repeated call.
    this.target = null;

    target.ib_close = null;
    target.avatar = null;
    target.editText = null;
    target.ll_root = null;
    target.pb_progress = null;
    target.btn_confirm = null;
    target.tv_ww = null;
  }
}
