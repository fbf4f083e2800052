/*
 * Fills the adapter's ib_tip_message field from the given view and throws if that view lacks the
 * id. unbind sets the field back to null, and a second unbind throws IllegalStateException because
 * the target was already cleared.
 */
package com.ellevo.julyonline.mvp.commentelse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class CommentElseAdapter_ViewBinding implements Unbinder {
  private CommentElseAdapter target;

  @UiThread
  public CommentElseAdapter_ViewBinding(CommentElseAdapter target, View source) {
    this.target = target;

    target.ib_tip_message = Utils.findRequiredViewAsType(source, R.id.ib_tip_message, "field 'ib_tip_message'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentElseAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_tip_message = null;
  }
}
