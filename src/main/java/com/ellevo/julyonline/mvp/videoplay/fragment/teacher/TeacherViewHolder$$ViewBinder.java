/*
 * Wires a teacher row holder's views. bind returns an unbinder that looks up the header image, the
 * name text and the description text in the source and stores them in the holder's fields. unbind
 * later sets those fields to null. setData relies on these fields having been filled first.
 */
package com.ellevo.julyonline.mvp.videoplay.fragment.teacher;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellevo.julyonline.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TeacherViewHolder$$ViewBinder<T extends com.ellevo.julyonline.mvp.videoplay.fragment.teacher.TeacherViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.ellevo.julyonline.mvp.videoplay.fragment.teacher.TeacherViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.imageViewHeader = finder.findRequiredViewAsType(source, R.id.header, "field 'imageViewHeader'", RoundedImageView.class);
      target.textViewName = finder.findRequiredViewAsType(source, R.id.name, "field 'textViewName'", TextView.class);
      target.textViewDescription = finder.findRequiredViewAsType(source, R.id.description, "field 'textViewDescription'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind nulls target, so unbinding twice throws here. Clearing the fields below
      // drops the holder's references to the row views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewHeader = null;
      target.textViewName = null;
      target.textViewDescription = null;

      this.target = null;
    }
  }
}
