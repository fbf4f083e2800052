/*
 * Connects a LessMoreAdapter.ViewHolder to its item view by finding the title view and assigning
 * it to the holder's textView. unbind clears that field and the stored holder, so it works only
 * once.
 */
package com.ellevo.julyonline.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class LessMoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LessMoreAdapter.ViewHolder target;

  @UiThread
  public LessMoreAdapter$ViewHolder_ViewBinding(LessMoreAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the source view has no R.id.title child or that child is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.title, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessMoreAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
