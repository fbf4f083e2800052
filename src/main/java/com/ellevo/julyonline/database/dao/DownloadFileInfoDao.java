/*
 * Deletes and finds DownloadFileInfo rows by the pair of uid and lessonID, on top of BaseDao's
 * insert and update. The single instance is built lazily by the holder class on the first
 * getInstances call, which is when BaseDao fetches the Dao. Both methods let SQLException reach
 * the caller.
 */
package com.ellevo.julyonline.database.dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.ellevo.julyonline.database.bean.DownloadFileInfo;

import java.sql.SQLException;

public class DownloadFileInfoDao extends BaseDao<DownloadFileInfo>{

    @Override
    public Class<DownloadFileInfo> getClazz() {
        return DownloadFileInfo.class;
    }

    private static class DownloadFileInfoHolder{
        private static final DownloadFileInfoDao INSTANCE = new DownloadFileInfoDao();
    }

    public static DownloadFileInfoDao getInstances(){
        return DownloadFileInfoHolder.INSTANCE;
    }

    /**
     * 根据UId和lessonID删除特定的DownLoadFileInfo
     * @param uid
     * @param lessonID
     * @throws SQLException
     */
    public void deleteSingle(int uid, int lessonID) throws SQLException {
        DeleteBuilder<DownloadFileInfo,Integer> builder = dao.deleteBuilder();
        builder.where().eq("uid", uid)
                .and()
                .eq("lessonID", lessonID);

        // Removes every row matching both values, so duplicates of one pair all go at once.
        builder.delete();
    }


    /**
     * 根据UID和lessonID查找某个具体的DownloadFileInfo
     * @param uid
     * @param lessonID
     * @return DownloadFileInfo
     * @throws SQLException
     */
    public DownloadFileInfo querySingle(int uid, int lessonID) throws SQLException {
        QueryBuilder<DownloadFileInfo,Integer> builder = dao.queryBuilder();
        builder.where().eq("uid", uid)
                .and()
                .eq("lessonID", lessonID);

        // Gives null when no row matches; with duplicates only one row comes back.
        return builder.queryForFirst();
    }
}
