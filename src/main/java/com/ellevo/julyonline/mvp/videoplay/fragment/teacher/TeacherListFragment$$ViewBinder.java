/*
 * Wires the teacher list fragment's views. bind returns an unbinder whose constructor looks up the
 * description text view and the recycler view in the source and stores them in the fragment's
 * fields. Its unbind clears those fields again. Binding must happen before the fragment touches
 * either field, and each unbinder can be unbound once.
 */
package com.ellevo.julyonline.mvp.videoplay.fragment.teacher;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellevo.julyonline.R;

public class TeacherListFragment$$ViewBinder<T extends com.ellevo.julyonline.mvp.videoplay.fragment.teacher.TeacherListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.ellevo.julyonline.mvp.videoplay.fragment.teacher.TeacherListFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.textViewTop = finder.findRequiredViewAsType(source, R.id.description, "field 'textViewTop'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind sets target to null, so a second call on the same unbinder lands here and
      // throws instead of clearing anything.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textViewTop = null;
      target.recyclerView = null;

      this.target = null;
    }
  }
}
