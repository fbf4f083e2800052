package com.ellevo.julyonline.common.view.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ellevo.julyonline.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The tag row of the course detail header: a SingleTagLayout that shows the tags that fit on one
 * line.
 */
public class TagView extends FrameLayout {

    @BindView(R.id.single_tag_layout)
    SingleTagLayout singleTagLayout;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_tag, this, true);
        ButterKnife.bind(this);
    }
}
