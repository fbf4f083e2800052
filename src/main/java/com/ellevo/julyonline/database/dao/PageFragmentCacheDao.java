/*
 * Reads the cached PageFragmentData row for a given iscanquery value; storing goes through
 * BaseDao's insert and update. getClazz returns a raw Class, which BaseDao passes on to
 * OrmliteDBHelper.
 */
package com.ellevo.julyonline.database.dao;

import com.j256.ormlite.stmt.QueryBuilder;
import com.ellevo.julyonline.database.bean.PageFragmentData;

import java.sql.SQLException;

public class PageFragmentCacheDao extends BaseDao<PageFragmentData>{

    private static class PageFragmentCacheHolder{
        private static final PageFragmentCacheDao instance = new PageFragmentCacheDao();
    }

    public static PageFragmentCacheDao getInstance(){
        return PageFragmentCacheHolder.instance;
    }


    @Override
    public Class getClazz() {
        return PageFragmentData.class;
    }

    public PageFragmentData queryFragmentData(int isCanQuery){
        PageFragmentData data = null;
        QueryBuilder<PageFragmentData,Integer> builder = dao.queryBuilder();

        try {
            // Uses the shared column constant so the filter names the same column as the entity's
            // annotation.
            builder.where().eq(PageFragmentData.Const.COLUMN_QUERY, isCanQuery);
            data = builder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Null is returned both when no row matches and after a SQLException.
        return data;
    }


}
