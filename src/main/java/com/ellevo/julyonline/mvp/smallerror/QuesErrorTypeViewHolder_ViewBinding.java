/*
 * Connects QuesErrorTypeViewHolder's two TextView fields to views in its row layout, and unbind
 * clears them again. findRequiredViewAsType throws, naming the field, if an id is missing or the
 * view has another type.
 */
package com.ellevo.julyonline.mvp.smallerror;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class QuesErrorTypeViewHolder_ViewBinding implements Unbinder {
  private QuesErrorTypeViewHolder target;

  @UiThread
  public QuesErrorTypeViewHolder_ViewBinding(QuesErrorTypeViewHolder target, View source) {
    this.target = target;

    target.wrongTitle = Utils.findRequiredViewAsType(source, R.id.wrong_title, "field 'wrongTitle'", TextView.class);
    target.wrongNum = Utils.findRequiredViewAsType(source, R.id.wrong_num, "field 'wrongNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuesErrorTypeViewHolder target = this.target;
    // Unbind works only once: target is read and cleared before the fields are nulled, so a second
    // call finds null and throws instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrongTitle = null;
    target.wrongNum = null;
  }
}
