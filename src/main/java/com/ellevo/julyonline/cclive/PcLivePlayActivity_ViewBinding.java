/*
 * Binds the live-play activity's fields to views found under a root view and wires four of those
 * views' taps to activity methods; unbind later undoes both. The constructor looks up each view by
 * id and casts it to the field's declared type. For clickable views it also keeps the view in a
 * private field here, because unbind clears the activity's own fields before detaching listeners
 * and needs these references to reach them. The constructor must therefore run before unbind, and
 * unbind may run only once per binding.
 */
package com.ellevo.julyonline.cclive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.widget.ScrollViewPager;
import com.ellevo.julyonline.mvp.coursedetail.V31.view.RunnableTextView;

import org.webrtc.SurfaceViewRenderer;

public class PcLivePlayActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and nulled by unbind; unbind treats null as proof
   * it already ran.
   */
  private PcLivePlayActivity target;

  /**
   * Held only for unbind: the top layout whose listener calls onPlayOnClick, still reachable here
   * after the activity's field for it is nulled.
   */
  private View view2131297390;

  /**
   * Title view whose listener calls backFinish, held so unbind can detach it.
   */
  private View view2131297800;

  /**
   * Back image whose listener calls back, held so unbind can detach it.
   */
  private View view2131296920;

  /**
   * Share image whose listener calls share1, held so unbind can detach it.
   */
  private View view2131296922;

  @UiThread
  public PcLivePlayActivity_ViewBinding(PcLivePlayActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole window; the
    // activity's content must already be in place or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PcLivePlayActivity_ViewBinding(final PcLivePlayActivity target, View source) {
    this.target = target;

    // Reused for each view that also gets a click handler, holding it untyped between the lookup
    // and the cast into the activity field.
    View view;
    // Each findRequiredViewAsType call throws IllegalStateException, naming the quoted field, when
    // the id is absent or the view is not of the given class, so a layout missing any id fails
    // here rather than on later use.
    target.pc_live_main = Utils.findRequiredViewAsType(source, R.id.pc_live_main, "field 'pc_live_main'", LinearLayout.class);
    target.mPlayerContainer = Utils.findRequiredViewAsType(source, R.id.textureview_pc_live_play, "field 'mPlayerContainer'", TextureView.class);
    target.blPcBarrage = Utils.findRequiredViewAsType(source, R.id.bl_pc_barrage, "field 'blPcBarrage'", BarrageLayout.class);
    // Found untyped first because the same view feeds both the field and the listener; castView
    // then checks its type separately.
    view = Utils.findRequiredView(source, R.id.rl_pc_live_top_layout, "field 'rlLiveTopLayout' and method 'onPlayOnClick'");
    target.rlLiveTopLayout = Utils.castView(view, R.id.rl_pc_live_top_layout, "field 'rlLiveTopLayout'", RelativeLayout.class);
    view2131297390 = view;
    // The anonymous listener captures target, so this view keeps the activity reachable until
    // unbind removes it; the debouncing base class suppresses a rapid second tap from firing the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayOnClick(p0);
      }
    });
    target.rlLandscapeLayout = Utils.findRequiredViewAsType(source, R.id.rl_pc_landscape_layout, "field 'rlLandscapeLayout'", RelativeLayout.class);
    target.rlPortraitLayout = Utils.findRequiredViewAsType(source, R.id.rl_pc_portrait_layout, "field 'rlPortraitLayout'", RelativeLayout.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    target.rlLiveInfosLayout = Utils.findRequiredViewAsType(source, R.id.pc_live_infos_layout, "field 'rlLiveInfosLayout'", RelativeLayout.class);
    target.livingSign = Utils.findRequiredViewAsType(source, R.id.tv_living, "field 'livingSign'", TextView.class);
    // Both renderers, local and remote, are only located and cast here; nothing in this binding
    // initializes them.
    target.localRender = Utils.findRequiredViewAsType(source, R.id.svr_local_render, "field 'localRender'", SurfaceViewRenderer.class);
    target.remoteRender = Utils.findRequiredViewAsType(source, R.id.svr_remote_render, "field 'remoteRender'", SurfaceViewRenderer.class);
    target.tvPcPortraitStatusTips = Utils.findRequiredViewAsType(source, R.id.tv_pc_portrait_prepare, "field 'tvPcPortraitStatusTips'", TextView.class);
    target.pcPortraitProgressBar = Utils.findRequiredViewAsType(source, R.id.pc_portrait_progressBar, "field 'pcPortraitProgressBar'", ProgressBar.class);
    target.tv_runnable = Utils.findRequiredViewAsType(source, R.id.tv_runnable, "field 'tv_runnable'", RunnableTextView.class);
    target.im_gonggao_close = Utils.findRequiredViewAsType(source, R.id.im_gonggao_close, "field 'im_gonggao_close'", ImageView.class);
    target.ll_runnable = Utils.findRequiredViewAsType(source, R.id.ll_runnable, "field 'll_runnable'", LinearLayout.class);
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.ll_isPay = Utils.findRequiredViewAsType(source, R.id.ll_isPay, "field 'll_isPay'", LinearLayout.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.fl_extra = Utils.findRequiredViewAsType(source, R.id.fl_extra, "field 'fl_extra'", FrameLayout.class);
    // Tapping the title calls backFinish, so it acts as a back control as well as a label.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'backFinish'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    view2131297800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backFinish(p0);
      }
    });
    target.tv_horizontal_title = Utils.findRequiredViewAsType(source, R.id.tv_horizontal_title, "field 'tv_horizontal_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_land_portrait_live_back2, "field 'iv_land_portrait_live_back2' and method 'back'");
    target.iv_land_portrait_live_back2 = Utils.castView(view, R.id.iv_land_portrait_live_back2, "field 'iv_land_portrait_live_back2'", ImageView.class);
    view2131296920 = view;
    // This back image routes to back, a separate method from the backFinish used by the title.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_land_portrait_share2, "field 'iv_land_portrait_share2' and method 'share1'");
    target.iv_land_portrait_share2 = Utils.castView(view, R.id.iv_land_portrait_share2, "field 'iv_land_portrait_share2'", ImageView.class);
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share1(p0);
      }
    });
    // The remaining views, from the second landscape title to the tab pager, are bound without any
    // listener.
    target.tv_horizontal_title2 = Utils.findRequiredViewAsType(source, R.id.tv_horizontal_title2, "field 'tv_horizontal_title2'", TextView.class);
    target.rl_top_layout2 = Utils.findRequiredViewAsType(source, R.id.rl_top_layout2, "field 'rl_top_layout2'", LinearLayout.class);
    target.tagRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_infos_tag, "field 'tagRadioGroup'", RadioGroup.class);
    target.chatTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_chat, "field 'chatTag'", RadioButton.class);
    target.introTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_intro, "field 'introTag'", RadioButton.class);
    target.infoLayoutContainer = Utils.findRequiredViewAsType(source, R.id.live_portrait_container_viewpager, "field 'infoLayoutContainer'", ScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PcLivePlayActivity target = this.target;
    // Checked before anything is cleared, so a second unbind fails with a clear message instead of
    // a NullPointerException on the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call is refused even if a later step throws.
    this.target = null;

    // Nulling every bound field lets the views, and the layout holding them, be collected while
    // the activity object itself lives on.
    target.pc_live_main = null;
    target.mPlayerContainer = null;
    target.blPcBarrage = null;
    target.rlLiveTopLayout = null;
    target.rlLandscapeLayout = null;
    target.rlPortraitLayout = null;
    target.fl_container = null;
    target.rlLiveInfosLayout = null;
    target.livingSign = null;
    target.localRender = null;
    target.remoteRender = null;
    target.tvPcPortraitStatusTips = null;
    target.pcPortraitProgressBar = null;
    target.tv_runnable = null;
    target.im_gonggao_close = null;
    target.ll_runnable = null;
    target.ll_login = null;
    target.tv_login = null;
    target.ll_isPay = null;
    target.tv_buy = null;
    target.fl_extra = null;
    target.tv_title = null;
    target.tv_horizontal_title = null;
    target.iv_land_portrait_live_back2 = null;
    target.iv_land_portrait_share2 = null;
    target.tv_horizontal_title2 = null;
    target.rl_top_layout2 = null;
    target.tagRadioGroup = null;
    target.chatTag = null;
    target.introTag = null;
    target.infoLayoutContainer = null;

    // Removing the listener breaks the view-to-activity link the anonymous class created; the
    // private reference is dropped right after.
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
    view2131297800.setOnClickListener(null);
    view2131297800 = null;
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
  }
}
