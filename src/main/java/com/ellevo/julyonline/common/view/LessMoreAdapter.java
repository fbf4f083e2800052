/*
 * Shows a list of title strings as RecyclerView items and highlights the item at index with blue
 * text and a pointed background, while every other item gets dark gray text and the plain
 * background. Each item view is sized in its holder so that three fit across the screen width
 * minus 55dp. A click on an item passes the view and its adapter position to the registered
 * OnItemClickCallBack. The setters only store new titles or a new index, so the caller must notify
 * the adapter before the change appears.
 */
package com.ellevo.julyonline.common.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.ListUtils;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.utils.UnitConvert;

import java.util.ArrayList;
import java.util.List;

public class LessMoreAdapter extends RecyclerView.Adapter<LessMoreAdapter.ViewHolder> {
    private Context context;
    private List<String> titleList;
    private int index;
    private OnItemClickCallBack onItemClickCallBack;

    public LessMoreAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list becomes an empty one and a negative index is raised to 0. The one-argument
     * constructor instead leaves titleList null.
     */
    public LessMoreAdapter(Context context, List<String> mTitleList,int index) {
        this(context);
        if (mTitleList == null) {
            mTitleList = new ArrayList<>();
        }
        this.titleList = mTitleList;
        if(index < 0){
            index = 0;
        }
        this.index = index;
    }

    /**
     * Stores the list as given, including null, and does not notify; LessMoreView calls
     * notifyDataSetChanged after this.
     */
    public void setTitleList(List<String> titleList) {
        this.titleList = titleList;
    }

    /**
     * Unlike the constructor, this does not clamp. An index at or past the list size makes
     * onBindViewHolder skip the color step entirely.
     */
    public void setIndex(int index){
        this.index = index;
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_less_more, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (!ListUtils.isEmpty(titleList)&&position< titleList.size()){
            // Colors are set only when index lies inside the list; otherwise the holder keeps the
            // colors from its previous binding.
            if(index < titleList.size()) {
                if (position==index) {
                    holder.textView.setTextColor(Color.parseColor("#0099ff"));
                    holder.textView.setBackgroundResource(R.drawable.bg_less_more_text_point);
                } else {
                    holder.textView.setTextColor(Color.parseColor("#333333"));
                    holder.textView.setBackgroundResource(R.drawable.bg_less_more_text);
                }
            }
            holder.textView.setText(titleList.get(position));
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback is called without a null check, so it must be set before any
                    // item can be clicked.
                    onItemClickCallBack.onItemClick(view,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (!ListUtils.isEmpty(titleList)) {
            return titleList.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView textView;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Size each item so that three fit across the screen width
            LinearLayout.LayoutParams mlayoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            // If 55dp converts to 165px, a 1080px-wide screen gives (1080 - 165) / 3 = 305px per
            // item.
            mlayoutParams.width = (MobileInfo.getScreenWidth() - UnitConvert.dip2px(App.getContext(), 55.0F)) / 3;
            mlayoutParams.topMargin = mlayoutParams.bottomMargin = UnitConvert.dip2px(App.getContext(), 6.0F);
            mlayoutParams.leftMargin = mlayoutParams.rightMargin = UnitConvert.dip2px(App.getContext(), 6.0F);
            textView.setLayoutParams(mlayoutParams);

        }
    }

    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }
}
