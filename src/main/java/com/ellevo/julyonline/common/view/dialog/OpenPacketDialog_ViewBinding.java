/*
 * Wires a packet-opening dialog's views into its fields and routes taps on three of them to the
 * dialog's onViewClicked, which tells them apart by view id. The constructor looks up ten views
 * under one root view, stores them on the target, and attaches debounced click listeners to the
 * tappable three. It keeps its own references to those three so that unbind can detach their
 * listeners after clearing the target's fields. Binding must happen on the UI thread, and unbind
 * may run only once per instance.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class OpenPacketDialog_ViewBinding implements Unbinder {
  private OpenPacketDialog target;

  /**
   * The three View fields hold the views that received click listeners, so unbind can later remove
   * those listeners without looking the views up again.
   */
  private View view2131296764;

  private View view2131296894;

  private View view2131297025;

  @UiThread
  public OpenPacketDialog_ViewBinding(OpenPacketDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenPacketDialog_ViewBinding(final OpenPacketDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.packetTitle = Utils.findRequiredViewAsType(source, R.id.packet_title, "field 'packetTitle'", TextView.class);
    target.tvPacketMoney = Utils.findRequiredViewAsType(source, R.id.tv_packet_money, "field 'tvPacketMoney'", TextView.class);
    target.llPacketMoney = Utils.findRequiredViewAsType(source, R.id.ll_packet_money, "field 'llPacketMoney'", LinearLayout.class);
    target.llComeLate = Utils.findRequiredViewAsType(source, R.id.ll_come_late, "field 'llComeLate'", LinearLayout.class);
    target.packetType = Utils.findRequiredViewAsType(source, R.id.packet_type, "field 'packetType'", ImageView.class);
    target.packetHint = Utils.findRequiredViewAsType(source, R.id.packet_hint, "field 'packetHint'", TextView.class);
    // Each tappable view is found once, cast into its field, kept for unbind, and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.get_more_reword, "field 'getMoreReword' and method 'onViewClicked'");
    target.getMoreReword = Utils.castView(view, R.id.get_more_reword, "field 'getMoreReword'", TextView.class);
    view2131296764 = view;
    // The debounced listener drops a repeat click that arrives before the previous one has
    // finished, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131296894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bg_packet, "field 'llBgPacket' and method 'onViewClicked'");
    target.llBgPacket = Utils.castView(view, R.id.ll_bg_packet, "field 'llBgPacket'", LinearLayout.class);
    view2131297025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHasPacket = Utils.findRequiredViewAsType(source, R.id.ll_has_packet, "field 'llHasPacket'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenPacketDialog target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling fields of a
    // dialog that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packetTitle = null;
    target.tvPacketMoney = null;
    target.llPacketMoney = null;
    target.llComeLate = null;
    target.packetType = null;
    target.packetHint = null;
    target.getMoreReword = null;
    target.ivClose = null;
    target.llBgPacket = null;
    target.llHasPacket = null;

    // Removing the listeners drops the anonymous listeners, which capture the dialog, from views
    // that may outlive this binding.
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296894.setOnClickListener(null);
    view2131296894 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
  }
}
