/*
 * Wraps an inflated layout that holds a comment-count label. setText hides the label for counts of
 * zero or less and shows it for anything else.
 */
package com.ellevo.julyonline.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellevo.julyonline.R;

public class CommentCountView extends FrameLayout {

    private Context context;
    private TextView tv_comment_count;

    public CommentCountView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CommentCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this frame, so the lookup searches the inflated
        // children inside it.
        View view = inflater.inflate(R.layout.view_comment_count,this,true);
        tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
    }

    /**
     * Examples: "0" and "-3" hide the label, "12" shows it, and "99+" fails to parse and is shown
     * as given. A null string also throws in parseInt and leaves the label visible with no text.
     */
    public void setText(String s) {
        try {
            int commentCount = Integer.parseInt(s);
            if (commentCount <= 0) {
                tv_comment_count.setVisibility(GONE);
            } else {
                tv_comment_count.setText(s);
                tv_comment_count.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            tv_comment_count.setText(s);
            tv_comment_count.setVisibility(VISIBLE);
        }
    }
}
