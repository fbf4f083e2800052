/*
 * Binds a ShareDialogAdapter.ViewHolder's imageView and textView to R.id.image and R.id.text in
 * the source view, and clears them again on unbind. findRequiredViewAsType throws if an id is
 * missing or has the wrong type.
 */
package com.ellevo.julyonline.common.view.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class ShareDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShareDialogAdapter.ViewHolder target;

  @UiThread
  public ShareDialogAdapter$ViewHolder_ViewBinding(ShareDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialogAdapter.ViewHolder target = this.target;
    // unbind works only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
