package com.ellevo.julyonline.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ellevo.julyonline.database.bean.DownloadFileInfo;
import com.ellevo.julyonline.database.bean.DownloadVideoExpire;
import com.ellevo.julyonline.database.bean.OrmliteCourse;
import com.ellevo.julyonline.database.bean.OrmliteLastPlayRecord;
import com.ellevo.julyonline.database.dao.DownloadFileInfoDao;
import com.ellevo.julyonline.database.dao.OrmliteCourseDao;
import com.ellevo.julyonline.database.dao.OrmliteLastPlayRecordDao;
import com.ellevo.julyonline.database.dao.VideoOverdueDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The local tables through the app's DAOs on Robolectric's SQLite: rows are kept per user, found
 * again by the keys the screens query with, and updated in place the way the screens update them.
 * One test, because the DAOs are process-wide singletons bound to one database.
 */
@RunWith(RobolectricTestRunner.class)
public class OrmliteDaoTest {

    @Test
    public void daosKeepRowsPerUserAndUpdateThemInPlace() throws Exception {
        // download records: found by (uid, lessonID); a delete takes only that user's row
        DownloadFileInfoDao files = DownloadFileInfoDao.getInstances();
        DownloadFileInfo mine = new DownloadFileInfo.Builder(7, 3, 11, "http://h/v.m3u8", "Lesson", "/d/7/3/11/index.m3u8").build();
        assertTrue(files.insert(mine));
        assertTrue(files.insert(new DownloadFileInfo.Builder(8, 3, 11, "http://h/v.m3u8", "Lesson", "/d/8/3/11/index.m3u8").build()));
        mine.setDownloadedLength(4);
        mine.setTotalLength(10);
        assertTrue(files.update(mine));
        DownloadFileInfo read = files.querySingle(7, 11);
        assertEquals("/d/7/3/11/index.m3u8", read.getLocalPath());
        assertEquals(4, read.getDownloadedLength());
        files.deleteSingle(7, 11);
        assertNull(files.querySingle(7, 11));
        assertEquals("/d/8/3/11/index.m3u8", files.querySingle(8, 11).getLocalPath());

        // last play record: a record built anew for the same user and course (the local player)
        // replaces the stored lesson; another user's record stays
        OrmliteLastPlayRecordDao records = OrmliteLastPlayRecordDao.getInstances();
        assertTrue(records.insert(new OrmliteLastPlayRecord(3, 11, 7)));
        assertTrue(records.insert(new OrmliteLastPlayRecord(3, 12, 8)));
        assertTrue(records.update(new OrmliteLastPlayRecord(3, 13, 7)));
        assertEquals(13, records.querySingle(7, 3).getLessonID());
        assertEquals(12, records.querySingle(8, 3).getLessonID());
        assertTrue(!records.isExists(7, 4));

        // courses: one user's, a page at a time
        OrmliteCourseDao courses = OrmliteCourseDao.getInstances();
        for (int id = 1; id <= 3; id++) {
            courses.insert(new OrmliteCourse(7, id, "Course " + id, "AI", "", "http://h/" + id + ".png", id));
        }
        courses.insert(new OrmliteCourse(8, 9, "Other", "AI", "", "", 0));
        assertEquals(2, courses.queryByPage(7, 1, 2).size());
        assertEquals(3, courses.queryByPage(7, 2, 2).get(0).getCourseID());
        OrmliteCourse course = courses.querySingle(7, 2);
        course.setTitle("Renamed");
        assertTrue(courses.update(course));
        assertEquals("Renamed", courses.querySingle(7, 2).getTitle());

        // offline expiry per (uid, video): the local course screen's refresh updates the row
        VideoOverdueDao expiries = VideoOverdueDao.getInstance();
        assertTrue(expiries.insert(new DownloadVideoExpire(7, 11, 1000L)));
        DownloadVideoExpire expire = expiries.queryVideoExpireTime(7, 11);
        expire.setExpire_time(2000L);
        expire.setId(11);
        assertTrue(expiries.update(expire));
        assertEquals(2000L, expiries.queryVideoExpireTime(7, 11).getExpire_time());
        assertNull(expiries.queryVideoExpireTime(8, 11));
    }
}
