/*
 * Builds, in code rather than from a layout, a vertical LinearLayout with a bold title TextView
 * above a horizontally scrolling RecyclerView of live lessons. Screens fill it with setTitle and
 * setListData. setListData swaps the list held by the private adapter and asks for a full rebind.
 * Each row loads its cover with Glide and shows the lesson's title and start time. A tap passes
 * the tapped entity, the whole list and its index to RedirectUrlHelper.getLivingDetail.
 */
package com.ellevo.julyonline.common.view.recyclerviewwithtitle;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.mvp.coursedetail.V31.RedirectUrlHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A title over a horizontal list of live lessons (cover, title, start time), the live row of the
 * recommend page; a tap opens the live lesson as the other live lists do.
 */
public class HorizontalRecyclerViewWithTitle extends LinearLayout {

    private final TextView title;
    private final LivingAdapter adapter = new LivingAdapter();

    public HorizontalRecyclerViewWithTitle(Context context) {
        this(context, null);
    }

    public HorizontalRecyclerViewWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        // Converts 12 dp to pixels by the screen density, so a density of 3 gives 36 px on each
        // side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        title.setTextSize(16);
        title.getPaint().setFakeBoldText(true);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        RecyclerView recyclerView = new RecyclerView(context);
        // Both children are added before the recycler gets its layout manager and adapter; the
        // title stays first, so it sits above the list.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is off, so this list does not pass its scrolls to an enclosing
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    public void setTitle(String s) {
        // A null or empty title shows as empty text.
        title.setText(TextUtils.isEmpty(s) ? "" : s);
    }

    public void setListData(List<LivingEntity> livingList) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never meet null.
        // A non-null list is kept by reference, so the caller's later edits show only after
        // another setListData or notify call.
        adapter.livingList = livingList == null ? new ArrayList<LivingEntity>() : livingList;
        adapter.notifyDataSetChanged();
    }

    private static class LivingHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView time;

        LivingHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.cover);
            name = (TextView) itemView.findViewById(R.id.lesson_name);
            time = (TextView) itemView.findViewById(R.id.duration);
        }
    }

    private static class LivingAdapter extends RecyclerView.Adapter<LivingHolder> {
        List<LivingEntity> livingList = new ArrayList<>();

        @Override
        public LivingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LivingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal_living, parent, false));
        }

        @Override
        public void onBindViewHolder(final LivingHolder holder, int position) {
            // The position comes straight from the list that setListData last set, which is the
            // list getItemCount counted.
            final LivingEntity entity = livingList.get(position);
            Glide.with(holder.itemView.getContext()).load(entity.getLive_img()).into(holder.cover);
            holder.name.setText(entity.getLive_title());
            holder.time.setText(entity.getLive_start_time());
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current adapter position at click time rather than the
                    // position it was bound at, because rows can move after binding. NO_POSITION,
                    // for example a row being removed, drops the click.
                    int index = holder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        RedirectUrlHelper.getLivingDetail(livingList.get(index), v.getContext(), livingList, index);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return livingList.size();
        }
    }
}
