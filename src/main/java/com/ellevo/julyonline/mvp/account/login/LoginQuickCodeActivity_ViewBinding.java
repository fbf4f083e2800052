/*
 * Connects the views of a LoginQuickCodeActivity to its fields and its resend-code click handler,
 * and undoes that link in unbind. The constructor looks up each view, stores it on the activity
 * and keeps the clickable one so its listener can be removed later.
 */
package com.ellevo.julyonline.mvp.account.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.view.IdentifyingCodeView;

public class LoginQuickCodeActivity_ViewBinding implements Unbinder {
  private LoginQuickCodeActivity target;

  /**
   * Holds the resend-code view so unbind can detach its click listener after the activity's fields
   * are cleared.
   */
  private View view2131296312;

  @UiThread
  public LoginQuickCodeActivity_ViewBinding(LoginQuickCodeActivity target) {
    // Uses the window's decor view as the lookup root, so views anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginQuickCodeActivity_ViewBinding(final LoginQuickCodeActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", BaseToolBar.class);
    target.hasSentPhone = Utils.findRequiredViewAsType(source, R.id.has_sent_phone, "field 'hasSentPhone'", TextView.class);
    target.identifyingCodeView = Utils.findRequiredViewAsType(source, R.id.identifying_code_view, "field 'identifyingCodeView'", IdentifyingCodeView.class);
    // findRequiredView throws if the id is absent, and the quoted description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.again_sent_code, "field 'againSentCode' and method 'onViewClicked'");
    target.againSentCode = Utils.castView(view, R.id.again_sent_code, "field 'againSentCode'", TextView.class);
    view2131296312 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on resend triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginQuickCodeActivity target = this.target;
    // Clearing target first means a second unbind call finds it null and throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.hasSentPhone = null;
    target.identifyingCodeView = null;
    target.againSentCode = null;

    view2131296312.setOnClickListener(null);
    view2131296312 = null;
  }
}
