/*
 * Loads a course's lessons from the local lesson DAO for the current user, using the course id
 * from the Bundle. It reports synchronously through the callback, on the caller's thread, before
 * returning.
 */
package com.ellevo.julyonline.mvp.videoplay.fragment.dir;

import android.os.Bundle;

import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;

import java.util.List;

public class DirModelImpl implements DirModel {

    @Override
    public void refreshWhenLogin(Bundle bundle, OnRefreshWhenLoginCallback onRefreshWhenLoginCallback) {
        List<OrmliteLesson> lessons = null;
        if(bundle!=null){
            if(bundle.containsKey("course_id")){
                // When no one is logged in the query runs with uid -1.
                int uid = -1;
                if (MyTokenKeeper.isLogin()) {
                    uid = MyTokenKeeper.getUserInfoBean().getData().getUid();
                }
                lessons = OrmliteLessonDao.getInstances().queryByUidAndCid(uid,
                        bundle.getInt("course_id"));

            }

            // Without a course_id key, lessons stays null and the error callback fires; an empty
            // list still counts as success.
            if(lessons!=null){
                onRefreshWhenLoginCallback.onRefreshWhenLoginSuccess(lessons);
            }else{
                onRefreshWhenLoginCallback.onRefreshWhenLoginError("index out of bound exception");
            }
        }else{
            onRefreshWhenLoginCallback.onRefreshWhenLoginError("bundle cannot be null");
        }
    }

}
