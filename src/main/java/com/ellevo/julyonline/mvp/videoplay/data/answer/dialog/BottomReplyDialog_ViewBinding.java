/*
 * Binds BottomReplyDialog's six view fields and routes clicks on the follow icon and the send
 * button to its onViewClicked. unbind nulls those fields and detaches both listeners.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class BottomReplyDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; null after unbind.
   */
  private BottomReplyDialog target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View followStatusView;

  private View sendReplyView;

  @UiThread
  public BottomReplyDialog_ViewBinding(BottomReplyDialog target) {
    // With no explicit source view, lookups search the dialog window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomReplyDialog_ViewBinding(final BottomReplyDialog target, View source) {
    this.target = target;

    View view;
    target.replyContent = Utils.findRequiredViewAsType(source, R.id.reply_content, "field 'replyContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.follow_status, "field 'followStatus' and method 'onViewClicked'");
    target.followStatus = Utils.castView(view, R.id.follow_status, "field 'followStatus'", ImageView.class);
    followStatusView = view;
    // Debounced listener: rapid repeated taps trigger onViewClicked only once per frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.uploadImgs = Utils.findRequiredViewAsType(source, R.id.upload_imgs, "field 'uploadImgs'", GridView.class);
    view = Utils.findRequiredView(source, R.id.send_reply, "field 'sendReply' and method 'onViewClicked'");
    target.sendReply = Utils.castView(view, R.id.send_reply, "field 'sendReply'", TextView.class);
    sendReplyView = view;
    // The same debounced dispatch, so a double tap on send does not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomReplyDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replyContent = null;
    target.followStatus = null;
    target.tvFollow = null;
    target.uploadImgs = null;
    target.sendReply = null;
    target.llReply = null;

    // Listeners are removed so the views no longer hold the dialog through the anonymous classes.
    followStatusView.setOnClickListener(null);
    followStatusView = null;
    sendReplyView.setOnClickListener(null);
    sendReplyView = null;
  }
}
