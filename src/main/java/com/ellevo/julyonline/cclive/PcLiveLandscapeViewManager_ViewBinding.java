/*
 * Attaches views from a layout root to fields of a PcLiveLandscapeViewManager and sends clicks on
 * six of those views to its onClick method. The constructor looks up each view by resource id and
 * casts it to the field's type. For each clickable view it also keeps the view in a private field
 * and attaches a debouncing click listener. unbind reverses all of this: it clears the target's
 * fields, removes the listeners and drops the stored views. It can run only once per binding.
 */
package com.ellevo.julyonline.cclive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class PcLiveLandscapeViewManager_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: unbind sets it to null, and a second unbind call then
   * throws.
   */
  private PcLiveLandscapeViewManager target;

  /**
   * These six view fields exist only so unbind can remove the click listeners later; views without
   * a click handler are not stored here.
   */
  private View liveAnnounceView;

  private View liveBackView;

  private View emojiView;

  private View maskLayerView;

  private View sendView;

  private View shareView;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type throws partway through.
   * Fields assigned before the failing lookup stay set on the target.
   */
  @UiThread
  public PcLiveLandscapeViewManager_ViewBinding(final PcLiveLandscapeViewManager target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, and is used only in the
    // error message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_phone_live_announce, "field 'mLiveAnnounce' and method 'onClick'");
    target.mLiveAnnounce = Utils.castView(view, R.id.tv_phone_live_announce, "field 'mLiveAnnounce'", TextView.class);
    liveAnnounceView = view;
    // A debouncing listener suppresses a repeat click that arrives too soon after one it has just
    // handled, so fast double taps reach the target only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six listeners call the same onClick and pass the clicked view, so onClick has to
        // tell the buttons apart by the view's id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_land_portrait_live_back, "field 'iv_land_portrait_live_back' and method 'onClick'");
    target.iv_land_portrait_live_back = Utils.castView(view, R.id.iv_land_portrait_live_back, "field 'iv_land_portrait_live_back'", ImageView.class);
    liveBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_push_chat_emoji, "field 'mEmoji' and method 'onClick'");
    target.mEmoji = Utils.castView(view, R.id.id_push_chat_emoji, "field 'mEmoji'", ImageView.class);
    emojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views with no click handler use a single combined lookup-and-cast call and are not kept by
    // the binding.
    target.mInput = Utils.findRequiredViewAsType(source, R.id.id_push_chat_input, "field 'mInput'", EditText.class);
    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.id_push_chat_layout, "field 'mChatLayout'", LinearLayout.class);
    target.mEmojiGrid = Utils.findRequiredViewAsType(source, R.id.id_push_emoji_grid, "field 'mEmojiGrid'", GridView.class);
    view = Utils.findRequiredView(source, R.id.id_land_live_push_mask_layer, "field 'mMaskLayer' and method 'onClick'");
    target.mMaskLayer = Utils.castView(view, R.id.id_land_live_push_mask_layer, "field 'mMaskLayer'", FrameLayout.class);
    maskLayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_top_layout, "field 'mTopLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_push_chat_send, "field 'idPushChatSend' and method 'onClick'");
    target.idPushChatSend = Utils.castView(view, R.id.id_push_chat_send, "field 'idPushChatSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.idPushBottom = Utils.findRequiredViewAsType(source, R.id.id_push_bottom, "field 'idPushBottom'", LinearLayout.class);
    target.iv_phone_live_barrage = Utils.findRequiredViewAsType(source, R.id.iv_phone_live_barrage, "field 'iv_phone_live_barrage'", Switch.class);
    view = Utils.findRequiredView(source, R.id.iv_land_portrait_share, "field 'iv_land_portrait_share' and method 'onClick'");
    target.iv_land_portrait_share = Utils.castView(view, R.id.iv_land_portrait_share, "field 'iv_land_portrait_share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so the target's fields and the
   * listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PcLiveLandscapeViewManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so only the first unbind call gets past the guard
    // above.
    this.target = null;

    target.mLiveAnnounce = null;
    target.iv_land_portrait_live_back = null;
    target.mEmoji = null;
    target.mInput = null;
    target.mChatLayout = null;
    target.mEmojiGrid = null;
    target.mMaskLayer = null;
    target.mTopLayout = null;
    target.idPushChatSend = null;
    target.idPushBottom = null;
    target.iv_phone_live_barrage = null;
    target.iv_land_portrait_share = null;

    // The anonymous listeners capture the target, so removing them lets the target be
    // garbage-collected while the views are still alive.
    liveAnnounceView.setOnClickListener(null);
    liveAnnounceView = null;
    liveBackView.setOnClickListener(null);
    liveBackView = null;
    emojiView.setOnClickListener(null);
    emojiView = null;
    maskLayerView.setOnClickListener(null);
    maskLayerView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
