/*
 * Connects a comment cell's views to a CommenttAdapter.ViewHolder and routes clicks on the like
 * and reply buttons to its recommend and onReply methods. The constructor looks up each required
 * view by id, casts it to the field's type and attaches debounced click listeners. The two button
 * views are also kept here so unbind can detach those listeners after nulling the holder's fields.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.ellevo.julyonline.mvp.videoplay.data.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.mvp.exercisecomment.ExerciseCommentView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommenttAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommenttAdapter.ViewHolder target;

  /**
   * Held only for unbind, which removes the click listener from it; the reply button view below is
   * kept for the same reason.
   */
  private View ibGoodView;

  private View ibTipMessageView;

  @UiThread
  public CommenttAdapter$ViewHolder_ViewBinding(final CommenttAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_replyName = Utils.findRequiredViewAsType(source, R.id.tv_replyName, "field 'tv_replyName'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", ExerciseCommentView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    View view;
    // Found as a plain View and cast separately, because the same view is both assigned to ib_good
    // and given a listener; the description string names both uses for the failure message.
    view = Utils.findRequiredView(source, R.id.ib_good, "field 'ib_good' and method 'recommend'");
    target.ib_good = Utils.castView(view, R.id.ib_good, "field 'ib_good'", ImageButton.class);
    ibGoodView = view;
    // The debouncing listener drops any click that arrives before the main thread has run the
    // re-enable posted by the previous click, so a fast double tap calls recommend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.recommend(clicked);
      }
    });
    target.tv_good_count = Utils.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tv_good_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_tip_message, "field 'ib_tip_message' and method 'onReply'");
    target.ib_tip_message = Utils.castView(view, R.id.ib_tip_message, "field 'ib_tip_message'", ImageButton.class);
    ibTipMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onReply(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommenttAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile_image = null;
    target.tv_name = null;
    target.tv_replyName = null;
    target.tv_date = null;
    target.tv_comment = null;
    target.tv_count = null;
    target.ib_good = null;
    target.tv_good_count = null;
    target.ib_tip_message = null;

    ibGoodView.setOnClickListener(null);
    ibGoodView = null;
    ibTipMessageView.setOnClickListener(null);
    ibTipMessageView = null;
  }
}
