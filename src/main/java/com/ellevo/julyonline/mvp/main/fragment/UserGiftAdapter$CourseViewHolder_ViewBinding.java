/*
 * Binds the course row holder's cover image and three text views from its row view, and clears
 * them again on unbind. tv_title, tv_desc and tv_flag use the same ids as the coupon row.
 * courseCover must be an ImageView, or its lookup throws.
 */
package com.ellevo.julyonline.mvp.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class UserGiftAdapter$CourseViewHolder_ViewBinding implements Unbinder {
  private UserGiftAdapter.CourseViewHolder target;

  @UiThread
  public UserGiftAdapter$CourseViewHolder_ViewBinding(UserGiftAdapter.CourseViewHolder target,
      View source) {
    this.target = target;

    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.courseCover = Utils.findRequiredViewAsType(source, R.id.courseCover, "field 'courseCover'", ImageView.class);
    target.tv_flag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tv_flag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGiftAdapter.CourseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.tv_desc = null;
    target.tv_title = null;
    target.courseCover = null;
    target.tv_flag = null;
  }
}
