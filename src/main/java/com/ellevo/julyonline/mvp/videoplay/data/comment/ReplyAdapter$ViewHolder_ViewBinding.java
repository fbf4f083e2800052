/*
 * Attaches a ReplyAdapter.ViewHolder's content text and comment icon to views found by id in the
 * row, and detaches them again: the constructor does the lookup, and unbind clears both fields
 * once.
 */
package com.ellevo.julyonline.mvp.videoplay.data.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class ReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReplyAdapter.ViewHolder target;

  @UiThread
  public ReplyAdapter$ViewHolder_ViewBinding(ReplyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here, so the fields are never cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.comment = null;
  }
}
