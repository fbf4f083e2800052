/*
 * Frame that can show a centered horizontal row of dot indicators, with the current dot white and
 * the others translucent. initView builds both 8dp oval drawables during construction.
 * setIndicatorSize creates the RecyclerView and its adapter and adds them to the frame.
 * setCurrentIndex then stores the index and rebinds the dots, and until setIndicatorSize has run
 * it only records the index.
 */
package com.ellevo.julyonline.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ellevo.julyonline.common.utils.DensityUtil;

public class LivingCartFrame extends FrameLayout {



    private RecyclerView indicatorContainer;
    private IndicatorAdapter indicatorAdapter;
    /**
     * Dot count, returned directly by the adapter's getItemCount.
     */
    int indicatorSize = 1;
    private int currentIndex = 0;
    private Drawable mSelectedDrawable;
    private Drawable mUnselectedDrawable;


    public LivingCartFrame(@NonNull Context context) {
        super(context);
        initView();
    }

    public LivingCartFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LivingCartFrame(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {


        if (mSelectedDrawable == null) {
            GradientDrawable dotDrawable = new GradientDrawable();
            dotDrawable.setShape(GradientDrawable.OVAL);
            dotDrawable.setColor(Color.WHITE);
            dotDrawable.setSize(DensityUtil.dp2px(getContext(),8),DensityUtil.dp2px(getContext(), 8));
            // Half of the 8dp size is used as the radius, so the 8dp oval stays round.
            dotDrawable.setCornerRadius(DensityUtil.dp2px(getContext(), 8) / 2);
            mSelectedDrawable = new LayerDrawable(new Drawable[]{dotDrawable});
        }

        if (mUnselectedDrawable == null) {
            GradientDrawable dotDrawable = new GradientDrawable();
            dotDrawable.setShape(GradientDrawable.OVAL);
            dotDrawable.setColor(Color.parseColor("#33000000"));
            dotDrawable.setSize(DensityUtil.dp2px(getContext(),8),DensityUtil.dp2px(getContext(), 8));
            dotDrawable.setCornerRadius(DensityUtil.dp2px(getContext(), 8) / 2);
            mUnselectedDrawable = new LayerDrawable(new Drawable[]{dotDrawable});
        }
    }

    /**
     * Each call creates and adds a new RecyclerView and adapter. Earlier ones stay in the frame,
     * but only the latest adapter receives refreshIndicator updates.
     */
    public void setIndicatorSize(int size) {
        this.indicatorSize  = size;
        indicatorContainer = new RecyclerView(getContext());
        LinearLayoutManager docIndirectorlayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        indicatorContainer.setLayoutManager(docIndirectorlayoutManager);
        indicatorAdapter = new IndicatorAdapter();

        indicatorContainer.setAdapter(indicatorAdapter);
        FrameLayout.LayoutParams indicatorLls = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        indicatorLls.gravity=Gravity.CENTER;
        indicatorLls.setMargins( 0, 0, 0, 0);
        addView(indicatorContainer,indicatorLls);

    }


    public void setCurrentIndex(int index){
        this.currentIndex = index;
        refreshIndicator();
    }
    protected synchronized void refreshIndicator(){
        if (indicatorAdapter == null) {
            return;
        }
        // Nothing changes with one dot or fewer. Otherwise the index wraps around, so index 7 with
        // 3 dots selects dot 1.
        if(indicatorSize > 1) {
            indicatorAdapter.setPosition(currentIndex % indicatorSize);
            indicatorAdapter.notifyDataSetChanged();
        }
    }




    protected class IndicatorAdapter extends RecyclerView.Adapter{
        int currentPosition = 0;

        public void setPosition(int position){
            currentPosition = position;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView iv = new ImageView(getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            // The 30 is raw pixels, not dp, and spaces each dot from the one before it.
            lp.setMargins(30,0,0,0);
            iv.setLayoutParams(lp);
            RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(iv) {
            };

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView iv = (ImageView) holder.itemView;
            // Only the dot at the adapter's stored position gets the white drawable.
            iv.setImageDrawable(currentPosition == position ? mSelectedDrawable : mUnselectedDrawable);
        }

        @Override
        public int getItemCount() {
            return indicatorSize;
        }
    }
}
