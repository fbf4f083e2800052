/*
 * Receives the refreshed lesson list or the error message passed on by DirPresenterImpl.
 */
package com.ellevo.julyonline.mvp.videoplay.data.video;

import com.ellevo.julyonline.database.bean.OrmliteLesson;

import java.util.List;

public interface DirView {

    void onRefreshWhenLoginSuccess(List<OrmliteLesson> lessons);

    void onRefreshWhenLoginError(String msg);
}
