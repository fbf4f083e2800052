/*
 * Second variant of the grid row: it inflates view_mine_grid2 and sets the icon, title and
 * optional hint text from the same MineGridView attributes. It also plays an animated GIF in a
 * live badge whose container callers can show or hide. The XML constructor reads the attributes,
 * then inflates and binds the views, then wires the click on the top container, which reports this
 * view to the OnMindGridClickListener. Here the hint goes into a plain text view whose visibility
 * is left as the layout sets it, and no count view is exposed.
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

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;

/**
 * 我的布局的grid
 */

public class MineGridView2 extends LinearLayout {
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
    private OnMindGridClickListener onMindGridClickListener;
    private ImageView iv_live;
    private LinearLayout ll_live;

    public OnMindGridClickListener getOnMindGridClickListener() {
        return onMindGridClickListener;
    }

    public void setOnMindGridClickListener(OnMindGridClickListener onMindGridClickListener) {
        this.onMindGridClickListener = onMindGridClickListener;
    }

    /**
     * Skips all init steps and leaves ll_live null; setLiveIconVisibility checks for that case.
     */
    public MineGridView2(Context context) {
        super(context);
    }

    public MineGridView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCustomAttrs(context, attrs);
        initView(context);
        initListener();
    }

    private void initCustomAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MineGridView);
        // Reads the same styleable as MineGridView, so both variants take the same XML attributes;
        // a missing hint resource is stored as -1.
        titleTextResId = typedArray.getResourceId(3, R.string.text_default_home_grid_left_top);
        imageTopLeftResId = typedArray.getResourceId(1, R.mipmap.ic_launcher);
        imageMoreResId = typedArray.getResourceId(0, R.mipmap.ic_launcher);
        moreHintResId = typedArray.getResourceId(2, -1);
        // 记得释放
        typedArray.recycle();
    }

    private void initView(Context context) {
        //加载布局
        rootView = LayoutInflater.from(context).inflate(R.layout.view_mine_grid2, new LinearLayout(context),false);
        this.addView(rootView);
        //注意：findViewById要用rootView去找
        imageViewTopLeft = (ImageView) rootView.findViewById(R.id.iv_mine_grid_top_left);
        textViewTitle = (TextView) rootView.findViewById(R.id.tv_mine_grid_top_title);
        imageViewMore = (ImageView) rootView.findViewById(R.id.iv_mine_grid_more);
        container_top = (LinearLayout) rootView.findViewById(R.id.container_mine_grid_top);
        tvMoreHint = (TextView) rootView.findViewById(R.id.tv_more_hint);
        iv_live = (ImageView) rootView.findViewById(R.id.iv_live);
        ll_live = (LinearLayout) rootView.findViewById(R.id.ll_live);
        imageViewTopLeft.setImageResource(imageTopLeftResId);
        imageViewMore.setImageResource(imageMoreResId);
        textViewTitle.setText(context.getString(titleTextResId));
        // With no hint resource, the text view keeps whatever text the layout defines.
        if (moreHintResId != -1)
            tvMoreHint.setText(context.getString(moreHintResId));
        // Glide loads the drawable as a GIF so the live icon animates instead of showing a single
        // frame; the request is tied to the given context.
        Glide.with(context).asGif().load(R.drawable.zhibo_ico).into(iv_live);
    }

    private void initListener(){
        container_top.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onMindGridClickListener.onMineGridClick(MineGridView2.this);
            }
        });
    }

    /**
     * 直播图片显示或者隐藏
     * @param visibility
     */
    public void setLiveIconVisibility(int visibility) {
        // ll_live is only set by the XML constructor, so this null check makes the call do nothing
        // on a view built in code. The argument takes View.VISIBLE, INVISIBLE or GONE.
        if (ll_live != null){
            ll_live.setVisibility(visibility);
        }
    }
}
