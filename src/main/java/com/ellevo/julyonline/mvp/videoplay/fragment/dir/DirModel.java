/*
 * Contract for loading a course's locally stored lessons from a Bundle; the lesson list or an
 * error text comes back through OnRefreshWhenLoginCallback.
 */
package com.ellevo.julyonline.mvp.videoplay.fragment.dir;

import android.os.Bundle;

import com.ellevo.julyonline.database.bean.OrmliteLesson;

import java.util.List;

public interface DirModel {

    void refreshWhenLogin(Bundle bundle, OnRefreshWhenLoginCallback onRefreshWhenLoginCallback);

    interface OnRefreshWhenLoginCallback{
        void onRefreshWhenLoginSuccess(List<OrmliteLesson> ormliteLessons);
        void onRefreshWhenLoginError(String error);
    }

}
