/*
 * Binds a lesson list in which each row has three tap targets: the title, the after-class practice
 * and the materials. Taps go to the VideoCatalogAdapter.OnItemClickListener set by setListener,
 * which is separate from the BaseOnItemClickListener given to the base class. Practice and
 * materials taps require video_auth to equal 1, and materials also need a non-empty file list. The
 * isAist flag is copied into each holder when it is created.
 */
package com.ellevo.julyonline.mvp.videoplay.data.catalog;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoCatalogBean;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;

import java.util.List;

public class PeriodVideoAdapter extends BaseAdapter<VideoCatalogBean.LessonsBeanX.LessonsBean,PeriodVideoHolder > {

    private VideoCatalogAdapter.OnItemClickListener listener;
    /**
     * Read only in onCreateViewHolder, so a change affects only holders created after it.
     */
    private boolean isAist;

    public PeriodVideoAdapter(List<VideoCatalogBean.LessonsBeanX.LessonsBean> list, BaseOnItemClickListener listener) {
        super(list, listener);
    }


    @Override
    public void onBindViewHolder(PeriodVideoHolder holder, int position) {
        // The base binding runs first; the three child views then get their own click listeners.
        super.onBindViewHolder(holder, position);
        // Each row position is stored as a tag so the click handlers can read which row was
        // tapped.
        holder.videoName.setTag(position);
        holder.videoName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    int position= (int) view.getTag();
                    // Title taps are forwarded whatever the lesson's video_auth value is.
                    if (listener!=null){
                        listener.onCatalogItemClick(dataList.get(position));
                    }
            }
        });
        holder.videoAfterPractice.setTag(position);
        holder.videoAfterPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position= (int) view.getTag();
                // A tap on a lesson whose video_auth is not 1 is silently ignored.
                if (listener!=null&&dataList.get(position).getVideo_auth()==1){
                    listener.onItemClickPractice(dataList.get(position));
                }
            }
        });
        holder.meansDownload.setTag(position);
        holder.meansDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position= (int) view.getTag();
                //判断lessonfiles 不为null
                if (listener!=null
                        &&dataList.get(position).getCourse_data()!=null
                        &&dataList.get(position).getCourse_data().getFiles()!=null
                        &&dataList.get(position).getCourse_data().getFiles().size()>0
                        &&dataList.get(position).getVideo_auth()==1
                ){
                    listener.onItemClickMeans(
                            dataList.get(position).getVideo_auth(),
                            dataList.get(position).getCourse_data().getFiles());
                }
            }
        });

    }

    public void setListener(VideoCatalogAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PeriodVideoHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PeriodVideoHolder holder = new PeriodVideoHolder(viewGroup, R.layout.item_lesson_catalog);
        // Each new holder receives the current isAist value.
        holder.setIsAist(isAist);
        return holder;
    }

    public void setIsAist(boolean aist) {
        isAist = aist;
    }
}
