/*
 * Looks up the player screen's views under a root, checks each one's type and writes it into
 * VideoPlayerActivity2's fields; unbind nulls the same fields. Unlike VideoPlayActivity's binding,
 * it installs no click listeners, so unbind has none to detach and back and centerStart get no
 * handler from here.
 */
package com.ellevo.julyonline.mvp.videoplayer2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.widget.VitamioVideoView;

/**
 * Binds the ten views of activity_video_player2 into VideoPlayerActivity2's fields (the
 * ButterKnife 8 form of VideoPlayerActivity2$$ViewBinder).
 */
public class VideoPlayerActivity2_ViewBinding implements Unbinder {
    private VideoPlayerActivity2 target;

    /**
     * The decor view root lets the lookups see the whole window, so setContentView must have run
     * first.
     */
    @UiThread
    public VideoPlayerActivity2_ViewBinding(VideoPlayerActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * If any of the ten ids is missing, or a view has another class, findRequiredViewAsType throws
     * IllegalStateException and binding stops part way, with the earlier fields already set.
     */
    @UiThread
    public VideoPlayerActivity2_ViewBinding(VideoPlayerActivity2 target, View source) {
        this.target = target;

        target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", VitamioVideoView.class);
        target.bgVideo = Utils.findRequiredViewAsType(source, R.id.bg_video, "field 'bgVideo'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.controlBarTool = Utils.findRequiredViewAsType(source, R.id.control_bar_tool, "field 'controlBarTool'", LinearLayout.class);
        target.centerStart = Utils.findRequiredViewAsType(source, R.id.center_start, "field 'centerStart'", ImageView.class);
        target.boxVideo = Utils.findRequiredViewAsType(source, R.id.box_video, "field 'boxVideo'", FrameLayout.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    }

    /**
     * unbind keeps this.target only long enough to clear the fields; once it is null, a repeat
     * call throws rather than touching the activity again.
     */
    @Override
    @CallSuper
    public void unbind() {
        VideoPlayerActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected even while the activity object lives on.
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
    }
}
