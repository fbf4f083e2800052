package com.ellevo.julyonline.database;

import android.database.sqlite.SQLiteDatabase;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.database.bean.DownloadFileInfo;
import com.ellevo.julyonline.database.bean.DownloadVideoExpire;
import com.ellevo.julyonline.database.bean.OrmliteCourse;
import com.ellevo.julyonline.database.bean.OrmliteLastPlayRecord;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.database.bean.PageFragmentData;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's one OrmLite open helper (OrmliteDBConfig's name and version): creates the tables of the
 * local beans and hands the DAOs to BaseDao.
 */
public class OrmliteDBHelper extends OrmLiteSqliteOpenHelper {

    private static final Class<?>[] TABLES = {OrmliteLesson.class, OrmliteCourse.class,
            OrmliteLastPlayRecord.class, DownloadFileInfo.class, DownloadVideoExpire.class, PageFragmentData.class};

    private static OrmliteDBHelper instance;

    private OrmliteDBHelper() {
        super(App.getContext(), OrmliteDBConfig.DB_NAME, null, OrmliteDBConfig.DB_VERSION);
    }

    public static synchronized OrmliteDBHelper getInstances() {
        if (instance == null) {
            instance = new OrmliteDBHelper();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new schema version drops the local tables and creates them again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        onCreate(database, connectionSource);
    }

    /**
     * BaseDao takes its DAO without a try block: a failure here is a programming error.
     */
    @Override
    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) {
        try {
            return super.getDao(clazz);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
