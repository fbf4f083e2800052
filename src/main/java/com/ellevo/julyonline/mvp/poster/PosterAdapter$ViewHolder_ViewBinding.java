/*
 * Binds the square image and the selection overlay of one poster cell to a
 * PosterAdapter.ViewHolder, and clears both fields on unbind. Both views are required, so a cell
 * layout missing either id fails at bind time. A second unbind throws.
 */
package com.ellevo.julyonline.mvp.poster;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class PosterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PosterAdapter.ViewHolder target;

  @UiThread
  public PosterAdapter$ViewHolder_ViewBinding(PosterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.squareLayout = Utils.findRequiredViewAsType(source, R.id.squareLayout, "field 'squareLayout'", SquareImageView.class);
    target.cover_im = Utils.findRequiredViewAsType(source, R.id.cover_im, "field 'cover_im'", SquareImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.squareLayout = null;
    target.cover_im = null;
  }
}
