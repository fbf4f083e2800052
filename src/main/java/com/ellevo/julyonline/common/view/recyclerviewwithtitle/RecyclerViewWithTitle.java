/*
 * A compound LinearLayout that inflates a titled section with a vertical course list, an ad image,
 * an empty-state layout and a "more" text. Callers fill it through setTitle, setADImage and
 * setListData. The list uses MyAdapter with this view as its item-click listener, and
 * CourseDivider draws lines between rows. A click asks RedirectUrlHelper about the course id, then
 * opens either WebActivity with a redirect URL or CourseDetailV33Activity with the course id.
 */
package com.ellevo.julyonline.common.view.recyclerviewwithtitle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.ElectiveRecommendEntity;
import com.ellevo.julyonline.api.retrofit.bean.RedirectUrlBean;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;
import com.ellevo.julyonline.common.utils.image.ImageLoaderUtils;
import com.ellevo.julyonline.mvp.coursedetail.V31.RedirectUrlHelper;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.webvip.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewWithTitle extends LinearLayout implements BaseOnItemClickListener<ElectiveRecommendEntity.RecommendBean.CourseBean,MyViewHolder> {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.image_ad)
    ImageView imageAd;
    @BindView(R.id.ll_empty)
    LinearLayout linearLayout;
    @BindView(R.id.tv_more)
    TextView tv_more;
    private MyAdapter adapter;
    /**
     * Kept for inflation and for starting activities. onItemClick also casts it to
     * FragmentActivity.
     */
    private Context context;

    /**
     * The ad image, empty layout and "more" text are exposed so callers can change them; this view
     * never changes their visibility itself.
     */
    public ImageView getImageAd() {
        return imageAd;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    public RecyclerViewWithTitle(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RecyclerViewWithTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();

    }


    private void initView() {
        // The view is inflated with attachToRoot false and then added by hand, so this
        // LinearLayout supplies the layout params for the inflated root.
        View view = LayoutInflater.from(context).inflate(R.layout.view_recyclerview_title, this, false);
        addView(view);

        // Binding must follow inflation and come before any use of the injected fields below.
        ButterKnife.bind(this,view);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the list scrolls together with an outer scrolling parent
        // instead of on its own.
        recyclerview.setNestedScrollingEnabled(false);
        // The adapter starts with an empty list, so nothing is shown until setListData is called.
        adapter = new MyAdapter(new ArrayList<>(),this);
        recyclerview.addItemDecoration(new CourseDivider());
        recyclerview.setAdapter(adapter);
    }

    public void setTitle(String s) {
        // A null or empty title becomes an empty string.
        title.setText(TextUtils.isEmpty(s)?"":s);
    }

    public void setADImage(String url) {
        ImageLoaderUtils.loadFromNet(context, url, imageAd);
    }

    public void setListData(List<ElectiveRecommendEntity.RecommendBean.CourseBean> courseBeans){
        // notifyDataSetChanged rebinds every visible row after the list is swapped.
        adapter.setDataList(courseBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position, final ElectiveRecommendEntity.RecommendBean.CourseBean data, MyViewHolder holder) {
        RedirectUrlHelper redirectUrlHelper = new RedirectUrlHelper();
        redirectUrlHelper.setListener(new RedirectUrlHelper.onRedirectUrlListener() {
            @Override
            public void onRedirect(RedirectUrlBean url) {
                // A non-empty redirect URL wins. A null bean or an empty URL falls back to the
                // course detail page for the same course id.
                if (url != null && !TextUtils.isEmpty(url.getRedirect_url())) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", url.getRedirect_url());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, CourseDetailV33Activity.class);
                    intent.putExtra("course_id", data.getCourse_id());
                    context.startActivity(intent);
                }
            }
        });
        // The cast throws a ClassCastException unless this view was built with a FragmentActivity
        // context.
        redirectUrlHelper.redirectPage((FragmentActivity) context, data.getCourse_id());

    }

    @Override
    public boolean onItemLongClick(View view, int position, ElectiveRecommendEntity.RecommendBean.CourseBean data, MyViewHolder holder) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    /**
     * Draws a bar of mItemSize pixels across the padded width under each visible row except the
     * last visible one.
     */
    class CourseDivider extends RecyclerView.ItemDecoration {

        /**
         * Thickness in raw pixels, not dp.
         */
        private int mItemSize = 2;

        private Paint mPaint;

        public CourseDivider() {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(getResources().getColor(R.color.colorDividerList));
            mPaint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);

            int left = parent.getPaddingLeft();
            int right = parent.getMeasuredWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();

            for (int i = 0; i < childCount; i++) {
                // With three visible children, bars are drawn under children 0 and 1 only.
                if (i < childCount - 1) {
                    View child = parent.getChildAt(i);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The bar starts below the child's bottom margin, inside the gap that
                    // getItemOffsets reserves.
                    int top = child.getBottom() + params.bottomMargin;
                    int bottom = top + mItemSize;
                    c.drawRect(left, top, right, bottom, mPaint);
                }
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // mItemSize pixels are reserved under every item, including the last. The last row
            // therefore gets a blank gap with no line.
            outRect.set(0, 0, 0, mItemSize);
        }
    }


    public TextView getTextView(){
        return tv_more ;
    }

}
