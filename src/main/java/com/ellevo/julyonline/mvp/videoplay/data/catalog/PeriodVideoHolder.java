/*
 * Binds one lesson row of the video catalog: the title, a status label and icon, a lock for
 * lessons without access, a practice link and a materials-download count. setData sets every
 * view's state from the lesson bean on each bind. It first resets the lock, the label visibility
 * and the status image, so a recycled row does not carry over the previous lesson's state. Which
 * practice field is read depends on isAist, which must be set through setIsAist before binding to
 * take effect.
 */
package com.ellevo.julyonline.mvp.videoplay.data.catalog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoCatalogBean;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;

public class PeriodVideoHolder extends BaseViewHolder<VideoCatalogBean.LessonsBeanX.LessonsBean> {

    @BindView(R.id.video_name)
    TextView videoName;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.video_after_practice)
    TextView videoAfterPractice;
    @BindView(R.id.means_download)
    TextView meansDownload;
    @BindView(R.id.lesson_status)
    TextView lessonStatus;
    @BindView(R.id.iv_video_status)
    ImageView ivVideoStatus;

    /**
     * Selects the practice source in setData: true reads the single practice object, false reads
     * the first entry of the practice_common list. It stays false until setIsAist is called.
     */
    private boolean isAist ;

    public PeriodVideoHolder(ViewGroup parent, int resId) {
        super(parent, resId);
    }

    @Override
    public void setData(VideoCatalogBean.LessonsBeanX.LessonsBean lessonsBean) {

        videoName.setText(lessonsBean.getName());
        ivLock.setVisibility(View.GONE);
        lessonStatus.setVisibility(View.VISIBLE);
        // Cancels any GIF load still pending from the row's previous lesson; without it a recycled
        // row could show the playing animation for a lesson that is not playing.
        Glide.with(getContext()).clear(ivVideoStatus);

        // Status precedence: a live lesson wins over the playing flag. Otherwise video_type 0
        // means an ordinary row, and any other value marks the current video, such as the one the
        // catalog fragment sets to 1.
        if (lessonsBean.isIs_live()) {
            videoName.setTextColor(getContext().getResources().getColor(R.color.colorPrimaryDark));
            // Only live_status 1 shows the live label in red; any other status hides the label and
            // shows the plain play icon.
            if (lessonsBean.getLive_status() == 1) {
                lessonStatus.setText("正在直播");
                lessonStatus.setTextColor(getContext().getResources().getColor(R.color.colorFF3A3A));
                ivVideoStatus.setImageResource(R.drawable.video_living);
            } else {
                lessonStatus.setVisibility(View.GONE);
                ivVideoStatus.setImageResource(R.drawable.video_catalog_play);
            }
        }else if(lessonsBean.getVideo_type() == 0){
            lessonStatus.setVisibility(View.GONE);
            videoName.setTextColor(getContext().getResources().getColor(R.color.colorPrimaryDark));
            ivVideoStatus.setImageResource(R.drawable.video_catalog_play);
        } else {
            lessonStatus.setText("正在播放");
            lessonStatus.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            videoName.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            Glide.with(getContext()).asGif().load(R.drawable.video_playing).into(ivVideoStatus);
        }

        //无权限
        if (lessonsBean.getVideo_auth() != 1) {
            // Any video_auth other than 1 overrides the status chosen above: the label is hidden
            // and the lock shown, even for a live or playing lesson.
            lessonStatus.setVisibility(View.GONE);
            ivLock.setVisibility(View.VISIBLE);
        }

        if (isAist) {
            // A practice link appears only when its qid is positive. A null practice or a qid of 0
            // hides the link and clears its icon, so a recycled row loses a previous link.
            if (lessonsBean.getPractice() != null && lessonsBean.getPractice().getQid() > 0) {
                videoAfterPractice.setVisibility(View.VISIBLE);
                videoAfterPractice.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.video_practice), null, null, null);
                videoAfterPractice.setText(lessonsBean.getPractice().getTitle());
            } else {
                videoAfterPractice.setVisibility(View.GONE);
                videoAfterPractice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            // Only the first practice_common entry is checked; an empty or null list, or a first
            // entry with qid 0, hides the link even if later entries have one.
            if (lessonsBean.getPractice_common() != null && lessonsBean.getPractice_common().size() > 0 &&
                    lessonsBean.getPractice_common().get(0).getQid() > 0) {
                videoAfterPractice.setVisibility(View.VISIBLE);
                videoAfterPractice.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.video_practice), null, null, null);
                videoAfterPractice.setText(lessonsBean.getPractice_common().get(0).getTitle());
            } else {
                videoAfterPractice.setVisibility(View.GONE);
                videoAfterPractice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

        if (lessonsBean.getCourse_data() != null) {
            if (lessonsBean.getCourse_data().getFiles() != null && lessonsBean.getCourse_data().getFiles().size() > 0) {
                meansDownload.setVisibility(View.VISIBLE);
                // The files list only decides visibility, while the number in the label comes from
                // getFile_num; a lesson with 2 files and file_num 2 shows the download label with
                // 2.
                meansDownload.setText("资料下载（" + lessonsBean.getCourse_data().getFile_num() + "）");
            } else {
                meansDownload.setVisibility(View.GONE);
            }
        } else

        {
            meansDownload.setVisibility(View.GONE);
        }

    }

    public void setIsAist(boolean isAist) {
        this.isAist = isAist;
    }
}
