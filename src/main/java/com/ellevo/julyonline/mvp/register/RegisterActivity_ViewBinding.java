/*
 * Connects RegisterActivity's view fields to views in its layout and clears them again. The
 * constructor looks up each id under a root view and casts it to the field's type. unbind sets
 * every field back to null so the views can be released.
 */
package com.ellevo.julyonline.mvp.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseToolBar;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout change surfaces here, during binding.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    // The field named tilEmail is bound to the til_account id.
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.til_account, "field 'tilEmail'", TextInputLayout.class);
    target.tilNickname = Utils.findRequiredViewAsType(source, R.id.til_nickname, "field 'tilNickname'", TextInputLayout.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
    target.tilConfirm = Utils.findRequiredViewAsType(source, R.id.til_confirm, "field 'tilConfirm'", TextInputLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.rule_check, "field 'checkBox'", CheckBox.class);
    target.textViewRule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'textViewRule'", TextView.class);
    target.buttonOK = Utils.findRequiredViewAsType(source, R.id.register, "field 'buttonOK'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tilEmail = null;
    target.tilNickname = null;
    target.tilPassword = null;
    target.tilConfirm = null;
    target.checkBox = null;
    target.textViewRule = null;
    target.buttonOK = null;
  }
}
