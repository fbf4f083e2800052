/*
 * A RecyclerView adapter with one cell per entry in nameList. Each cell pairs its name with the
 * drawable at the same index in imageList and reports taps through OnItemClickCallback. Each
 * ViewHolder binds its views and makes the icon a square sized from the screen width.
 */
package com.ellevo.julyonline.common.view.share;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.utils.UnitConvert;

import java.util.List;

public class ShareDialogAdapter extends RecyclerView.Adapter<ShareDialogAdapter.ViewHolder> {
    /**
     * The row count follows nameList, so imageList must have at least as many entries or
     * onBindViewHolder throws.
     */
    private String[] nameList;
    private List<Integer> imageList;
    private Context context;
    private OnItemClickCallback onItemClickCallback;

    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback;
    }

    public ShareDialogAdapter(Context context, String[] nameList, List<Integer> imageList) {
        this.context = context;
        this.nameList = nameList;
        this.imageList = imageList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_share, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions past the name array are left unbound.
        if (nameList == null || nameList.length == 0 || position >= nameList.length) {
            return;
        }

        holder.textView.setText(nameList[position]);
        holder.imageView.setImageResource(imageList.get(position));
        // The listener captures this bind's position. onItemClickCallback must be set before the
        // first tap, because it is called without a null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickCallback.onShareDialogItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty name array yields zero rows.
        if (nameList == null || nameList.length == 0) {
            return 0;
        }
        return nameList.length;
    }

    public interface OnItemClickCallback {
        void onShareDialogItemClick(View v, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView imageView;
        @BindView(R.id.text)
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // If dip2px(36) returns 108 on a 1080-pixel-wide screen, the width is (1080 - 6*108)/4
            // = 108 pixels.
            params.width = (MobileInfo.getScreenWidth() - 6 * UnitConvert.dip2px(context, 36)) / 4;
            params.height = params.width;
            // The 36dp side margins and 12dp top margin sit around the icon, so each icon takes
            // its width plus 72dp horizontally.
            params.setMargins(UnitConvert.dip2px(context, 36), UnitConvert.dip2px(context, 12), UnitConvert.dip2px(context, 36), 0);
            imageView.setLayoutParams(params);
        }
    }
}
