/*
 * Finds PdfActivity's PDFView and name label under a root and stores them in its fields, then
 * routes the back view's clicks to onClick; unbind undoes both, and only once.
 */
package com.ellevo.julyonline.mvp.videoplay.data.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Binds PdfActivity's viewer and title, and its back button to onClick.
 */
public class PdfActivity_ViewBinding implements Unbinder {
  private PdfActivity target;

  /**
   * The back view has no field in the activity; it is kept here only so that unbind can remove its
   * listener.
   */
  private View viewBack;

  @UiThread
  public PdfActivity_ViewBinding(PdfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfActivity_ViewBinding(final PdfActivity target, View source) {
    this.target = target;

    View view;
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // Looked up for its click alone; a missing back view still throws at bind time.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick gets the clicked view and so must switch on its id.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.tv_name = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
