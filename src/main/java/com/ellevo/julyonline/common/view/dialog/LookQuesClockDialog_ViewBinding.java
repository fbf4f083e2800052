/*
 * Wires a LookQuesClockDialog to its layout. The constructor looks up nine views by id and stores
 * them in the dialog's fields. It also routes clicks on the clock text and on the close icon to
 * the dialog's onViewClicked. unbind reverses this by nulling the fields and detaching both
 * listeners. Construct the binding after the dialog's content is in place, and call unbind at most
 * once.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.progress.BubbleProgressView;

public class LookQuesClockDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means the bindings are already
   * cleared.
   */
  private LookQuesClockDialog target;

  /**
   * This field and dialogCloseView are kept only so unbind can remove the click listeners
   * installed on them.
   */
  private View tvClockView;
  private View dialogCloseView;

  @UiThread
  public LookQuesClockDialog_ViewBinding(LookQuesClockDialog target) {
    // Uses the window's decor view as the lookup root. The dialog's content view must already be
    // set, or the lookups below fail because the ids are missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookQuesClockDialog_ViewBinding(final LookQuesClockDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or if the view has another type.
    // The message names the field.
    target.clockTitle = Utils.findRequiredViewAsType(source, R.id.clock_title, "field 'clockTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.wrongNum = Utils.findRequiredViewAsType(source, R.id.wrong_num, "field 'wrongNum'", TextView.class);
    target.quesNum = Utils.findRequiredViewAsType(source, R.id.ques_num, "field 'quesNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_clock, "field 'tvClock' and method 'onViewClicked'");
    target.tvClock = Utils.castView(view, R.id.tv_clock, "field 'tvClock'", TextView.class);
    tvClockView = view;
    // Both clickable views call the same onViewClicked, which has to tell them apart by view id.
    // The debouncing listener drops taps that come in right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialogClose' and method 'onViewClicked'");
    target.dialogClose = Utils.castView(view, R.id.dialog_close, "field 'dialogClose'", ImageView.class);
    dialogCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bubbleProgressView = Utils.findRequiredViewAsType(source, R.id.bubble_progress, "field 'bubbleProgressView'", BubbleProgressView.class);
    target.quesDownNum = Utils.findRequiredViewAsType(source, R.id.ques_down_num, "field 'quesDownNum'", TextView.class);
    target.quesHint = Utils.findRequiredViewAsType(source, R.id.ques_hint, "field 'quesHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookQuesClockDialog target = this.target;
    // Clearing the target first makes a second unbind throw here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clockTitle = null;
    target.tvTime = null;
    target.wrongNum = null;
    target.quesNum = null;
    target.tvClock = null;
    target.dialogClose = null;
    target.bubbleProgressView = null;
    target.quesDownNum = null;
    target.quesHint = null;

    // Removing the listeners stops them, since they hold the dialog, from calling onViewClicked
    // after unbinding.
    tvClockView.setOnClickListener(null);
    tvClockView = null;
    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
  }
}
