/*
 * Connects VideoExerciseCommentHolder's annotated view fields to views found under an item view,
 * and clears them again. The constructor looks up seven ids in source and assigns each to its
 * field. unbind nulls the same seven fields and can succeed only once per binding.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.mvp.videoplay.data.EllipsizeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoExerciseCommentHolder_ViewBinding implements Unbinder {
  private VideoExerciseCommentHolder target;

  @UiThread
  public VideoExerciseCommentHolder_ViewBinding(VideoExerciseCommentHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, and names the quoted field in the error.
    target.commentAuthor = Utils.findRequiredViewAsType(source, R.id.comment_author, "field 'commentAuthor'", CircleImageView.class);
    target.commentAuthorName = Utils.findRequiredViewAsType(source, R.id.comment_author_name, "field 'commentAuthorName'", TextView.class);
    target.commentData = Utils.findRequiredViewAsType(source, R.id.comment_data, "field 'commentData'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", EllipsizeTextView.class);
    target.showDescribe = Utils.findRequiredViewAsType(source, R.id.show_describe, "field 'showDescribe'", TextView.class);
    target.assistNum = Utils.findRequiredViewAsType(source, R.id.assist_num, "field 'assistNum'", TextView.class);
    target.childRecycler = Utils.findRequiredViewAsType(source, R.id.child_comment_recycler, "field 'childRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoExerciseCommentHolder target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentAuthor = null;
    target.commentAuthorName = null;
    target.commentData = null;
    target.commentContent = null;
    target.showDescribe = null;
    target.assistNum = null;
    target.childRecycler = null;
  }
}
