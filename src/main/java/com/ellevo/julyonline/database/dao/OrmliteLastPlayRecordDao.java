/*
 * Finds the OrmliteLastPlayRecord row for a user and course and answers whether one exists;
 * isExists runs the same lookup and checks for null.
 */
package com.ellevo.julyonline.database.dao;

import com.j256.ormlite.stmt.QueryBuilder;
import com.ellevo.julyonline.database.bean.OrmliteLastPlayRecord;

import java.sql.SQLException;

public class OrmliteLastPlayRecordDao extends BaseDao<OrmliteLastPlayRecord>{

    @Override
    public Class<OrmliteLastPlayRecord> getClazz() {
        return OrmliteLastPlayRecord.class;
    }

    private static class OrmliteLastPlayRecordHolder{
        private static final OrmliteLastPlayRecordDao INSTANCE = new OrmliteLastPlayRecordDao();
    }

    public static OrmliteLastPlayRecordDao getInstances(){
        return OrmliteLastPlayRecordHolder.INSTANCE;
    }

    /**
     * 根据UID和课程ID查询最新播放记录
     * @param uid
     * @param courseId
     * @return
     */
    public OrmliteLastPlayRecord querySingle(int uid, int courseId){
        // Matching is on uid and courseID together; if several rows match, queryForFirst gives
        // only one.
        QueryBuilder<OrmliteLastPlayRecord,Integer> builder = dao.queryBuilder();
        OrmliteLastPlayRecord lastPlayRecord = null;
        try {
            builder.where().eq("uid", uid).and().eq("courseID", courseId);
            lastPlayRecord = builder.queryForFirst();
        } catch (SQLException e) {
          // Errors are swallowed and reported as no record.
          return null;
        }

        return lastPlayRecord;
    }

    /**
     * 本地数据库中是否有记录
     * @param uid
     * @param courseId
     * @return
     */
    public boolean isExists(int uid, int courseId){
        boolean result;
        // A record exists exactly when querySingle returns non-null, so a SQLException also reads
        // as false.
        OrmliteLastPlayRecord record = querySingle(uid,courseId);
        if(record != null){
            result = true;
        }else{
            result = false;
        }
        return result;
    }
}
