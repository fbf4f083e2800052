/*
 * Looks up the DownloadVideoExpire row for a user and video, through a single instance built by a
 * holder class and BaseDao's Dao for DownloadVideoExpire.
 */
package com.ellevo.julyonline.database.dao;

import com.j256.ormlite.stmt.QueryBuilder;
import com.ellevo.julyonline.database.bean.DownloadVideoExpire;

import java.sql.SQLException;

public class VideoOverdueDao extends BaseDao<DownloadVideoExpire>{

    private static class VideoOverdueHolder{
        private static final VideoOverdueDao instance = new VideoOverdueDao();
    }

    public static VideoOverdueDao getInstance(){
        return VideoOverdueHolder.instance;
    }

    @Override
    public Class<DownloadVideoExpire> getClazz() {
        return DownloadVideoExpire.class;
    }

    public DownloadVideoExpire queryVideoExpireTime(int uid,int videoId){
        DownloadVideoExpire expire = null;
        QueryBuilder<DownloadVideoExpire,Integer> builder = dao.queryBuilder();

        try {
            // Both conditions must hold; the column names are written as literals here.
            builder.where()
                    .eq("video_id", videoId)
                    .and()
                    .eq("uid", uid);
            expire = builder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Null when no row matches or a SQLException was raised.
        return expire;
    }
}
