/*
 * Looks up OrmliteCourse rows for a user, either one by uid and courseID or a page of them by uid,
 * and turns database errors into null returns.
 */
package com.ellevo.julyonline.database.dao;

import com.j256.ormlite.stmt.QueryBuilder;
import com.ellevo.julyonline.database.bean.OrmliteCourse;

import java.sql.SQLException;
import java.util.List;

public class OrmliteCourseDao extends BaseDao<OrmliteCourse>{

    @Override
    public Class<OrmliteCourse> getClazz() {
        return OrmliteCourse.class;
    }

    private static class OrmliteCourseDaoHolder{
        private static final OrmliteCourseDao INSTANCE = new OrmliteCourseDao();
    }

    public static OrmliteCourseDao getInstances(){ return OrmliteCourseDaoHolder.INSTANCE; }

    public OrmliteCourse querySingle(int uid , int courseId){
        QueryBuilder<OrmliteCourse,Integer> builder = dao.queryBuilder();
        OrmliteCourse ormliteCourse = null;
        try {
            builder.where().eq("uid", uid).and().eq("courseID", courseId);
            ormliteCourse = builder.queryForFirst();
        } catch (SQLException e) {
           // A SQLException and a missing row both give null, so callers cannot tell them apart.
           return null;
        }

        return ormliteCourse;
    }

    public List<OrmliteCourse> queryByPage(int userId ,long pageNum, long pageSize){
        QueryBuilder<OrmliteCourse,Integer> builder = dao.queryBuilder();
        List<OrmliteCourse> list = null;
        try {
            builder.where().eq("uid", userId);
            // Pages are counted from 1: pageNum 3 with pageSize 20 skips 40 rows and returns rows
            // 41 to 60.
            builder.offset( (pageNum - 1) * pageSize);
            builder.limit(pageSize);
            // No ordering is set, so which rows fall on a page follows the database's own return
            // order.
            list = builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Null after a SQLException, an empty list when the page has no rows.
        return list;
    }

}
