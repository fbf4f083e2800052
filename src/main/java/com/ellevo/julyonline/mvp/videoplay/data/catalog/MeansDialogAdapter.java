/*
 * Shows a numbered list of a lesson's files. The whole list is highlighted and tappable only when
 * the permission flag is 1. A tap copies the tapped FilesBean into a MeansFiles holding its id,
 * path and name and passes it to the shared listener's preview callback. getItemCount reads the
 * constructor's list without a null check, so that list must not be null.
 */
package com.ellevo.julyonline.mvp.videoplay.data.catalog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoCatalogBean;
import com.ellevo.julyonline.common.utils.ToastUtils;

import java.util.List;

public class MeansDialogAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<VideoCatalogBean.LessonsBeanX.LessonsBean.CourseDataBean.FilesBean> fileBeanList;
    private VideoCatalogAdapter.OnItemClickListener callback;
    /**
     * Copied from downLoadAuth; 1 highlights entries and makes them tappable, and any other value
     * greys them out.
     */
    private int isPreview;


    public MeansDialogAdapter(Context context, List<VideoCatalogBean.LessonsBeanX.LessonsBean.CourseDataBean.FilesBean> fileBeanList) {
        this.context = context;
        this.fileBeanList = fileBeanList;
    }

    public void setMeansListener(int downLoadAuth, VideoCatalogAdapter.OnItemClickListener callback) {
        isPreview = downLoadAuth;
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MeansDialogViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_means, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MeansDialogViewHolder myHolder = (MeansDialogViewHolder) viewHolder;
        // Numbering starts at one because 1 + i is added as integers before the string joins:
        // position 0 with file "a.pdf" shows "1、a.pdf".
        myHolder.meansName.setText(1 + i + "、" + fileBeanList.get(i).getFile_name());
        if (isPreview == 1) {
            myHolder.meansName.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            // The row position is stored as a tag so the click handler can read which row was
            // tapped.
            myHolder.meansName.setTag(i);
            myHolder.meansName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    // Both conditions are checked again at click time. If the listener is null, or
                    // the flag is no longer 1, a short toast is shown instead.
                    if (callback != null && isPreview == 1) {
                        // Only the file id, path and name are carried over to the preview object.
                        VideoCatalogBean.LessonsBeanX.MeansData.MeansFiles meansFiles = new VideoCatalogBean.LessonsBeanX.MeansData.MeansFiles();
                        meansFiles.setFile_id(fileBeanList.get(position).getFile_id());
                        meansFiles.setPath(fileBeanList.get(position).getPath());
                        meansFiles.setFile_name(fileBeanList.get(position).getFile_name());
                        callback.onItemClickMeansPreview(meansFiles);
                    } else {
                        ToastUtils.showShort("~没有权限查看~");
                    }

                }
            });
        } else {
            // This branch only changes the text colour and attaches no click listener.
            myHolder.meansName.setTextColor(context.getResources().getColor(R.color.colorAssistGrey));
        }
    }

    @Override
    public int getItemCount() {
        return fileBeanList.size();
    }

    public class MeansDialogViewHolder extends RecyclerView.ViewHolder {
        private TextView meansName;


        public MeansDialogViewHolder(@NonNull View itemView) {
            super(itemView);
            meansName = itemView.findViewById(R.id.tv_means_name);
        }
    }
}
