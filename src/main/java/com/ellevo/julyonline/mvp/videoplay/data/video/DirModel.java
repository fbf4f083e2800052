/*
 * Defines the lesson refresh step for the directory screen, which reports a list of OrmliteLesson
 * or an error message through OnRefreshWhenLoginCallback.
 */
package com.ellevo.julyonline.mvp.videoplay.data.video;

import android.os.Bundle;

import com.ellevo.julyonline.database.bean.OrmliteLesson;

import java.util.List;

public interface DirModel {

    void refreshWhenLogin(Bundle bundle, OnRefreshWhenLoginCallback onRefreshWhenLoginCallback);

    interface OnRefreshWhenLoginCallback {

        void onRefreshWhenLoginSuccess(List<OrmliteLesson> lessonsBeenList);

        void onRefreshWhenLoginError(String msg);
    }
}
