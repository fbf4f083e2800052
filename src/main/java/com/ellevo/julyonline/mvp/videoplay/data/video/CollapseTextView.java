/*
 * Shows a description that is cut to three lines with a "more" control once it wraps to four or
 * more lines, and grows back to its full height when that control is tapped. setData sets the text
 * and adds a one-shot pre-draw listener that reads the laid-out line count, stores it in lineCount
 * and sets the height. onClick reuses that stored count, so it expands correctly only after the
 * listener has run.
 */
package com.ellevo.julyonline.mvp.videoplay.data.video;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellevo.julyonline.R;

public class CollapseTextView extends FrameLayout {

    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_more)
    TextView tv_more;
    Context mContext;
    private int lineCount;

    public CollapseTextView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CollapseTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_collapse,this,true);
        ButterKnife.bind(this,view);

    }

    public void setData(String desc) {
        if(TextUtils.isEmpty(desc)){
            setVisibility(GONE);
        }else {
            setVisibility(VISIBLE);
            // setHeight pins both the minimum and the maximum height, so these two calls undo a
            // height left by an earlier setData before the new text is measured.
            tv_desc.setMinHeight(0);
            tv_desc.setMaxHeight(Integer.MAX_VALUE);
            tv_desc.setEllipsize(TextUtils.TruncateAt.END);
            tv_desc.setText(desc);
            ViewTreeObserver vto = tv_desc.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    lineCount = tv_desc.getLineCount();
                    // Example: a 4-line text is cut to 3 line heights with tv_more shown, while a
                    // 3-line text stays as it is.
                    if(lineCount<4){
                        tv_more.setVisibility(View.GONE);
                    }else {
                        tv_desc.setHeight(tv_desc.getLineHeight()*3);
                        tv_more.setVisibility(View.VISIBLE);
                    }
                    tv_desc.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Removing the listener makes the measurement one-shot; returning false
                    // cancels this drawing pass, so the next frame draws at the new height.
                    return false;
                }
            });
        }

    }

    @OnClick(R.id.tv_more)
    public void onClick(View view) {
        // A 4-line text tapped here grows from 3 to 4 line heights.
        tv_desc.setHeight(tv_desc.getLineHeight()*lineCount);
        tv_more.setVisibility(View.GONE);
    }
}
