/*
 * ButterKnife binder for VideoPlayerActivity2. The constructor looks up ten views by id in the
 * activity's layout and stores each in its matching field, and unbind sets them all back to null.
 * No click listeners are attached, so clearing the fields is all unbind has to undo.
 */
package com.ellevo.julyonline.mvp.videoplayer2;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.widget.VitamioVideoView;

public class VideoPlayerActivity2$$ViewBinder<T extends VideoPlayerActivity2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VideoPlayerActivity2> implements Unbinder {
    protected T target;

    /**
     * Each findRequiredViewAsType call throws if the id is absent or the view has another type,
     * and the quoted string names the field in that error. A layout change that drops or retypes a
     * view therefore fails here rather than later.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // videoview is the view the activity gives to its record socket and seeks when a lesson is
      // chosen.
      target.videoview = finder.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", VitamioVideoView.class);
      target.bgVideo = finder.findRequiredViewAsType(source, R.id.bg_video, "field 'bgVideo'", ImageView.class);
      target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
      target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
      target.controlBarTool = finder.findRequiredViewAsType(source, R.id.control_bar_tool, "field 'controlBarTool'", LinearLayout.class);
      target.centerStart = finder.findRequiredViewAsType(source, R.id.center_start, "field 'centerStart'", ImageView.class);
      target.boxVideo = finder.findRequiredViewAsType(source, R.id.box_video, "field 'boxVideo'", FrameLayout.class);
      target.tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
      target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
      target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws because the first one clears target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.videoview = null;
      target.bgVideo = null;
      target.back = null;
      target.toolbarTitle = null;
      target.controlBarTool = null;
      target.centerStart = null;
      target.boxVideo = null;
      target.tab = null;
      target.viewpager = null;
      target.loadingLayout = null;

      this.target = null;
    }
  }
}
