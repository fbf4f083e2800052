/*
 * Connects QuestionInvestigationActivity's fields to the views in its layout and sends clicks on
 * six of those views to the activity's onViewClicked(View). The constructor looks up every view by
 * id once, stores it on the activity, and keeps its own reference to each clickable view. unbind()
 * then clears the activity's fields and removes those click listeners. The two calls must come in
 * that order, and only once: after the first unbind the target is null, and a second call throws
 * IllegalStateException.
 */
package com.ellevo.julyonline.mvp.smallcourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class QuestionInvestigationActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind() sets this to null, which is how a repeated unbind is
     * detected.
     */
    private QuestionInvestigationActivity target;

    /**
     * Each of these six fields holds one clickable view found in the constructor, so unbind() can
     * still reach it to remove its listener after the activity's own field has been nulled.
     */
    private View view2131297315;
    private View view2131297322;
    private View view2131297320;
    private View view2131297309;
    private View view2131297306;
    private View view2131297297;

    @UiThread
    public QuestionInvestigationActivity_ViewBinding(QuestionInvestigationActivity target) {
        // With no explicit root, the window's decor view is used, so any id anywhere in the
        // activity's view tree can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionInvestigationActivity_ViewBinding(final QuestionInvestigationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception that quotes the description string if the
        // id is missing or the view has the wrong type, so a layout change surfaces here rather
        // than as a later null.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", BaseToolBar.class);
        // Looking the view up and casting it are separate steps so that the same raw View can be
        // stored in the binding and given a listener as well as assigned to the typed field.
        view = Utils.findRequiredView(source, R.id.ques_one_answer, "field 'quesOneAnswer' and method 'onViewClicked'");
        target.quesOneAnswer = Utils.castView(view, R.id.ques_one_answer, "field 'quesOneAnswer'", TextView.class);
        view2131297315 = view;
        // The debouncing listener drops rapid repeat clicks. All six listeners forward the clicked
        // view, so the activity's single onViewClicked must tell them apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ques_two_answer, "field 'quesTwoAnswer' and method 'onViewClicked'");
        target.quesTwoAnswer = Utils.castView(view, R.id.ques_two_answer, "field 'quesTwoAnswer'", TextView.class);
        view2131297322 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ques_three_answer, "field 'quesThreeAnswer' and method 'onViewClicked'");
        target.quesThreeAnswer = Utils.castView(view, R.id.ques_three_answer, "field 'quesThreeAnswer'", TextView.class);
        view2131297320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ques_four_answer, "field 'quesFourAnswer' and method 'onViewClicked'");
        target.quesFourAnswer = Utils.castView(view, R.id.ques_four_answer, "field 'quesFourAnswer'", TextView.class);
        view2131297309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ques_five_answer, "field 'quesFiveAnswer' and method 'onViewClicked'");
        target.quesFiveAnswer = Utils.castView(view, R.id.ques_five_answer, "field 'quesFiveAnswer'", TextView.class);
        view2131297306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The submit button shares the same onViewClicked handler as the five answer views.
        view = Utils.findRequiredView(source, R.id.ques_answer_submit, "field 'quesAnswerSubmit' and method 'onViewClicked'");
        target.quesAnswerSubmit = Utils.castView(view, R.id.ques_answer_submit, "field 'quesAnswerSubmit'", TextView.class);
        view2131297297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The loading layout and the four title views are bound without click handlers, so no
        // reference to them is kept for unbind().
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.titleOne = Utils.findRequiredViewAsType(source, R.id.title_one, "field 'titleOne'", TextView.class);
        target.titleTwo = Utils.findRequiredViewAsType(source, R.id.title_two, "field 'titleTwo'", TextView.class);
        target.titleThree = Utils.findRequiredViewAsType(source, R.id.title_three, "field 'titleThree'", TextView.class);
        target.titleFour = Utils.findRequiredViewAsType(source, R.id.title_four, "field 'titleFour'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionInvestigationActivity target = this.target;
        // Guards against a second unbind() or an unbind() on a binding that was never attached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so even if a later step throws, a retry
        // fails on the guard instead of running twice.
        this.target = null;

        // Nulling the activity's view fields drops its references to the layout, so the views can
        // be released with it.
        target.toolBar = null;
        target.quesOneAnswer = null;
        target.quesTwoAnswer = null;
        target.quesThreeAnswer = null;
        target.quesFourAnswer = null;
        target.quesFiveAnswer = null;
        target.quesAnswerSubmit = null;
        target.loadingLayout = null;
        target.titleOne = null;
        target.titleTwo = null;
        target.titleThree = null;
        target.titleFour = null;

        // Removing each listener matters because every listener object refers to the target
        // activity. Each stored view is then nulled so the binding itself holds nothing.
        view2131297315.setOnClickListener(null);
        view2131297315 = null;
        view2131297322.setOnClickListener(null);
        view2131297322 = null;
        view2131297320.setOnClickListener(null);
        view2131297320 = null;
        view2131297309.setOnClickListener(null);
        view2131297309 = null;
        view2131297306.setOnClickListener(null);
        view2131297306 = null;
        view2131297297.setOnClickListener(null);
        view2131297297 = null;
    }
}
