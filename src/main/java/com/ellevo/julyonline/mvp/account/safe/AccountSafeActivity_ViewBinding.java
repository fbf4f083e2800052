/*
 * Connects an AccountSafeActivity to the views in its layout. The constructor looks up each
 * required view by id and stores it in the activity's fields. The six change and bind rows also
 * get a debounced click listener that forwards to the activity's onViewClicked. Those six views
 * are kept in this object's own fields so that unbind can detach their listeners later. unbind
 * must run once after construction; it clears the activity's view fields and the listeners, and a
 * second call throws IllegalStateException.
 */
package com.ellevo.julyonline.mvp.account.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseToolBar;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and nulled by unbind; a null here is how a repeated
   * unbind is detected.
   */
  private AccountSafeActivity target;

  /**
   * Holds the change-email view so unbind can remove its click listener; each view field below
   * does the same for one clickable row, assigned right after that row's listener is created.
   */
  private View view2131296464;

  private View view2131296467;

  private View view2131296463;

  private View view2131296462;

  private View view2131296466;

  private View view2131296461;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set or
   * the required lookups throw.
   */
  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted string only names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.bindPhoneNumber = Utils.findRequiredViewAsType(source, R.id.bind_phone_number, "field 'bindPhoneNumber'", TextView.class);
    // A clickable row is fetched as a plain View, cast for its field, remembered for unbind, then
    // given a listener; all six rows call the same onViewClicked, so the passed view is the only
    // thing that tells them apart.
    view = Utils.findRequiredView(source, R.id.change_phone, "field 'changePhone' and method 'onViewClicked'");
    target.changePhone = Utils.castView(view, R.id.change_phone, "field 'changePhone'", TextView.class);
    view2131296467 = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bindEmail = Utils.findRequiredViewAsType(source, R.id.bind_email, "field 'bindEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_email, "field 'changeEmail' and method 'onViewClicked'");
    target.changeEmail = Utils.castView(view, R.id.change_email, "field 'changeEmail'", TextView.class);
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password, "field 'changePassword' and method 'onViewClicked'");
    target.changePassword = Utils.castView(view, R.id.change_password, "field 'changePassword'", TextView.class);
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_bind_wx, "field 'changeBindWx' and method 'onViewClicked'");
    target.changeBindWx = Utils.castView(view, R.id.change_bind_wx, "field 'changeBindWx'", TextView.class);
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_bind_sina, "field 'changeBindSina' and method 'onViewClicked'");
    target.changeBindSina = Utils.castView(view, R.id.change_bind_sina, "field 'changeBindSina'", TextView.class);
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_bind_qq, "field 'changeBindQq' and method 'onViewClicked'");
    target.changeBindQq = Utils.castView(view, R.id.change_bind_qq, "field 'changeBindQq'", TextView.class);
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three nickname labels are display-only, so they get no listener and no view field for
    // unbind.
    target.wechatNickName = Utils.findRequiredViewAsType(source, R.id.wechat_nickname, "field 'wechatNickName'", TextView.class);
    target.sinaNickName = Utils.findRequiredViewAsType(source, R.id.sina_nickname, "field 'sinaNickName'", TextView.class);
    target.qqNickName = Utils.findRequiredViewAsType(source, R.id.qq_nickname, "field 'qqNickName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSafeActivity target = this.target;
    // target is read into a local and the field is nulled first, so the activity's fields can
    // still be cleared through the local while any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.bindPhoneNumber = null;
    target.changePhone = null;
    target.bindEmail = null;
    target.changeEmail = null;
    target.changePassword = null;
    target.changeBindWx = null;
    target.changeBindSina = null;
    target.changeBindQq = null;
    target.wechatNickName = null;
    target.sinaNickName = null;
    target.qqNickName = null;

    // Removing each listener drops the anonymous class that holds the activity, which the view
    // hierarchy would otherwise keep reachable.
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
  }
}
