/*
 * Sits between DirView and DirModel. refreshWhenLogin passes the Bundle to a DirModelImpl that the
 * constructor creates, registering this presenter as the callback. Both callback methods hand the
 * result straight to the view.
 */
package com.ellevo.julyonline.mvp.videoplay.fragment.dir;

import android.os.Bundle;

import com.ellevo.julyonline.database.bean.OrmliteLesson;

import java.util.List;

public class DirPresenterImpl implements DirPresenter,DirModel.OnRefreshWhenLoginCallback {

    private DirView dirView;
    private DirModel dirModel;

    public DirPresenterImpl(DirView dirView) {
        this.dirView = dirView;
        dirModel = new DirModelImpl();
    }

    @Override
    public void refreshWhenLogin(Bundle bundle) {
        // With DirModelImpl the view is called back before this method returns.
        dirModel.refreshWhenLogin(bundle,this);
    }

    @Override
    public void onRefreshWhenLoginSuccess(List<OrmliteLesson> ormliteLessons) {
        dirView.onRefreshWhenLoginSuccess(ormliteLessons);
    }

    @Override
    public void onRefreshWhenLoginError(String error) {
        dirView.onRefreshWhenLoginError(error);
    }


}
