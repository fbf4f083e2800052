/*
 * Copies the views of a wrong-question practice layout into the fields of a
 * SmallWrongPracticeFragment and routes clicks on the "more comments" text to the fragment's
 * onViewClicked(). The constructor finds each view by id under the given root view and assigns it
 * to the matching fragment field. unbind() reverses this by nulling every field and removing the
 * click listener. Call unbind() only once per binding: the first call nulls target, so a second
 * call throws IllegalStateException.
 */
package com.ellevo.julyonline.mvp.smallerror;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.PicAndTextView;
import com.ellevo.julyonline.common.view.ScrollRecycleView;

public class SmallWrongPracticeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. It is set to null by unbind(), and that null is how a
     * repeated unbind() is detected.
     */
    private SmallWrongPracticeFragment target;

    /**
     * Kept separately from the fragment's tvMoreComment field so unbind() can still reach the view
     * to detach its listener after that field is nulled.
     */
    private View tvMoreCommentView;

    /**
     * Must run on the UI thread. Each lookup throws if the id is missing from the layout or the
     * view has a different type, and the quoted text names the field in that error message.
     */
    @UiThread
    public SmallWrongPracticeFragment_ViewBinding(final SmallWrongPracticeFragment target, View source) {
        this.target = target;

        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
        target.tvQues = Utils.findRequiredViewAsType(source, R.id.tv_ques, "field 'tvQues'", PicAndTextView.class);
        target.rlQues = Utils.findRequiredViewAsType(source, R.id.rl_ques, "field 'rlQues'", RelativeLayout.class);
        target.llOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'llOptions'", LinearLayout.class);
        // Bound as a plain View with no cast, so any view type in the layout is accepted here.
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        target.tvJudge = Utils.findRequiredViewAsType(source, R.id.tv_judge, "field 'tvJudge'", TextView.class);
        target.tvAns = Utils.findRequiredViewAsType(source, R.id.tv_ans, "field 'tvAns'", PicAndTextView.class);
        target.ryCourse = Utils.findRequiredViewAsType(source, R.id.ry_course, "field 'ryCourse'", RecyclerView.class);
        target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.llCommentCount = Utils.findRequiredViewAsType(source, R.id.ll_comment_count, "field 'llCommentCount'", LinearLayout.class);
        target.scrollRecycleView = Utils.findRequiredViewAsType(source, R.id.scrollRecycleView, "field 'scrollRecycleView'", ScrollRecycleView.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.llErrorResult = Utils.findRequiredViewAsType(source, R.id.ll_error_result, "field 'llErrorResult'", LinearLayout.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        target.tipBottom = Utils.findRequiredViewAsType(source, R.id.tip_bottom, "field 'tipBottom'", TextView.class);
        View view;
        // The message names both the field and the method, because this single view supplies the
        // tvMoreComment field and also triggers the click handler.
        view = Utils.findRequiredView(source, R.id.tv_more_comment, "field 'tvMoreComment' and method 'onViewClicked'");
        target.tvMoreComment = Utils.castView(view, R.id.tv_more_comment, "field 'tvMoreComment'", TextView.class);
        tvMoreCommentView = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls
        // onViewClicked() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The fragment's handler takes no arguments, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SmallWrongPracticeFragment target = this.target;
        // A second call arrives here with target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after its view hierarchy is
        // gone.
        target.tvPosition = null;
        target.tvFlag = null;
        target.tvQues = null;
        target.rlQues = null;
        target.llOptions = null;
        target.viewDivider = null;
        target.tvJudge = null;
        target.tvAns = null;
        target.ryCourse = null;
        target.llCourse = null;
        target.tvCommentCount = null;
        target.llCommentCount = null;
        target.scrollRecycleView = null;
        target.llComment = null;
        target.llEmpty = null;
        target.llContent = null;
        target.scrollView = null;
        target.loadingLayout = null;
        target.llErrorResult = null;
        target.tvResult = null;
        target.tipBottom = null;
        target.tvMoreComment = null;

        // The listener is detached through the saved view because target.tvMoreComment was already
        // nulled above.
        tvMoreCommentView.setOnClickListener(null);
        tvMoreCommentView = null;
    }
}
