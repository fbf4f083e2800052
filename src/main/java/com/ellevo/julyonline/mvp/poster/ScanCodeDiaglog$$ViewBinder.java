/*
 * ButterKnife binder for ScanCodeDiaglog. bind finds the code image and close button in the
 * inflated layout, stores them in the dialog's fields and sends debounced clicks on the button to
 * close(). unbind clears the fields and the listener.
 */
package com.ellevo.julyonline.mvp.poster;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellevo.julyonline.R;

public class ScanCodeDiaglog$$ViewBinder<T extends ScanCodeDiaglog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ScanCodeDiaglog> implements Unbinder {
    protected T target;

    private View ibCloseView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.iv_code = finder.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
      View view = finder.findRequiredView(source, R.id.ib_close, "field 'ib_close' and method 'close'");
      target.ib_close = finder.castView(view, R.id.ib_close, "field 'ib_close'");
      // The button is kept here because unbind nulls target.ib_close but still has to remove the
      // click listener.
      ibCloseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.close();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Bindings can be cleared only once; a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_code = null;
      target.ib_close = null;

      ibCloseView.setOnClickListener(null);
      ibCloseView = null;

      // Nulling target here is what makes a later unbind fail.
      this.target = null;
    }
  }
}
