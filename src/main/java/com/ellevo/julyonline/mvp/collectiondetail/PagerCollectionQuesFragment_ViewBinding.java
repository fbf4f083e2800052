/*
 * Binds the fragment's annotated view fields to views in the inflated layout. The constructor
 * looks up each view by id in source, checks its type and assigns it to the matching field on the
 * fragment. unbind clears those fields and may run only once. The WebView is not part of this
 * binding; the fragment creates it in code.
 */
package com.ellevo.julyonline.mvp.collectiondetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.PicAndTextView;
import com.ellevo.julyonline.common.view.ScrollRecycleView;

public class PagerCollectionQuesFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null marks the bindings as cleared.
     */
    private PagerCollectionQuesFragment target;

    @UiThread
    public PagerCollectionQuesFragment_ViewBinding(PagerCollectionQuesFragment target, View source) {
        this.target = target;

        target.tv_ques = Utils.findRequiredViewAsType(source, R.id.tv_ques, "field 'tv_ques'", PicAndTextView.class);
        target.tv_ans = Utils.findRequiredViewAsType(source, R.id.tv_ans, "field 'tv_ans'", PicAndTextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        // The layout id scrollRecycleView fills the field named recycleView.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.scrollRecycleView, "field 'recycleView'", ScrollRecycleView.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.ll_comment_count = Utils.findRequiredViewAsType(source, R.id.ll_comment_count, "field 'll_comment_count'", LinearLayout.class);
        target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
        target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
        target.tv_flag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tv_flag'", TextView.class);
        target.ry_course = Utils.findRequiredViewAsType(source, R.id.ry_course, "field 'ry_course'", RecyclerView.class);
        target.ll_course = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'll_course'", LinearLayout.class);
        // The ll_web container is where the fragment inserts its WebView.
        target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
        target.tvBrowseNum = Utils.findRequiredViewAsType(source, R.id.tv_browse_num, "field 'tvBrowseNum'", TextView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        target.tipBottom = Utils.findRequiredViewAsType(source, R.id.tip_bottom, "field 'tipBottom'", TextView.class);
        target.tvMoreComment = Utils.findRequiredViewAsType(source, R.id.tv_more_comment, "field 'tvMoreComment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PagerCollectionQuesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated call fails at the check above.
        this.target = null;

        // After this the fragment must not touch any bound view, because each field is now null.
        target.tv_ques = null;
        target.tv_ans = null;
        target.scrollView = null;
        target.ll_content = null;
        target.loadingLayout = null;
        target.recycleView = null;
        target.ll_empty = null;
        target.ll_comment_count = null;
        target.tv_comment_count = null;
        target.ll_comment = null;
        target.tv_flag = null;
        target.ry_course = null;
        target.ll_course = null;
        target.llWeb = null;
        target.tvBrowseNum = null;
        target.tvCommentNum = null;
        target.tipBottom = null;
        target.tvMoreComment = null;
    }
}
