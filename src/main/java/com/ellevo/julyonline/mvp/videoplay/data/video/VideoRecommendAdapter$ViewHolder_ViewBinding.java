/*
 * Finds the cover image and four text views of one recommendation row and assigns them to a
 * VideoRecommendAdapter.ViewHolder; unbind nulls them and releases the holder.
 */
package com.ellevo.julyonline.mvp.videoplay.data.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class VideoRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoRecommendAdapter.ViewHolder target;

  @UiThread
  public VideoRecommendAdapter$ViewHolder_ViewBinding(VideoRecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // All five ids must exist in the row layout, item_video_recommend as inflated by the adapter.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    // Despite their names, price0 shows the price and price1 shows the learner count, as set in
    // ViewHolder.setData.
    target.price0 = Utils.findRequiredViewAsType(source, R.id.price0, "field 'price0'", TextView.class);
    target.price1 = Utils.findRequiredViewAsType(source, R.id.price1, "field 'price1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRecommendAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.description = null;
    target.price0 = null;
    target.price1 = null;
  }
}
