/*
 * Custom LinearLayout that inflates a grid row layout, fills its icon, title and optional count
 * label from XML attributes, and reports taps on its top container to an OnMindGridClickListener,
 * passing itself. The XML constructor runs three steps in order: it reads the attributes, then
 * inflates the layout and binds the views, then wires the click. initView needs the resource ids
 * read first, and initListener needs container_top found by initView. The count TextView is
 * exposed so callers can change it later.
 */
package com.ellevo.julyonline.common.view.minegrid;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellevo.julyonline.R;

/**
 * 我的布局的grid
 */

public class MineGridView extends LinearLayout {
    private static final int SPAN_COUNT = 2;
    private View rootView;
    private TextView tvMoreHint;
    private TextView textViewTitle;
    private ImageView imageViewMore;
    private ImageView imageViewTopLeft;
    private LinearLayout container_top;
    private int imageTopLeftResId;
    private int imageMoreResId;
    private int moreHintResId;
    private int titleTextResId;
    /**
     * Called with this view when container_top is tapped; onClick calls it with no null check, so
     * it must be set before the first tap.
     */
    private OnMindGridClickListener onMindGridClickListener;
    private TextView tv_count;

    public OnMindGridClickListener getOnMindGridClickListener() {
        return onMindGridClickListener;
    }

    public void setOnMindGridClickListener(OnMindGridClickListener onMindGridClickListener) {
        this.onMindGridClickListener = onMindGridClickListener;
    }

    /**
     * This constructor runs none of the init steps, so no child layout is added and the view
     * fields stay unset; only the XML constructor builds the content.
     */
    public MineGridView(Context context) {
        super(context);
    }

    public MineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCustomAttrs(context, attrs);
        initView(context);
        initListener();
    }

    private void initCustomAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MineGridView);
        // Positions 0 to 3 index into R.styleable.MineGridView. Missing title and icon attributes
        // fall back to the defaults given here, while a missing hint gives -1, which initView
        // reads as no count text.
        titleTextResId = typedArray.getResourceId(3, R.string.text_default_home_grid_left_top);
        imageTopLeftResId = typedArray.getResourceId(1, R.mipmap.ic_launcher);
        imageMoreResId = typedArray.getResourceId(0, R.mipmap.ic_launcher);
        moreHintResId = typedArray.getResourceId(2, -1);
        // 记得释放
        typedArray.recycle();
    }

    private void initView(Context context) {
        //加载布局
        rootView = LayoutInflater.from(context).inflate(R.layout.view_mine_grid, new LinearLayout(context),false);
        this.addView(rootView);
        //注意：findViewById要用rootView去找
        imageViewTopLeft = (ImageView) rootView.findViewById(R.id.iv_mine_grid_top_left);
        textViewTitle = (TextView) rootView.findViewById(R.id.tv_mine_grid_top_title);
        imageViewMore = (ImageView) rootView.findViewById(R.id.iv_mine_grid_more);
        container_top = (LinearLayout) rootView.findViewById(R.id.container_mine_grid_top);
        tv_count = (TextView) rootView.findViewById(R.id.tv_count);
        // Hidden by default, so the count only shows when a hint resource was given.
        tv_count.setVisibility(GONE);
        imageViewTopLeft.setImageResource(imageTopLeftResId);
        imageViewMore.setImageResource(imageMoreResId);
        textViewTitle.setText(context.getString(titleTextResId));
        if (moreHintResId != -1){
            tv_count.setVisibility(VISIBLE);
            tv_count.setText(context.getString(moreHintResId));
        }
    }

    private void initListener(){
        container_top.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onMindGridClickListener.onMineGridClick(MineGridView.this);
            }
        });
    }

    public TextView getTextViewCount() {
        return tv_count;
    }
}
