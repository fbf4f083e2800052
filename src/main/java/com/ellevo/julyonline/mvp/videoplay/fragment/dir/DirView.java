/*
 * Callbacks the screen implements to receive the reloaded lessons or an error message from
 * DirPresenterImpl.
 */
package com.ellevo.julyonline.mvp.videoplay.fragment.dir;

import com.ellevo.julyonline.database.bean.OrmliteLesson;

import java.util.List;

public interface DirView {
    void onRefreshWhenLoginSuccess(List<OrmliteLesson> lessons);
    void onRefreshWhenLoginError(String error);
}
