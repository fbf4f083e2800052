/*
 * Binds ContentDetailDialog's title, close label, sized container and WebView holder by id, and
 * routes clicks on the close label to onViewClicked. unbind reverses both steps.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class ContentDetailDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; null after unbind.
   */
  private ContentDetailDialog target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View quesCancelView;

  @UiThread
  public ContentDetailDialog_ViewBinding(ContentDetailDialog target) {
    // Looks views up in the dialog window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentDetailDialog_ViewBinding(final ContentDetailDialog target, View source) {
    this.target = target;

    View view;
    target.contentDetailTitle = Utils.findRequiredViewAsType(source, R.id.content_detail_title, "field 'contentDetailTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ques_cancel, "field 'quesCancel' and method 'onViewClicked'");
    target.quesCancel = Utils.castView(view, R.id.ques_cancel, "field 'quesCancel'", TextView.class);
    quesCancelView = view;
    // Debounced so repeated taps on close call dismiss only once per frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.clAnswerDetail = Utils.findRequiredViewAsType(source, R.id.cl_answer_detail, "field 'clAnswerDetail'", ConstraintLayout.class);
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentDetailDialog target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentDetailTitle = null;
    target.quesCancel = null;
    target.clAnswerDetail = null;
    target.llWeb = null;

    // Detaching the listener drops the anonymous class's reference to the dialog.
    quesCancelView.setOnClickListener(null);
    quesCancelView = null;
  }
}
