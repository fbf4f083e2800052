/*
 * Reads and updates OrmliteLesson rows, keyed by the pair of uid and lessonID, for playback
 * position, watched flag and download state. Download state is read through
 * OrmliteLesson.DownloadStatus: COMPLETED marks finished downloads, CANCEL is the state reset rows
 * are moved to, and the list queries split rows into finished and unfinished by these two values.
 * Every method catches SQLException and falls back to null, false, 0, an empty list or doing
 * nothing, so failures show only in the log. After marking a download complete, DownloadHelper is
 * asked to reload its data from the database.
 */
package com.ellevo.julyonline.database.dao;

import android.util.Log;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.ellevo.julyonline.common.utils.LoggerUtils;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.mvp.main.fragment.download.DownloadHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class OrmliteLessonDao extends BaseDao<OrmliteLesson>{

    private static class OrmliteLessonDaoHolder{
        private static final OrmliteLessonDao INSTANCE = new OrmliteLessonDao();
    }

    /**
     * The instance and its Dao are created on the first call, through the holder class's static
     * initialiser.
     */
    public static OrmliteLessonDao getInstances(){
        return OrmliteLessonDaoHolder.INSTANCE;
    }

    @Override
    public Class<OrmliteLesson> getClazz() {
        return OrmliteLesson.class;
    }

    /**
     * 根据UID和lessonID查找单个课程信息
     * @param uid
     * @param lessonID
     * @return
     */
    public OrmliteLesson queryByUidAndLessonID(int uid, int lessonID) {
        QueryBuilder<OrmliteLesson, Integer> builder = dao.queryBuilder();
        OrmliteLesson lesson = null;
        try {
            builder.where().eq("uid", uid).and().eq("lessonID", lessonID);
            lesson = builder.queryForFirst();
        } catch (SQLException e) {
            // lesson is still null here, so an error reads the same as no row.
            return lesson;
        }

        return lesson;
    }

    /**
     * Gives 0 when no row matches, else the stored position; the row is looked up twice, first by
     * isExist and then again to read it.
     */
    public long queryLastPlayPosition(int uid,int lessonID){
        long result = 0;
        boolean isExist = isExist(uid , lessonID);
        if(isExist){
            OrmliteLesson lesson = queryByUidAndLessonID(uid, lessonID);
            result = lesson.getLastPlayedPosition();
        }
        return result;
    }

    /**
     * 查找特定UID和lessonID的记录是否存在
     * @param uid
     * @param lessonID
     * @return
     */
    public boolean isExist(int uid, int lessonID){
        // True only when the lookup finds a row; a query error counts as absent.
        boolean result = false;
        OrmliteLesson ormliteLesson = queryByUidAndLessonID(uid,lessonID);
        if(ormliteLesson != null){
            result = true;
        }
        return result;
    }

    public boolean isLessonDownloaded(int uid, int lessonID){
        QueryBuilder<OrmliteLesson, Integer> builder = dao.queryBuilder();
        OrmliteLesson lesson = null;
        try {
            builder.where().eq("uid", uid).and().eq("lessonID", lessonID);
            lesson = builder.queryForFirst();
        } catch (SQLException e) {
            // A query error means not downloaded.
            return false;
        }

        // 状态3表示缓存完成
        return (lesson!= null && lesson.getDownloadStatus()== OrmliteLesson.DownloadStatus.COMPLETED);
    }

    /**
     * 根据Uid,lessonID更新isWatched标志
     * @param uid
     * @param lessonID
     * @param isWatched
     */
    public void updateLessonWatched(int uid, int lessonID, boolean isWatched){
        UpdateBuilder<OrmliteLesson,Integer> builder = dao.updateBuilder();
        try {
            builder.where().eq("uid",uid).and().eq("lessonID",lessonID);
            // Every row matching both keys gets the flag; when none matches, update changes
            // nothing and nothing is logged.
            builder.updateColumnValue("isUserWatchBefore", isWatched);
            builder.update();
        } catch (SQLException e) {
            LoggerUtils.e("update", e);
        }
    }

    /**
     * Writes the position and the time of this write together, so both change in one UPDATE
     * statement.
     */
    public void updatePlayedPosition(int uid, int lessonID, long playedPosition){
        UpdateBuilder<OrmliteLesson,Integer> builder = dao.updateBuilder();
        try {
            builder.where().eq("uid",uid).and().eq("lessonID",lessonID);
            builder.updateColumnValue("lastPlayedPosition",playedPosition);
            // The stamp is in whole seconds: 5,250 ms since the epoch becomes 5, the remainder
            // dropped by integer division.
            builder.updateColumnValue("playRecordUpdateStamp",System.currentTimeMillis()/1000);
            builder.update();
        } catch (SQLException e) {
            LoggerUtils.e("update", e);
        }
    }

    /**
     * 根据uid，courseID查询整个列表
     * @param uid
     * @param courseID
     * @return
     */
    public List<OrmliteLesson> queryByUidAndCid(int uid, int courseID){
        // Starts as an empty list so a failed query returns empty rather than null.
        List<OrmliteLesson> lessonList = new ArrayList<>();
        QueryBuilder<OrmliteLesson,Integer> builder = dao.queryBuilder();
        try {
            builder.where().eq("uid",uid).and().eq("courseID",courseID);
            lessonList = builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
            LoggerUtils.d("根据UID与COURSEID查询lesson列表失败：uid="+uid+",courseID="+courseID);
        }

        return lessonList;
    }

    public List<OrmliteLesson> queryByUidAndCidDownloaded(int uid, int courseID){
        List<OrmliteLesson> lessonList = new ArrayList<>();
        QueryBuilder<OrmliteLesson,Integer> builder = dao.queryBuilder();

        try {
            // Same match as queryByUidAndCid but only finished downloads; errors leave the empty
            // list.
            builder.where().eq("uid",uid).and().eq("courseID",courseID).and().eq("downloadStatus",OrmliteLesson.DownloadStatus.COMPLETED);
            lessonList = builder.query();
        } catch (SQLException e) {

        }

        return lessonList;
    }

    /**
     *
     * @param uid
     * @return 下载缓存列表
     */
    public List<OrmliteLesson> queryDownloadByUID(int uid){
        List<OrmliteLesson> list = new ArrayList<>();
        QueryBuilder<OrmliteLesson,Integer> builder = dao.queryBuilder();
        try {
            // Keeps rows in any state other than CANCEL and COMPLETED, which forms the unfinished
            // download list, lowest id first.
            builder.where().eq("uid",uid)
                    .and().ne("downloadStatus",OrmliteLesson.DownloadStatus.CANCEL)
                    .and().ne("downloadStatus",OrmliteLesson.DownloadStatus.COMPLETED);
            builder.orderBy("id",true);

            list = builder.query();
        } catch (SQLException e) {

        }

        return list;
    }

    /**
     *
     * @param uid
     * @return 缓存完成列表
     */
    public List<OrmliteLesson> queryDownloadedByUID(int uid){
        List<OrmliteLesson> list = new ArrayList<>();
        QueryBuilder<OrmliteLesson,Integer> builder = dao.queryBuilder();
        try {
            builder.where().eq("uid",uid)
                    .and().eq("downloadStatus",OrmliteLesson.DownloadStatus.COMPLETED);

            // No ordering is set here, unlike the per-course version below.
            list = builder.query();
        } catch (SQLException e) {

        }

        return list;
    }

    /**
     * 缓存完成列表
     * 根据courseId和 uid
     * @param uid
     * @return
     */
    public List<OrmliteLesson> queryDownloadedByUIDCid(int uid, int courseId){
        List<OrmliteLesson> list = new ArrayList<>();
        QueryBuilder<OrmliteLesson,Integer> builder = dao.queryBuilder();
        try {
            builder.where().eq("uid",uid)
                    .and().eq("downloadStatus",OrmliteLesson.DownloadStatus.COMPLETED)
                    .and().eq("courseID",courseId);
            // Sorted by lessonID ascending so lessons come in numeric order.
            builder.orderBy("lessonID",true);

            list = builder.query();
        } catch (SQLException e) {
        }

        return list;
    }

    /**
     * 将该用户所有未缓存完成的记录状态置为4，进度清零
     * @param uid
     */
    public void changeStatusForDB3(int uid){
        UpdateBuilder<OrmliteLesson,Integer> builder = dao.updateBuilder();
        try {
            // Status 3 rows are kept as they are. Every other row of this user, whatever its
            // status, becomes 4 with progress 0. Errors are only logged.
            builder.where().eq("uid",uid).and().ne("downloadStatus",OrmliteLesson.DownloadStatus.COMPLETED);
            builder.updateColumnValue("downloadStatus",OrmliteLesson.DownloadStatus.CANCEL);
            builder.updateColumnValue("progress",0.0F);
            builder.update();
        } catch (SQLException e) {
            LoggerUtils.e("update", e);
        }
    }


    /**
     * 删除单个 lesson
     * @param lesson
     */
    public void deleteSingle(OrmliteLesson lesson){
        DeleteBuilder<OrmliteLesson,Integer> builder = dao.deleteBuilder();
        try {
            // The lesson must not be null; all rows with its uid and lessonID are removed, not
            // only the row with its id.
            builder.where().eq("uid",lesson.getUid()).and().eq("lessonID",lesson.getLessonID());
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 缓存完成后更新总状态
     * @param uid
     * @param lessonId
     */
    public void updateDownloadComplete(int uid,int lessonId){
        UpdateBuilder<OrmliteLesson,Integer> builder = dao.updateBuilder();
        try {
            builder.where().eq("uid",uid).and().eq("lessonID",lessonId);
            builder.updateColumnValue("downloadStatus",OrmliteLesson.DownloadStatus.COMPLETED);
            builder.update();
            // Runs only after the update succeeds; a SQLException skips the reload.
            DownloadHelper.loadDBData();
        } catch (SQLException e) {
            // The message is logged under the tag "dev, update" and the update is not retried.
            Log.e("dev, update", e.getMessage());
        }

    }



}
