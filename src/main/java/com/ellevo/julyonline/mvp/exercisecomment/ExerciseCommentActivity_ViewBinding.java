/*
 * Fills each @BindView field of the activity by looking its id up in a root view and casting it,
 * and unbind sets those fields back to null. The one-argument constructor uses the window's decor
 * view as root, so it must run after the content view is set. A missing id or a wrong view type
 * makes the lookup throw, with the quoted field name in the message.
 */
package com.ellevo.julyonline.mvp.exercisecomment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class ExerciseCommentActivity_ViewBinding implements Unbinder{
    private ExerciseCommentActivity target;

    @UiThread
    public ExerciseCommentActivity_ViewBinding(ExerciseCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExerciseCommentActivity_ViewBinding(ExerciseCommentActivity target, View source) {
        this.target = target;

        target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back1, "field 'ib_back'", ImageButton.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", TextView.class);
        target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", TextView.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source,  R.id.refresh , "field 'refreshLayout'", MaterialRefreshLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExerciseCommentActivity target = this.target;
        // A second unbind throws at once; target is cleared first so the binding no longer holds
        // the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so no code may use them once unbind has
        // run.
        target.ib_back = null;
        target.listView = null;
        target.et_comment = null;
        target.btn_commit = null;
        target.ll_empty = null;
        target.loadingLayout = null;
        target.refreshLayout = null;
        target.ll_bottom = null;
    }
}
