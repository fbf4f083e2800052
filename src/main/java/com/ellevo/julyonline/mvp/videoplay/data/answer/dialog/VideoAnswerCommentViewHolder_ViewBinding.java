/*
 * Connects the seven view fields of a VideoAnswerCommentViewHolder to views found by resource id
 * under the item's root view, and releases them again. The constructor looks up each id, casts it
 * to the field's type and stores it. unbind first clears its own target reference, so a second
 * call throws, and then nulls every field.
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

public class VideoAnswerCommentViewHolder_ViewBinding implements Unbinder {
  private VideoAnswerCommentViewHolder target;

  @UiThread
  public VideoAnswerCommentViewHolder_ViewBinding(VideoAnswerCommentViewHolder target,
      View source) {
    this.target = target;

    // If a required id is missing or its view has the wrong type, ButterKnife throws an exception
    // whose message names the field quoted here.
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
    VideoAnswerCommentViewHolder target = this.target;
    // The target is nulled before the fields, so unbinding twice fails fast instead of quietly
    // doing nothing.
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
