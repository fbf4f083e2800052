/*
 * Connects a DirView to a DirModelImpl that it creates itself. refreshWhenLogin passes the bundle
 * down with this presenter as the callback, and both results go to the view unchanged. Because the
 * model answers synchronously, the view is called before refreshWhenLogin returns.
 */
package com.ellevo.julyonline.mvp.videoplay.data.video;

import android.os.Bundle;

import com.ellevo.julyonline.database.bean.OrmliteLesson;

import java.util.List;

public class DirPresenterImpl implements DirPresenter, DirModel.OnRefreshWhenLoginCallback {
    private DirModel dirModel;
    private DirView dirView;

    public DirPresenterImpl(DirView dirView) {
        this.dirView = dirView;
        this.dirModel = new DirModelImpl();
    }

    @Override
    public void refreshWhenLogin(Bundle bundle) {
        dirModel.refreshWhenLogin(bundle, this);
    }

    @Override
    public void onRefreshWhenLoginSuccess(List<OrmliteLesson> lessonsBeenList) {
        dirView.onRefreshWhenLoginSuccess(lessonsBeenList);
    }

    @Override
    public void onRefreshWhenLoginError(String msg) {
        dirView.onRefreshWhenLoginError(msg);
    }
}
