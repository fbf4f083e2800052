/*
 * Runs lesson video downloads from start and stop intents. Each intent carries a lesson under the
 * "lessonBean" extra. The matching local record is found by the current user's uid and the lesson
 * id, then passed to the shared VideoDownloader. A start creates and inserts the record when none
 * exists, sets its status from whether the M3U8 side is alive, saves it and then starts the task.
 * A stop only pauses a record that already exists.
 */
package com.ellevo.julyonline.mvp.videoplay.data.video;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ellevo.julyonline.api.retrofit.bean.VideoCourseEntity;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.StringUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;
import com.ellevo.julyonline.download.VideoDownloader;

public class DownLoadService extends Service {
    public static final String ACTION_START = "action_start";
    public static final String ACTION_STOP = "action_stop";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so callers must use startService with ACTION_START or
        // ACTION_STOP.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The system may redeliver a null intent on restart; a null intent or an unknown action
        // does nothing.
        if(intent!=null){
            if(ACTION_START.equals(intent.getAction())){
                handleStart(intent);
            }else if(ACTION_STOP.equals(intent.getAction())){
                handleStop(intent);
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void handleStop(Intent intent) {
        VideoCourseEntity.LessonsBean lessonBean = intent.getParcelableExtra("lessonBean");
        // Uses the same uid and lesson id key as the start path, so a pause finds the record that
        // start inserted.
        OrmliteLesson ormliteLesson = OrmliteLessonDao.getInstances().queryByUidAndLessonID(MyTokenKeeper.getUserInfoBean().getData().getUid(), lessonBean.getId());
        if(ormliteLesson!=null){
            VideoDownloader.getInstances().pauseSingle(ormliteLesson);
        }else{
            // No record means nothing was ever started for this user and lesson, so there is
            // nothing to pause.
            ToastUtils.showShort("暂停的视频 数据库没有该记录");
        }
    }
    private void handleStart(Intent intent){
        VideoCourseEntity.LessonsBean lessonBean = intent.getParcelableExtra("lessonBean");
        // An intent without the lesson extra is ignored.
        if(lessonBean!=null){
            OrmliteLesson ormliteLesson = OrmliteLessonDao.getInstances().queryByUidAndLessonID(MyTokenKeeper.getUserInfoBean().getData().getUid(), lessonBean.getId());
            // For a new record, build it from the lesson fields with status 4, compute its local
            // save path, and insert it before the status below is applied.
            if(ormliteLesson==null){
                //数据库里没有
                ormliteLesson = new OrmliteLesson.Builder(lessonBean.getId(),
                        MyTokenKeeper.getUserInfoBean().getData().getUid(),
                        lessonBean.getCourse_id(),
                        lessonBean.getName(),
                        lessonBean.getThumb_img(),
                        lessonBean.getPlay_times(),
                        lessonBean.getIs_free(),
                        lessonBean.getSort(),
                        lessonBean.getDuration(),
                        lessonBean.getVideo_size(),
                        lessonBean.getPlay_url(),
                        lessonBean.getSize(),
                        lessonBean.getImg(),
                        lessonBean.getExpire_time()
                        )
                        .downloadStatus(4)
                        .build();
                //初始化离线视频在本地的保存路径
                ormliteLesson.setLocalDownloadedPath(StringUtils.initDownloadLocalPath(ormliteLesson));
                OrmliteLessonDao.getInstances().insert(ormliteLesson);
            }
            // The status is overwritten for new and existing records alike: 0 when isM3U8Alive
            // returns true, otherwise 6. The 4 set at build time therefore never stays in the
            // database.
            if(VideoDownloader.getInstances().isM3U8Alive()){
                ormliteLesson.setDownloadStatus(0);
            }else{
                ormliteLesson.setDownloadStatus(6);
            }
            // Saving before startTask makes the stored status match the record handed to the
            // downloader.
            OrmliteLessonDao.getInstances().update(ormliteLesson);
            VideoDownloader.getInstances().startTask(ormliteLesson);

        }
    }
}
