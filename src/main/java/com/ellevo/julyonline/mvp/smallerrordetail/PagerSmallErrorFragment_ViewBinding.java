/*
 * Connects the fragment's view fields to the views of its layout. The constructor looks up each id
 * in the given root view and stores the result in the matching field of the target. unbind clears
 * every one of those fields and drops the target, so it may be called only once per binding.
 */
package com.ellevo.julyonline.mvp.smallerrordetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.PicAndTextView;
import com.ellevo.julyonline.common.view.ScrollRecycleView;

public class PagerSmallErrorFragment_ViewBinding implements Unbinder {
    private PagerSmallErrorFragment target;

    /**
     * Each lookup throws an IllegalStateException naming the field if the id is missing from
     * source. Views bound by type are also checked against the field's class.
     */
    @UiThread
    public PagerSmallErrorFragment_ViewBinding(PagerSmallErrorFragment target, View source) {
        this.target = target;

        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.tv_ques = Utils.findRequiredViewAsType(source, R.id.tv_ques, "field 'tv_ques'", PicAndTextView.class);
        target.tv_ans = Utils.findRequiredViewAsType(source, R.id.tv_ans, "field 'tv_ans'", PicAndTextView.class);
        target.ll_options = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'll_options'", LinearLayout.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.tv_judge = Utils.findRequiredViewAsType(source, R.id.tv_judge, "field 'tv_judge'", TextView.class);
        target.tv_flag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tv_flag'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.scrollRecycleView, "field 'recycleView'", ScrollRecycleView.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.ll_comment_count = Utils.findRequiredViewAsType(source, R.id.ll_comment_count, "field 'll_comment_count'", LinearLayout.class);
        target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
        target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
        target.ry_course = Utils.findRequiredViewAsType(source, R.id.ry_course, "field 'ry_course'", RecyclerView.class);
        target.ll_course = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'll_course'", LinearLayout.class);
        // An untyped lookup is used because viewDivider is declared as a plain View.
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.rlQues = Utils.findRequiredViewAsType(source, R.id.rl_ques, "field 'rlQues'", RelativeLayout.class);
        target.tvMoreComment = Utils.findRequiredViewAsType(source, R.id.tv_more_comment, "field 'tvMoreComment'", TextView.class);
        target.tipBottom = Utils.findRequiredViewAsType(source, R.id.tip_bottom, "field 'tipBottom'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PagerSmallErrorFragment target = this.target;
        // A second unbind finds the target already cleared and fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so the binding no longer holds a
        // reference to the fragment.
        this.target = null;

        target.loadingLayout = null;
        target.tv_ques = null;
        target.tv_ans = null;
        target.ll_options = null;
        target.ll_content = null;
        target.tv_judge = null;
        target.tv_flag = null;
        target.scrollView = null;
        target.recycleView = null;
        target.ll_empty = null;
        target.ll_comment_count = null;
        target.tv_comment_count = null;
        target.ll_comment = null;
        target.ry_course = null;
        target.ll_course = null;
        target.viewDivider = null;
        target.tvPosition = null;
        target.rlQues = null;
        target.tvMoreComment = null;
        target.tipBottom = null;
    }
}
