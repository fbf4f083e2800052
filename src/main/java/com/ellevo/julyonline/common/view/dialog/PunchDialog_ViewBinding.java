/*
 * Wires a PunchDialog to its layout. The constructor looks up two text views and five clickable
 * views by id and stores each in the dialog's fields. Every click on the five is routed to the
 * dialog's onViewClicked, which tells them apart by view id. Each clickable view is also kept in
 * this object so that unbind can later detach its listener. unbind clears the dialog's fields and
 * those listeners and may run only once; a second call throws.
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

public class PunchDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private PunchDialog target;

  /**
   * Close view, kept only so unbind can remove its click listener; the other view fields below do
   * the same for their views.
   */
  private View view2131296809;

  private View view2131297474;

  private View view2131297473;

  private View view2131297815;

  private View view2131297814;

  @UiThread
  public PunchDialog_ViewBinding(PunchDialog target) {
    // Searches the dialog window's decor view, so the lookups below find nothing unless the
    // dialog's content has already been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchDialog_ViewBinding(final PunchDialog target, View source) {
    this.target = target;

    View view;
    target.studyCommonDays = Utils.findRequiredViewAsType(source, R.id.study_common_days, "field 'studyCommonDays'", TextView.class);
    target.exceedPercentage = Utils.findRequiredViewAsType(source, R.id.exceed_percentage, "field 'exceedPercentage'", TextView.class);
    // findRequiredView throws with this description if the id is missing from the searched views,
    // so a renamed id fails here rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageView.class);
    view2131296809 = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so one gesture does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_friend, "field 'shareWxFriend' and method 'onViewClicked'");
    target.shareWxFriend = Utils.castView(view, R.id.share_wx_friend, "field 'shareWxFriend'", ImageView.class);
    view2131297474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_circle, "field 'shareWxCircle' and method 'onViewClicked'");
    target.shareWxCircle = Utils.castView(view, R.id.share_wx_circle, "field 'shareWxCircle'", ImageView.class);
    view2131297473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_friend, "field 'tvWxFriend' and method 'onViewClicked'");
    target.tvWxFriend = Utils.castView(view, R.id.tv_wx_friend, "field 'tvWxFriend'", TextView.class);
    view2131297815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_circle, "field 'tvWxCircle' and method 'onViewClicked'");
    target.tvWxCircle = Utils.castView(view, R.id.tv_wx_circle, "field 'tvWxCircle'", TextView.class);
    view2131297814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchDialog target = this.target;
    // A null target means unbind already ran; target is cleared just below, before any field, so a
    // second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studyCommonDays = null;
    target.exceedPercentage = null;
    target.ibClose = null;
    target.shareWxFriend = null;
    target.shareWxCircle = null;
    target.tvWxFriend = null;
    target.tvWxCircle = null;

    // Removing the listeners releases the anonymous classes that hold the dialog, so later taps no
    // longer reach a dialog whose fields are now null.
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131297474.setOnClickListener(null);
    view2131297474 = null;
    view2131297473.setOnClickListener(null);
    view2131297473 = null;
    view2131297815.setOnClickListener(null);
    view2131297815 = null;
    view2131297814.setOnClickListener(null);
    view2131297814 = null;
  }
}
