/*
 * Gives each entity DAO subclass an ORMLite Dao keyed by Integer, plus insert and update calls
 * that return a boolean instead of throwing. The constructor fetches the Dao from OrmliteDBHelper
 * for the class getClazz returns, before subclass fields are initialised, so getClazz should not
 * rely on them.
 */
package com.ellevo.julyonline.database.dao;

import com.j256.ormlite.dao.Dao;
import com.ellevo.julyonline.database.OrmliteDBHelper;

import java.sql.SQLException;

public abstract class BaseDao<T> {

    protected Dao<T, Integer> dao;

    public BaseDao() {
        dao = OrmliteDBHelper.getInstances().getDao(getClazz());
    }

    public abstract Class<T> getClazz();

    public boolean insert(T t) {
        boolean result = false;
        if (t == null) return false;
        try {
            int code = dao.create(t);
            // Only exactly one affected row counts as success; null input or a SQLException gives
            // false.
            if (code == 1) {
                result = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean update(T t) {
        boolean result = false;
        if (t == null) return false;
        try {
            int code = dao.update(t);
            if (code == 1) {
                result = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }
}
