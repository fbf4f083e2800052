/*
 * Connects EmptyViewHolder's tvAddLearning field to the view with id tv_add_learning in the row's
 * view, and disconnects it again on unbind.
 */
package com.ellevo.julyonline.mvp.main.fragment.study.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class EmptyViewHolder_ViewBinding implements Unbinder {
  private EmptyViewHolder target;

  @UiThread
  public EmptyViewHolder_ViewBinding(EmptyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the row lacks this id, so the footer layout must contain
    // it.
    target.tvAddLearning = Utils.findRequiredViewAsType(source, R.id.tv_add_learning, "field 'tvAddLearning'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyViewHolder target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddLearning = null;
  }
}
