/*
 * Binds the four views of the claimed-packet dialog into its fields and sends taps on the reward
 * and close views to its onViewClicked. The two tapped views are also kept here, so that unbind
 * can remove their debounced listeners after clearing the dialog's fields.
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

public class PacketHasedDialog_ViewBinding implements Unbinder {
  private PacketHasedDialog target;

  private View view2131296764;

  private View view2131296894;

  @UiThread
  public PacketHasedDialog_ViewBinding(PacketHasedDialog target) {
    // Searches under the dialog window's decor view, so the dialog's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PacketHasedDialog_ViewBinding(final PacketHasedDialog target, View source) {
    this.target = target;

    View view;
    target.tvPacketTitle = Utils.findRequiredViewAsType(source, R.id.tv_packet_title, "field 'tvPacketTitle'", TextView.class);
    // findRequiredView throws when the id is missing; the message names both the field and the
    // click method bound to it.
    view = Utils.findRequiredView(source, R.id.get_more_reword, "field 'getMoreReword' and method 'onViewClicked'");
    target.getMoreReword = Utils.castView(view, R.id.get_more_reword, "field 'getMoreReword'", TextView.class);
    view2131296764 = view;
    // Both listeners call the same onViewClicked, which switches on the view id; debouncing drops
    // a second tap arriving while the first is still being handled.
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
    target.packetHasContent = Utils.findRequiredViewAsType(source, R.id.packet_has_content, "field 'packetHasContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PacketHasedDialog target = this.target;
    // A second unbind call throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPacketTitle = null;
    target.getMoreReword = null;
    target.ivClose = null;
    target.packetHasContent = null;

    // Detaching the listeners releases their hold on the dialog, since each anonymous listener
    // captures target.
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296894.setOnClickListener(null);
    view2131296894 = null;
  }
}
