/*
 * Holds the footer row that LearningAdapter places last when few course records are loaded; its
 * single bound text view takes the click that reaches onItemEmptyClick.
 */
package com.ellevo.julyonline.mvp.main.fragment.study.learning;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.recyclerview.myself.BaseRVViewHolder;

public class EmptyViewHolder extends BaseRVViewHolder {

    @BindView(R.id.tv_add_learning)
    TextView tvAddLearning;

    public EmptyViewHolder(View view) {
        super(view);
    }

    public EmptyViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }
}
