/*
 * Connects a list item holder to six views of its layout and later disconnects them. The
 * constructor looks up each view by id inside source and stores it in the matching field of
 * target. unbind nulls those fields so the holder no longer refers to the views. Construct it once
 * per holder and unbind it at most once, since a second unbind throws.
 */
package com.ellevo.julyonline.mvp.main.fragment.study.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LivingViewHolder_ViewBinding implements Unbinder {
  private LivingViewHolder target;

  @UiThread
  public LivingViewHolder_ViewBinding(LivingViewHolder target, View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", RoundedImageView.class);
    target.lessonName = Utils.findRequiredViewAsType(source, R.id.lesson_name, "field 'lessonName'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.teacher_name = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacher_name'", TextView.class);
    target.iv_flag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'iv_flag'", ImageView.class);
    target.llLiving = Utils.findRequiredViewAsType(source, R.id.ll_living, "field 'llLiving'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivingViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.lessonName = null;
    target.duration = null;
    target.teacher_name = null;
    target.iv_flag = null;
    target.llLiving = null;
  }
}
