/*
 * Butter Knife binding for InitiateQuesDialog: it looks up each annotated view inside a source
 * view, assigns it to the dialog's fields, and routes clicks on the cancel and submit views to
 * onViewClicked. Each lookup throws if the layout lacks the id or the view has the wrong type.
 * unbind clears the fields and both click listeners, and it may run only once.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class InitiateQuesDialog_ViewBinding implements Unbinder {
    private InitiateQuesDialog target;

    /**
     * Both click views are kept so that unbind can detach their listeners.
     */
    private View cancelClickView;
    private View submitClickView;

    @UiThread
    public InitiateQuesDialog_ViewBinding(InitiateQuesDialog target) {
        // Without an explicit source, views are looked up under the dialog window's decor view, so
        // the dialog's content must already be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InitiateQuesDialog_ViewBinding(final InitiateQuesDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ques_cancel, "field 'quesCancel' and method 'onViewClicked'");
        target.quesCancel = Utils.castView(view, R.id.ques_cancel, "field 'quesCancel'", TextView.class);
        cancelClickView = view;
        // DebouncingOnClickListener drops clicks that arrive right after one it has just handled,
        // so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etQuesTitle = Utils.findRequiredViewAsType(source, R.id.et_ques_title, "field 'etQuesTitle'", EditText.class);
        target.titleNum = Utils.findRequiredViewAsType(source, R.id.title_num, "field 'titleNum'", TextView.class);
        target.etQuesDescription = Utils.findRequiredViewAsType(source, R.id.et_ques_description, "field 'etQuesDescription'", EditText.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_ques_img, "field 'gridView'", GridView.class);
        view = Utils.findRequiredView(source, R.id.submit_ques, "field 'submitQues' and method 'onViewClicked'");
        target.submitQues = Utils.castView(view, R.id.submit_ques, "field 'submitQues'", TextView.class);
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clInitiateQues = Utils.findRequiredViewAsType(source, R.id.cl_initiate_ques, "field 'clInitiateQues'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InitiateQuesDialog target = this.target;
        // target is cleared first, so a second unbind fails fast instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.quesCancel = null;
        target.etQuesTitle = null;
        target.titleNum = null;
        target.etQuesDescription = null;
        target.gridView = null;
        target.submitQues = null;
        target.clInitiateQues = null;

        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
    }
}
