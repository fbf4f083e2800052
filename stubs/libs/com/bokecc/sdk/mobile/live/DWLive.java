package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

/**
 * Stand-in for the live SDK's entry point (com.bokecc.sdk.mobile.live), because no registry here
 * serves the vendor SDK. Login answers on the main thread with the room and viewer it was given;
 * a login without a room id or user id fails with a DWLiveException.
 */
public class DWLive {
    private static final DWLive INSTANCE = new DWLive();
    private DWLiveLoginListener listener;
    private LoginInfo loginInfo;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo loginInfo) {
        this.listener = listener;
        this.loginInfo = loginInfo;
    }

    public void startLogin() {
        final DWLiveLoginListener l = listener;
        final LoginInfo info = loginInfo;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (info == null || TextUtils.isEmpty(info.getRoomId()) || TextUtils.isEmpty(info.getUserId())) {
                    l.onException(new DWLiveException("live room login needs a room id and a user id"));
                } else {
                    l.onLogin(new TemplateInfo(), new Viewer(info.getUserId(), info.getViewerName()),
                            new RoomInfo(info.getRoomId()), new PublishInfo());
                }
            }
        });
    }
}
