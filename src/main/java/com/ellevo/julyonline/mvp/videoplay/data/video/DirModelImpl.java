/*
 * Loads the stored lessons of one course for the current user and reports them through the
 * callback before returning. A missing bundle, a missing course_id key or a null query result each
 * end in onRefreshWhenLoginError. The callback is called without a null check, so it must not be
 * null.
 */
package com.ellevo.julyonline.mvp.videoplay.data.video;

import android.os.Bundle;

import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;

import java.util.List;

public class DirModelImpl implements DirModel {
    @Override
    public void refreshWhenLogin(Bundle bundle, OnRefreshWhenLoginCallback onRefreshWhenLoginCallback) {
        if (bundle != null) {
            List<OrmliteLesson> ormliteLessons = null;
            if (bundle.containsKey("course_id")) {
                // uid stays -1 when MyTokenKeeper reports no login, and the query still runs with
                // that value.
                int uid = -1;
                if (MyTokenKeeper.isLogin()) {
                    uid = MyTokenKeeper.getUserInfoBean().getData().getUid();
                }
                ormliteLessons = OrmliteLessonDao.getInstances().queryByUidAndCid(uid, bundle.getInt("course_id"));
            }
            if (ormliteLessons != null) {
                onRefreshWhenLoginCallback.onRefreshWhenLoginSuccess(ormliteLessons);
            } else {
                // This fixed message is sent both when course_id is missing and when the DAO
                // returns null.
                onRefreshWhenLoginCallback.onRefreshWhenLoginError("index out of bound exception");
            }
        } else {
            onRefreshWhenLoginCallback.onRefreshWhenLoginError("bundle cannot be null");
        }
    }
}
