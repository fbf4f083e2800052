/*
 * A vertical LinearLayout that inflates the toolbar layout into itself and binds its Toolbar,
 * title TextView and divider with ButterKnife; callers reach the Toolbar through getToolbar and
 * change the title text through setTitle.
 */
package com.ellevo.julyonline.common.base;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellevo.julyonline.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The app's title bar: a Toolbar with a back arrow and a centred title, over a divider line.
 */
public class BaseToolBar extends LinearLayout {
    @BindView(R.id.bar_bstlb)
    Toolbar toolbar;
    @BindView(R.id.title_bstlb)
    TextView tvTitle;
    @BindView(R.id.divider_bstlb)
    BaseDivider divider;

    public BaseToolBar(Context context) {
        this(context, null);
    }

    public BaseToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout is attached to this view, so its children become this layout's children, and
        // the bind on the next line must come after it because the bound ids exist only once
        // inflation has run.
        LayoutInflater.from(context).inflate(R.layout.layout_base_toolbar, this, true);
        ButterKnife.bind(this);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
