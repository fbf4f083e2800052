/*
 * Binds WithdrawActivity's views by id. The back button and the withdraw text view are each stored
 * in a field and also given a debounced click listener, which calls back and widthdraw
 * respectively. The other six views are plain required lookups. unbind nulls all eight fields,
 * removes both listeners and throws if the binding was already cleared.
 */
package com.ellevo.julyonline.mvp.fenxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View view2131296807;

  private View view2131297810;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is fetched once as a plain View so the
    // listener can be attached, then cast for the field. castView fails if ib_back is not an
    // ImageButton.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'back'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    view2131296807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.tv_totalmoney = Utils.findRequiredViewAsType(source, R.id.tv_totalmoney, "field 'tv_totalmoney'", TextView.class);
    // The withdraw button follows the same pattern, and its clicks reach the activity's amount
    // check.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tv_withdraw' and method 'widthdraw'");
    target.tv_withdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
    view2131297810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widthdraw(p0);
      }
    });
    target.ll_bind = Utils.findRequiredViewAsType(source, R.id.ll_bind, "field 'll_bind'", LinearLayout.class);
    target.avater = Utils.findRequiredViewAsType(source, R.id.avater, "field 'avater'", CircleImageView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_back = null;
    target.et_input = null;
    target.tv_totalmoney = null;
    target.tv_withdraw = null;
    target.ll_bind = null;
    target.avater = null;
    target.tv_nickName = null;
    target.loadingLayout = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listeners, which capture the target.
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
    view2131297810.setOnClickListener(null);
    view2131297810 = null;
  }
}
