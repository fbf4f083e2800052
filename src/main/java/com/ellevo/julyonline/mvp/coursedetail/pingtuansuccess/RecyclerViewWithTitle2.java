/*
 * LinearLayout wrapper that inflates the item_course layout and shows a title, a RecyclerView of
 * courses built from a CourseListBean, and an unused more label. setListData sets up the
 * decoration, layout manager, nested-scroll setting and CourseAdapter in one step. CourseDivider
 * both reserves space under each row and paints a thin line into that space.
 */
package com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellevo.julyonline.R;

public class RecyclerViewWithTitle2 extends LinearLayout {
    private Context context;

    public RecyclerViewWithTitle2(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_more)
    TextView tv_more;
    private CourseAdapter adapter;

    public RecyclerViewWithTitle2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout is inflated detached and added by hand, so inflate returns the layout's own
        // root and the bind below searches that root.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_course, this,false);
        this.addView(inflate);
        ButterKnife.bind(this, inflate);
    }

    public void setTitle(String title) {
        // Null and empty titles both become an empty string.
        this.title.setText(TextUtils.isEmpty(title)?"":title);
    }
    /**
     * Each call adds another CourseDivider on top of any earlier ones and replaces the adapter.
     * Nested scrolling is turned off so an enclosing scroll container drives the scrolling.
     */
    public void setListData(PingTuanSuccessBean.CourseListBean listData) {
        title.setText(listData.getTitle());
        recyclerview.addItemDecoration(new CourseDivider());
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setNestedScrollingEnabled(false);
        adapter = new CourseAdapter(context,listData);
        recyclerview.setAdapter(adapter);
    }

    class CourseDivider extends RecyclerView.ItemDecoration {

        private Paint mPaint;
        /**
         * Divider thickness in pixels. It is used both for the reserved offset and for the painted
         * rectangle.
         */
        private int mItemSize = 2;

        public CourseDivider() {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(getResources().getColor(R.color.colorDividerList));
            mPaint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            //获得RecyclerView中可见item总数
            int childSize = parent.getChildCount();
            int left = parent.getPaddingLeft();
            // Dividers span the RecyclerView's width inside its horizontal padding.
            int right = parent.getMeasuredWidth() - parent.getPaddingRight();
            //分割线的上下边界
            int top, bottom;
            for (int i = 0; i < childSize; i++) {
                View child = parent.getChildAt(i);
                // The last attached child gets no line, although getItemOffsets still reserves
                // space under it.
                if (i < childSize - 1) {
                    //获得child的布局信息
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                    //获得y轴的偏移
                    top = child.getBottom() + layoutParams.bottomMargin;
                    // Example: a child whose bottom is 100, with a bottom margin of 4, gets a
                    // rectangle from y 104 to 106.
                    bottom = top + mItemSize;
                    //绘制矩形空间（分割线）
                    c.drawRect(left, top, right, bottom, mPaint);
                }
            }
        }

        /**
         * Reserves mItemSize pixels under every item, beyond its margin, which is exactly where
         * onDraw paints.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //代表item的偏移量
            outRect.set(0, 0, 0, mItemSize);
        }

    }
}
