/*
 * Finds the seven views a VideoPlayerFragment uses in the fragment's root view and assigns them to
 * its fields: the header texts, the recommendation view, the load-more scroll view and the lesson
 * strip. unbind nulls every one of them and releases the fragment.
 */
package com.ellevo.julyonline.mvp.videoplay.data.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.mvp.fenxiao.LoadMoreScrollView;

public class VideoPlayerFragment_ViewBinding implements Unbinder {
  private VideoPlayerFragment target;

  /**
   * Only a two-argument form exists, because a fragment is not a view and its root view must be
   * passed as the source.
   */
  @UiThread
  public VideoPlayerFragment_ViewBinding(VideoPlayerFragment target, View source) {
    this.target = target;

    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
    target.tv_courseDetail = Utils.findRequiredViewAsType(source, R.id.tv_courseDetail, "field 'tv_courseDetail'", TextView.class);
    target.tv_teacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacherName, "field 'tv_teacherName'", TextView.class);
    target.tv_studyCount = Utils.findRequiredViewAsType(source, R.id.tv_studyCount, "field 'tv_studyCount'", TextView.class);
    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain all seven.
    target.recommendCourseView = Utils.findRequiredViewAsType(source, R.id.recommendCourseView, "field 'recommendCourseView'", RecommendCourseView.class);
    target.loadMoreView = Utils.findRequiredViewAsType(source, R.id.loadMoreView, "field 'loadMoreView'", LoadMoreScrollView.class);
    target.horizontalLessonView = Utils.findRequiredViewAsType(source, R.id.horizontalLessonView, "field 'horizontalLessonView'", HorizonalLessonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerFragment target = this.target;
    // target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseName = null;
    target.tv_courseDetail = null;
    target.tv_teacherName = null;
    target.tv_studyCount = null;
    target.recommendCourseView = null;
    target.loadMoreView = null;
    target.horizontalLessonView = null;
  }
}
