/*
 * Connects VideoPlayActivity's annotated view fields to views found in a layout source, wires
 * their clicks to activity methods, and later undoes both. bind only creates an InnerUnbinder, and
 * its constructor does all the work: each view is looked up through the Finder, assigned to the
 * target field and, if clickable, kept in a private field with a debouncing listener installed.
 * unbind clears the same target fields, then detaches the listeners through the kept views. It
 * works once per binding; a second call throws.
 */
package com.ellevo.julyonline.mvp.videoplay;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.widget.VitamioVideoView;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned InnerUnbinder is the only handle that can release these bindings, so the caller
    // must keep it until teardown.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus seven private view references, one for each view that received a click
   * listener.
   */
  protected static class InnerUnbinder<T extends VideoPlayActivity> implements Unbinder {
    protected T target;

    /**
     * These private references let unbind reach the clicked views after the target's own fields
     * have already been set to null.
     */
    private View view2131296324;

    private View view2131296966;

    private View view2131296967;

    private View view2131296496;

    private View view2131296368;

    private View view2131296628;

    private View view2131296373;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails at bind time if the id is absent or the view has another type, and
      // the quoted string names the field in that error, so layout ids and field types must stay
      // in step.
      target.videoview = finder.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", VitamioVideoView.class);
      target.bgVideo = finder.findRequiredViewAsType(source, R.id.bg_video, "field 'bgVideo'", ImageView.class);
      // Each clickable view follows the same order: look it up once, cast it into the target
      // field, keep it privately, then attach the listener.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClick'");
      target.back = finder.castView(view, R.id.back, "field 'back'");
      view2131296324 = view;
      // DebouncingOnClickListener drops a click that comes too soon after an earlier one, so a
      // fast double tap reaches the handler only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackClick();
        }
      });
      target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
      target.controlBarTool = finder.findRequiredViewAsType(source, R.id.control_bar_tool, "field 'controlBarTool'", LinearLayout.class);
      target.boxVideo = finder.findRequiredViewAsType(source, R.id.box_video, "field 'boxVideo'", FrameLayout.class);
      target.tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
      target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
      target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
      target.digest_flag = finder.findRequiredViewAsType(source, R.id.digest_flag, "field 'digest_flag'", TextView.class);
      target.rl_center = finder.findRequiredViewAsType(source, R.id.rl_center, "field 'rl_center'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.study_buy, "field 'study_buy' and method 'onClick'");
      target.study_buy = finder.castView(view, R.id.study_buy, "field 'study_buy'");
      view2131296966 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on so that onClick can branch on its id.
          target.onClick(p0);
        }
      });
      // study_now has two handlers, and their order matters: onCenterStartClick starts the
      // presenter's pre-play check first, then onClick calls start on the video view.
      view = finder.findRequiredView(source, R.id.study_now, "field 'study_now', method 'onCenterStartClick', and method 'onClick'");
      target.study_now = finder.castView(view, R.id.study_now, "field 'study_now'");
      view2131296967 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCenterStartClick();
          target.onClick(p0);
        }
      });
      target.ll_bottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
      // The four views et_comment, btn_message, iv_download and btn_share share commentClick,
      // which tells them apart by view id.
      view = finder.findRequiredView(source, R.id.et_comment, "field 'et_comment' and method 'commentClick'");
      target.et_comment = finder.castView(view, R.id.et_comment, "field 'et_comment'");
      view2131296496 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.commentClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_message, "field 'btn_message' and method 'commentClick'");
      target.btn_message = finder.castView(view, R.id.btn_message, "field 'btn_message'");
      view2131296368 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.commentClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_download, "field 'iv_download' and method 'commentClick'");
      target.iv_download = finder.castView(view, R.id.iv_download, "field 'iv_download'");
      view2131296628 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.commentClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_share, "field 'btn_share' and method 'commentClick'");
      target.btn_share = finder.castView(view, R.id.btn_share, "field 'btn_share'");
      view2131296373 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.commentClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Reading target into a local first lets the null check act as a guard against a second
      // unbind.
      T target = this.target;
      // A second unbind throws here rather than failing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field set in the constructor is nulled so the activity keeps no views after release.
      target.videoview = null;
      target.bgVideo = null;
      target.back = null;
      target.toolbarTitle = null;
      target.controlBarTool = null;
      target.boxVideo = null;
      target.tab = null;
      target.viewpager = null;
      target.loadingLayout = null;
      target.digest_flag = null;
      target.rl_center = null;
      target.study_buy = null;
      target.study_now = null;
      target.ll_bottom = null;
      target.et_comment = null;
      target.btn_message = null;
      target.iv_download = null;
      target.btn_share = null;

      // Listeners are removed through the kept references because the target fields were nulled
      // just above.
      view2131296324.setOnClickListener(null);
      view2131296324 = null;
      view2131296966.setOnClickListener(null);
      view2131296966 = null;
      view2131296967.setOnClickListener(null);
      view2131296967 = null;
      view2131296496.setOnClickListener(null);
      view2131296496 = null;
      view2131296368.setOnClickListener(null);
      view2131296368 = null;
      view2131296628.setOnClickListener(null);
      view2131296628 = null;
      view2131296373.setOnClickListener(null);
      view2131296373 = null;

      // Clearing target marks this binder as used, which the check at the top of unbind relies on.
      this.target = null;
    }
  }
}
