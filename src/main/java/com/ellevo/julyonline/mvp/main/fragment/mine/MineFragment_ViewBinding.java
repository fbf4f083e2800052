/*
 * Binds the mine fragment's views and click handlers. The constructor finds each required view in
 * the source layout, casts it into the matching field of the target fragment, and attaches
 * debounced click listeners that call the fragment's handlers. Views that carry a listener are
 * also kept in this object's own fields so unbind can detach them later. The constructor must run
 * before the fragment reads any bound field. unbind may be called only once: it nulls every field
 * it set on the target and removes every listener it attached.
 */
package com.ellevo.julyonline.mvp.main.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.minegrid.MineGridView;
import com.ellevo.julyonline.common.view.minegrid.MineGridView2;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind and checked there, so it also marks whether the bindings are
   * still live.
   */
  private MineFragment target;

  /**
   * This field and the seven below hold only the views that received a click listener; unbind
   * needs them to set each listener back to null.
   */
  private View view2131297147;

  private View view2131297196;

  private View view2131297194;

  private View view2131297197;

  private View view2131297838;

  private View view2131297839;

  private View view2131297840;

  private View view2131297003;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each view that gets a listener, then copied into its dedicated field before the
    // next lookup overwrites it.
    View view;
    // The description string names both the field and the handler, and appears in the error
    // message if the view is not found.
    view = Utils.findRequiredView(source, R.id.ll_unlogin, "field 'llUnlogin' and method 'onViewClicked'");
    target.llUnlogin = Utils.castView(view, R.id.ll_unlogin, "field 'llUnlogin'", LinearLayout.class);
    view2131297147 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Several views share onViewClicked, so the clicked view is passed along to let the
        // handler tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_message, "field 'mineMessage' and method 'onViewClicked'");
    target.mineMessage = Utils.castView(view, R.id.mine_message, "field 'mineMessage'", ImageView.class);
    view2131297196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_cart, "field 'mineCart' and method 'onViewClicked'");
    target.mineCart = Utils.castView(view, R.id.mine_cart, "field 'mineCart'", TextView.class);
    view2131297194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_orders, "field 'mineOrders' and method 'onViewClicked'");
    target.mineOrders = Utils.castView(view, R.id.mine_orders, "field 'mineOrders'", TextView.class);
    view2131297197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept here, because
    // there is no listener to remove later.
    target.buyRecord = Utils.findRequiredViewAsType(source, R.id.buy_record, "field 'buyRecord'", MineGridView2.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", MineGridView.class);
    target.mineInvite = Utils.findRequiredViewAsType(source, R.id.mine_invite, "field 'mineInvite'", MineGridView.class);
    target.mineSuggest = Utils.findRequiredViewAsType(source, R.id.mine_suggest, "field 'mineSuggest'", MineGridView.class);
    target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", MineGridView.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", MineGridView.class);
    // Unlike the views above, the header, name and uid each call their own handler, and that
    // handler takes no view argument.
    view = Utils.findRequiredView(source, R.id.user_header, "field 'userHeader' and method 'updateUserHeader'");
    target.userHeader = Utils.castView(view, R.id.user_header, "field 'userHeader'", CircleImageView.class);
    view2131297838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateUserHeader();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name, "field 'userName' and method 'updateUserName'");
    target.userName = Utils.castView(view, R.id.user_name, "field 'userName'", TextView.class);
    view2131297839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateUserName();
      }
    });
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_uid, "field 'userUid' and method 'updateUserMsg'");
    target.userUid = Utils.castView(view, R.id.user_uid, "field 'userUid'", TextView.class);
    view2131297840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateUserMsg();
      }
    });
    // Both the login and the logged-out containers are bound, so the fragment can show either one.
    target.llLoginView = Utils.findRequiredViewAsType(source, R.id.ll_login_view, "field 'llLoginView'", LinearLayout.class);
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'onViewClicked'");
    target.llAccount = Utils.castView(view, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    view2131297003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUnreadCart = Utils.findRequiredViewAsType(source, R.id.tv_unread_cart, "field 'tvUnreadCart'", TextView.class);
    target.tvUnreadOrder = Utils.findRequiredViewAsType(source, R.id.tv_unread_order, "field 'tvUnreadOrder'", TextView.class);
    target.llDefaultMoney = Utils.findRequiredViewAsType(source, R.id.ll_default_money, "field 'llDefaultMoney'", LinearLayout.class);
    target.tvUnreadMsg = Utils.findRequiredViewAsType(source, R.id.tv_unread_msg, "field 'tvUnreadMsg'", TextView.class);
    // Bound to a Toolbar despite its image-style name; the cast fails if the layout element with
    // this id is of another type.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the bound views be freed while the fragment instance is
    // still in use.
    target.llUnlogin = null;
    target.mineMessage = null;
    target.mineCart = null;
    target.mineOrders = null;
    target.buyRecord = null;
    target.coupon = null;
    target.mineInvite = null;
    target.mineSuggest = null;
    target.about = null;
    target.setting = null;
    target.userHeader = null;
    target.userName = null;
    target.ivVip = null;
    target.userUid = null;
    target.llLoginView = null;
    target.tvAccountMoney = null;
    target.llAccount = null;
    target.tvUnreadCart = null;
    target.tvUnreadOrder = null;
    target.llDefaultMoney = null;
    target.tvUnreadMsg = null;
    target.ivTop = null;

    // Each anonymous listener holds the fragment, so removing it keeps the views from calling into
    // a fragment that has been unbound.
    view2131297147.setOnClickListener(null);
    view2131297147 = null;
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
    view2131297197.setOnClickListener(null);
    view2131297197 = null;
    view2131297838.setOnClickListener(null);
    view2131297838 = null;
    view2131297839.setOnClickListener(null);
    view2131297839 = null;
    view2131297840.setOnClickListener(null);
    view2131297840 = null;
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
  }
}
