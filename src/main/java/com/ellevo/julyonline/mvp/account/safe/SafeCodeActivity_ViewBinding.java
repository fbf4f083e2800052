/*
 * Butter Knife binding for SafeCodeActivity. The constructor looks up each annotated view by id in
 * the given root, which defaults to the window's decor view, and assigns it to the activity's
 * fields. A missing view or one of the wrong type makes the lookup fail. It also wires the resend
 * view's click to onViewClicked, and unbind later clears all of these links.
 */
package com.ellevo.julyonline.mvp.account.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.view.IdentifyingCodeView;

public class SafeCodeActivity_ViewBinding implements Unbinder {
  private SafeCodeActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View view2131296312;

  @UiThread
  public SafeCodeActivity_ViewBinding(SafeCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeCodeActivity_ViewBinding(final SafeCodeActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", BaseToolBar.class);
    target.hasSentPhone = Utils.findRequiredViewAsType(source, R.id.has_sent_phone, "field 'hasSentPhone'", TextView.class);
    target.identifyingCodeView = Utils.findRequiredViewAsType(source, R.id.identifying_code_view, "field 'identifyingCodeView'", IdentifyingCodeView.class);
    view = Utils.findRequiredView(source, R.id.again_sent_code, "field 'againSentCode' and method 'onViewClicked'");
    target.againSentCode = Utils.castView(view, R.id.again_sent_code, "field 'againSentCode'", TextView.class);
    view2131296312 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so one tap starts only one resend
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_overtime, "field 'tvOverTime'", TextView.class);
    target.ivGetReword = Utils.findRequiredViewAsType(source, R.id.iv_get_reword, "field 'ivGetReword'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeCodeActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.hasSentPhone = null;
    target.identifyingCodeView = null;
    target.againSentCode = null;
    target.tvOverTime = null;
    target.ivGetReword = null;

    // Removing the listener stops later clicks from calling into the released activity.
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
  }
}
