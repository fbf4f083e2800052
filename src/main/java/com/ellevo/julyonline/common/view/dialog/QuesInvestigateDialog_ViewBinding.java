/*
 * Connects a QuesInvestigateDialog to its views. The cancel and sure views are looked up, stored
 * in the dialog's fields and given listeners that forward taps to onViewClicked. The wheel and the
 * answer container are only assigned to fields. unbind reverses this once, nulling the fields and
 * removing both listeners, and throws on a second call.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.ellevo.julyonline.R;

public class QuesInvestigateDialog_ViewBinding implements Unbinder {
  private QuesInvestigateDialog target;

  private View view2131297317;

  private View view2131297318;

  @UiThread
  public QuesInvestigateDialog_ViewBinding(QuesInvestigateDialog target) {
    // Searches the dialog window's decor view, so every id below must exist in the content already
    // set on the dialog.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuesInvestigateDialog_ViewBinding(final QuesInvestigateDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ques_select_cancel, "field 'quesSelectCancel' and method 'onViewClicked'");
    target.quesSelectCancel = Utils.castView(view, R.id.ques_select_cancel, "field 'quesSelectCancel'", TextView.class);
    view2131297317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ques_select_sure, "field 'quesSelectSure' and method 'onViewClicked'");
    target.quesSelectSure = Utils.castView(view, R.id.ques_select_sure, "field 'quesSelectSure'", TextView.class);
    view2131297318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The dialog's setQuesInvestigateData configures this wheel field, so it works only after this
    // assignment.
    target.options = Utils.findRequiredViewAsType(source, R.id.options, "field 'options'", WheelView.class);
    target.llAnswerContent = Utils.findRequiredViewAsType(source, R.id.ll_answer_content, "field 'llAnswerContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuesInvestigateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quesSelectCancel = null;
    target.quesSelectSure = null;
    target.options = null;
    target.llAnswerContent = null;

    // Detaching the listeners stops later taps from reaching the dialog whose fields were just
    // cleared.
    view2131297317.setOnClickListener(null);
    view2131297317 = null;
    view2131297318.setOnClickListener(null);
    view2131297318 = null;
  }
}
