/*
 * Butter Knife view binding for ForgetLocalActivity. The constructor finds each view by id under
 * the given root, casts it to the field's type and stores it in the activity. For the seven
 * clickable views it also attaches a listener that forwards the click to onViewClicked. Those
 * views are kept here so unbind can detach their listeners and null every field it set. The
 * activity's view fields stay null until this constructor has run, and unbind may run only once.
 */
package com.ellevo.julyonline.mvp.account.forget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.view.CutEditText;

public class ForgetLocalActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ForgetLocalActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to it.
   */
  private View loginNextClickView;

  private View tvCountryCodeClickView;

  private View ivDelClickView;

  private View sendEmailCodeClickView;

  private View ivDelEmailClickView;

  private View tvFindPhoneClickView;

  private View tvFindEmailClickView;

  @UiThread
  public ForgetLocalActivity_ViewBinding(ForgetLocalActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetLocalActivity_ViewBinding(final ForgetLocalActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming the field if the id is missing; the description
    // string is used only in that message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", BaseToolBar.class);
    target.etForgetAccount = Utils.findRequiredViewAsType(source, R.id.et_forget_account, "field 'etForgetAccount'", CutEditText.class);
    view = Utils.findRequiredView(source, R.id.login_next, "field 'loginNext' and method 'onViewClicked'");
    // castView checks the found view against the field type and reports a mismatch using the given
    // description.
    target.loginNext = Utils.castView(view, R.id.login_next, "field 'loginNext'", TextView.class);
    loginNextClickView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // produces one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewLeft and viewRight are plain View fields, so they need no cast.
    target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onViewClicked'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    tvCountryCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in a single call.
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.etForgetEmail = Utils.findRequiredViewAsType(source, R.id.et_forget_email, "field 'etForgetEmail'", EditText.class);
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    target.etEmailCode = Utils.findRequiredViewAsType(source, R.id.et_email_code, "field 'etEmailCode'", EditText.class);
    target.rlEmailCode = Utils.findRequiredViewAsType(source, R.id.rl_email_code, "field 'rlEmailCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.send_email_code, "field 'sendEmailCode' and method 'onViewClicked'");
    target.sendEmailCode = Utils.castView(view, R.id.send_email_code, "field 'sendEmailCode'", TextView.class);
    sendEmailCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_email, "field 'ivDelEmail' and method 'onViewClicked'");
    target.ivDelEmail = Utils.castView(view, R.id.iv_del_email, "field 'ivDelEmail'", ImageView.class);
    ivDelEmailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_phone, "field 'tvFindPhone' and method 'onViewClicked'");
    target.tvFindPhone = Utils.castView(view, R.id.tv_find_phone, "field 'tvFindPhone'", TextView.class);
    tvFindPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_email, "field 'tvFindEmail' and method 'onViewClicked'");
    target.tvFindEmail = Utils.castView(view, R.id.tv_find_email, "field 'tvFindEmail'", TextView.class);
    tvFindEmailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetLocalActivity target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its views; the activity's null checks on
    // sendEmailCode and loginNext depend on this.
    target.toolBar = null;
    target.etForgetAccount = null;
    target.loginNext = null;
    target.viewLeft = null;
    target.viewRight = null;
    target.tvCountryCode = null;
    target.ivDel = null;
    target.rlPhone = null;
    target.etForgetEmail = null;
    target.rlEmail = null;
    target.etEmailCode = null;
    target.rlEmailCode = null;
    target.sendEmailCode = null;
    target.ivDelEmail = null;
    target.tvFindPhone = null;
    target.tvFindEmail = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    loginNextClickView.setOnClickListener(null);
    loginNextClickView = null;
    tvCountryCodeClickView.setOnClickListener(null);
    tvCountryCodeClickView = null;
    ivDelClickView.setOnClickListener(null);
    ivDelClickView = null;
    sendEmailCodeClickView.setOnClickListener(null);
    sendEmailCodeClickView = null;
    ivDelEmailClickView.setOnClickListener(null);
    ivDelEmailClickView = null;
    tvFindPhoneClickView.setOnClickListener(null);
    tvFindPhoneClickView = null;
    tvFindEmailClickView.setOnClickListener(null);
    tvFindEmailClickView = null;
  }
}
