/*
 * Runs a one-second tick on its own HandlerThread. Each tick adds to seconds and pushes a record
 * once PUSH_SECONDS have built up. start restarts the count, stop cancels ticks and pushes what
 * remains, and close shuts the socket and the thread. The socket opens on the first push and is
 * set and cleared only on the handler thread; listener callbacks reach it through drop, and the
 * next push reopens it. The position comes from the ExoPlayer or the VitamioVideoView, depending
 * on which constructor was used.
 */
package com.ellevo.julyonline.mvp.localplay;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.api.socket.Const;
import com.ellevo.julyonline.bean.local.ProcessRecord;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.widget.VitamioVideoView;
import com.google.android.exoplayer2.SimpleExoPlayer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Reports the watching of a lesson played from the device over the study-time socket: while
 * started, every PUSH_SECONDS seconds (and on stop) a "watch_time" record with the seconds watched
 * and the player's position. The older form of VideoPushRecordSocket2.
 */
public class VideoPushRecordSocket {
    private static final int WHAT_TICK = 1;
    private static final int PUSH_SECONDS = 10;

    private final SimpleExoPlayer player;
    /** The older players' view, in place of player. */
    private final VitamioVideoView videoView;
    private final int courseID;
    private final int lessonID;
    private final HandlerThread handlerThread;
    private final Handler handler;
    private WebSocket webSocket;
    private int seconds;

    public VideoPushRecordSocket(SimpleExoPlayer player, int courseID, int lessonID) {
        this(player, null, courseID, lessonID);
    }

    public VideoPushRecordSocket(VitamioVideoView videoView, int courseID, int lessonID) {
        this(null, videoView, courseID, lessonID);
    }

    private VideoPushRecordSocket(SimpleExoPlayer player, VitamioVideoView videoView, int courseID, int lessonID) {
        this.player = player;
        this.videoView = videoView;
        this.courseID = courseID;
        this.lessonID = lessonID;
        handlerThread = new HandlerThread("study_record_push");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // At 10 counted seconds the record goes out and push resets the count, so while
                // signed in a record leaves about every 10 seconds. If push returns early the
                // count stays at 10 or more, and each later tick tries again.
                seconds++;
                if (seconds >= PUSH_SECONDS) {
                    push();
                }
                // The next tick is queued from inside the callback, so ticking goes on until
                // start, stop or close removes WHAT_TICK.
                handler.sendEmptyMessageDelayed(WHAT_TICK, 1000L);
                return true;
            }
        });
    }

    public void start() {
        // Removing pending ticks first keeps a repeated start from running two tick chains.
        handler.removeMessages(WHAT_TICK);
        seconds = 0;
        handler.sendEmptyMessageDelayed(WHAT_TICK, 1000L);
    }

    public void stop() {
        handler.removeMessages(WHAT_TICK);
        // The final push is posted so it runs on the handler thread, after any tick already being
        // handled.
        handler.post(new Runnable() {
            @Override
            public void run() {
                push();
            }
        });
    }

    public void close() {
        handler.removeMessages(WHAT_TICK);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (webSocket != null) {
                    // 1000 is the WebSocket normal-closure code.
                    webSocket.close(1000, null);
                    webSocket = null;
                }
                // From API 18 quitSafely lets messages already due run before the thread ends;
                // earlier versions only have quit.
                if (Build.VERSION.SDK_INT >= 18) {
                    handlerThread.quitSafely();
                } else {
                    handlerThread.quit();
                }
            }
        });
    }

    /** Clears the given socket on the handler thread if it is still the current one. */
    private void drop(final WebSocket socket) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A callback from an older socket does not clear a newer one opened since.
                if (webSocket == socket) {
                    webSocket = null;
                }
            }
        });
    }

    /** Sends the seconds watched since the last push; nothing when none or when signed out. */
    private void push() {
        if (seconds == 0 || !MyTokenKeeper.isLogin() || MyTokenKeeper.getUserInfoBean() == null) {
            return;
        }
        if (webSocket == null) {
            webSocket = new OkHttpClient().newWebSocket(new Request.Builder().url(Const.DURATION_URL).build(),
                    new WebSocketListener() {
                        @Override
                        public void onClosing(WebSocket webSocket, int code, String reason) {
                            drop(webSocket);
                        }

                        @Override
                        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                            drop(webSocket);
                        }
                    });
        }
        ProcessRecord record = new ProcessRecord();
        record.setUid(MyTokenKeeper.getUserInfoBean().getData().getUid());
        record.setToken(MyTokenKeeper.getUserInfoBean().getData().getAccess_token());
        record.setPlatform(MobileInfo.getPlatform());
        record.setCourse_id(courseID);
        record.setVideo_id(lessonID);
        record.setMtype("watch_time");
        record.setTime(seconds);
        // The position is in milliseconds and is sent in whole seconds, so 65432 becomes 65.
        record.setPosition((int) ((player != null ? player.getCurrentPosition() : videoView.getCurrentPosition()) / 1000));
        // OkHttp queues the text, so sending right after newWebSocket works before the connection
        // is open.
        webSocket.send(App.getGson().toJson(record));
        seconds = 0;
    }
}
