/*
 * Reports how far one lesson has been watched over a WebSocket to Const.DURATION_URL. A private
 * HandlerThread runs all timing. Message 1112 ticks once a second and sends a "watch_time" record
 * every fifth tick. When the socket is not open, ticking stops, the socket is rebuilt and message
 * 1113 polls until the connection opens, then resumes ticking if the player is playing. Text
 * frames are forwarded to the handler and their position goes to the callback. isOpen and
 * webSocket are shared between OkHttp listener threads and the handler thread. start only opens
 * the socket; ticks begin with onResume or a successful retry.
 */
package com.ellevo.julyonline.mvp.localplay;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.Gson;
import com.ellevo.julyonline.api.socket.Const;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.bean.local.ProcessRecord;
import com.ellevo.julyonline.bean.local.RecentRecord;
import com.ellevo.julyonline.bean.local.ScheduleRecord;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.MobileInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * ai教育心跳
 */
public class VideoPushRecordSocket2 {

    /**
     * Message code whose handling calls close() from the handler thread.
     */
    private static final int WHAT_CLOSE = 564;


    /**
     * Sent as ctype in every record; recentLearn also turns a value of 1 into is_live 1 and any
     * other value into 0.
     */
    private int cType = 0;

    private int course_id;
    private int v_course_id;
    private int lessonId;

    /**
     * Ticks since the last push, sent as the record's time. It is reset after each push and on
     * start, pause and resume. For example, on the fifth tick 5 % 5 == 0, so time=5 is sent and
     * the count restarts.
     */
    private int seconds;
    /**
     * Set true only in onOpen and false by the closing, closed and failure callbacks of the
     * current socket; the handler reads it to choose between ticking and reconnecting.
     */
    private boolean isOpen;

    private HandlerThread handlerThread;
    private Handler updateHandler;

    private OkHttpClient client;
    private Request request;
    private WebSocket webSocket;
    private Gson gson;

    private GetSocketPlayPositionCallback callback;

    /**
     * 播放倍速
     */
    private float rate = 1.0f;

    /**
     * 是否需要替换记录
     */
    private boolean isNeedReplace;
    /**
     * 替换记录
     */
    private int replaceTime;

    /**
     * replaceCourseID or replaceVideoId equal to -1 makes replaceProgressData skip sending.
     */
    private int replaceVideoId;

    private int replaceCourseID;
    private int replaceVCourseId;
    private int replacePosition;
    private float replaceRate;

    /**
     * 当前进度
     */
    private SimpleExoPlayer player;



    public VideoPushRecordSocket2(int vCourseId, int courseId, int lessonId) {
        handlerThread = new HandlerThread("study_ai_record_push", 10);
        handlerThread.start();
        // Every message posted to updateHandler is handled in order by WorkCallBack on this
        // thread.
        updateHandler = new Handler(handlerThread.getLooper(), new WorkCallBack());

        course_id = courseId;
        v_course_id = vCourseId;
        this.lessonId = lessonId;
        this.gson = App.getGson();
    }

    public void setCallback(GetSocketPlayPositionCallback callback) {
        this.callback = callback;
    }

    /**
     * Opens or reuses the socket and clears the counter, but posts no tick.
     */
    public void start() {
        seconds = 0;
        handlePush();
    }
    public void stop() {
        // Drops all pending ticks, retries and frames while leaving the socket open.
        updateHandler.removeCallbacksAndMessages(null);
    }

    public void close() {
        if (handlerThread != null) {
            if (Build.VERSION.SDK_INT >= 18) {
                // quitSafely still runs messages that are already due, while quit drops them.
                // Either way, no later tick can run.
                handlerThread.quitSafely();
            } else {
                handlerThread.quit();
            }
        }
        if (webSocket != null) {
            webSocket.cancel();
            // Nulling the socket makes push, countSchedule and recentLearn return early from now
            // on.
            webSocket = null;
        }
    }

    class WorkCallBack implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 837: {
                    Log.e("lyh", "on message string: " + msg.obj);
                    ResSocket push = gson.fromJson((String) msg.obj, ResSocket.class);
                    // The callback runs only when the frame parsed and carries data.
                    if (push != null && push.getData() != null) {
                        if (callback != null) {
                            callback.getSocketPosition(push.getData().getPosiiton());
                        }
                    }
                    break;
                }
                case 1110: {
                    Log.e("lyh", "on message byte: " + msg.obj);
                    break;
                }
                case 1113: {
                    // While still closed, the socket is rebuilt again and checked after 5 s. Once
                    // open, ticking restarts only if the player is set to play, and any queued
                    // retry is dropped.
                    if (!isOpen) {
                        onReconnect();
                        updateHandler.sendEmptyMessageDelayed(1113, 5000L);
                    } else {
                        // 连接已恢复且正在播放时重新开始计时
                        if (player != null && player.getPlayWhenReady()) {
                            updateHandler.sendEmptyMessage(1112);
                        }
                        updateHandler.removeMessages(1113);
                    }
                    break;
                }
                case 1112: {
                    if (isOpen) {
                        // A pending replacement record is sent before the regular count. The flag
                        // is cleared even if replaceProgressData returned without sending, so it
                        // is not retried.
                        if (isNeedReplace) {
                            replaceProgressData();
                            isNeedReplace = false;
                        }
                        // Cancels any queued retry once the connection is confirmed open.
                        updateHandler.removeMessages(1113);
                        seconds++;
                        if (seconds % 5 == 0) {
                            if (webSocket != null) {
                                push();
                            }
                            seconds = 0;
                        }
                        updateHandler.sendEmptyMessageDelayed(1112, 1000L);
                    } else {
                        updateHandler.removeMessages(1112);
                        onReconnect();
                        updateHandler.sendEmptyMessageDelayed(1113, 3000L);
                    }
                    break;
                }
                case WHAT_CLOSE:
                    close();
                    break;
            }
            // Returning false lets the plain Handler's own handleMessage run as well, and it does
            // nothing.
            return false;
        }
    }

    public interface GetSocketPlayPositionCallback {
        void getSocketPosition(int realPosition);
    }

    /**
     * 暂停
     */
    public void onPause() {
        // Ticking stops first. If the socket is open, the partial count is sent, for example
        // time=3 when paused three seconds after the last push. Otherwise only a socket is opened
        // and the partial seconds are lost at the reset.
        updateHandler.removeMessages(1112);
        if (webSocket != null && isOpen) {
            push();
        } else {
            handlePush();
        }
        seconds = 0;
    }

    /**
     * 继续
     */
    public void onResume() {
        // Removing pending ticks first keeps a single one-second chain running.
        updateHandler.removeMessages(1112);
        seconds = 0;
        updateHandler.sendEmptyMessageDelayed(1112, 1000L);
    }

    /**
     * 重连
     */
    public void onReconnect() {
        if (webSocket != null) {
            webSocket.cancel();
        }
        // Nulling the client makes handlePush build a new one; the request is reused.
        client = null;
        webSocket = null;
        handlePush();
    }

    public void replacementProgress(int time, int courseID, int vCourseId, int videoId, int pos, float rate) {
        // Stores a record that the next open tick sends once. Its position is time + pos, so time
        // 30 and pos 120 give position 150.
        isNeedReplace = true;
        replaceVideoId = videoId;
        replacePosition = time + pos;
        replaceTime = time;
        replaceCourseID = courseID;
        replaceVCourseId = vCourseId;
        replaceRate = rate;
    }

    public void replaceProgressData() {
        if (!MyTokenKeeper.isLogin()) {
            return; // 如果是未登录，直接返回
        }
        if (replaceCourseID == -1 || replaceVideoId == -1) {
            return;
        }

        int uid = MyTokenKeeper.getUserInfoBean().getData().getUid(); // 学生ID

        String token = MyTokenKeeper.getUserInfoBean().getData().getAccess_token();
        int ctype = MobileInfo.getPlatform();

        ProcessRecord record = new ProcessRecord();
        record.setPlatform(ctype);
        record.setToken(token);
        record.setUid(uid);
        record.setRate(replaceRate);
        record.setTime(replaceTime);
        record.setV_course_id(replaceVCourseId);
        record.setCourse_id(replaceCourseID);
        record.setVideo_id(replaceVideoId);
        record.setMtype("watch_time");
        record.setPosition(replacePosition);
        record.setCtype(cType);
        String recordStr = gson.toJson(record);
        webSocket.send(recordStr);

    }

    /**
     * The client, request and socket are each built only when null, so calling this while a socket
     * exists opens no new connection.
     */
    private void handlePush() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .readTimeout(5000, TimeUnit.SECONDS)
                    .writeTimeout(5000, TimeUnit.SECONDS)
                    .connectTimeout(5000, TimeUnit.SECONDS)
                    .build();
        }
        if (request == null) {
            request = new Request.Builder()
                    .url(Const.DURATION_URL)
                    .build();
        }
        if (webSocket == null) {
            webSocket = client.newWebSocket(request, new WebSocketListener() {

                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    super.onOpen(webSocket, response);
                    Log.e("lyh", "onOpen");
                    isOpen = true;
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    super.onMessage(webSocket, text);
                    // Frames arrive on OkHttp threads and are posted as messages, so parsing and
                    // the callback run on the handler thread.
                    Message msg = Message.obtain();
                    msg.what = 837;
                    msg.obj = text;
                    updateHandler.sendMessage(msg);
                }

                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {
                    super.onMessage(webSocket, bytes);
                    Message msg = Message.obtain();
                    msg.what = 1110;
                    msg.obj = bytes.toString();
                    updateHandler.sendMessage(msg);
                }

                @Override
                public void onClosing(final WebSocket webSocket, int code, String reason) {
                    super.onClosing(webSocket, code, reason);
                    // The identity check keeps a cancelled socket's late callbacks from marking
                    // its replacement as closed.
                    if (webSocket == VideoPushRecordSocket2.this.webSocket) {
                        isOpen = false;
                    }
                    Log.e("lyh", "onClosing");
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    super.onClosed(webSocket, code, reason);
                    if (webSocket == VideoPushRecordSocket2.this.webSocket) {
                        isOpen = false;
                    }
                    Log.e("lyh", "onClosed");
                }

                @Override
                public void onFailure(WebSocket webSocket, final Throwable t, Response response) {
                    super.onFailure(webSocket, t, response);
                    if (webSocket == VideoPushRecordSocket2.this.webSocket) {
                        isOpen = false;
                    }
                    Log.e("webSocked", "ai error：" + t.getLocalizedMessage());
                }
            });
        }
        if (client != null) {
            client.dispatcher().executorService().shutdown();
        }
    }

    /**
     * lesson ID
     */
    public void setLessionId(int lessionId) {
        this.lessonId = lessionId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getV_course_id() {
        return v_course_id;
    }

    public void setV_course_id(int v_course_id) {
        this.v_course_id = v_course_id;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    public void setCType(int cType) {
        this.cType = cType;
    }


    /**
     * 记录视频观看进度
     */
    private void push() {
        // Nothing is sent when logged out, when v_course_id or lessonId is -1, or when there is no
        // socket.
        if (!MyTokenKeeper.isLogin()) {
            return; // 如果是未登录，直接返回
        }
        if (v_course_id == -1 || lessonId == -1) {
            return;
        }

        if (webSocket == null) {
            return;
        }

        int uid = MyTokenKeeper.getUserInfoBean().getData().getUid(); // 学生ID

        String token = MyTokenKeeper.getUserInfoBean().getData().getAccess_token();
        int ctype = MobileInfo.getPlatform();

        ProcessRecord record = new ProcessRecord();
        record.setPlatform(ctype);
        record.setToken(token);
        record.setUid(uid);
        record.setRate(rate);
        record.setTime(seconds);
        record.setV_course_id(v_course_id);
        record.setCourse_id(course_id);
        record.setVideo_id(lessonId);
        record.setMtype("watch_time");
        if (player != null) {
            // Content position is in milliseconds and is truncated to whole seconds, so 95400
            // gives 95. Without a player, position stays unset.
            record.setPosition((int)(player.getContentPosition() / 1000));
        }
        record.setCtype(cType);
        String recordStr = gson.toJson(record);
        webSocket.send(recordStr);
    }

    /**
     * 计算进度
     */
    public void countSchedule() {
        if (!MyTokenKeeper.isLogin()) {
            return; // 如果是未登录，直接返回
        }
        // Unlike push, this also requires course_id, and it sends a "count_schedule" record with
        // no time or position.
        if (v_course_id == -1 || lessonId == -1 || course_id == -1) {
            return;
        }

        if (webSocket == null) {
            return;
        }

        int uid = MyTokenKeeper.getUserInfoBean().getData().getUid(); // 学生ID

        String token = MyTokenKeeper.getUserInfoBean().getData().getAccess_token();
        int ctype = MobileInfo.getPlatform();

        ScheduleRecord scheduleRecord = new ScheduleRecord();
        scheduleRecord.setToken(token);
        scheduleRecord.setUid(uid);
        scheduleRecord.setPlatform(ctype);
        scheduleRecord.setMtype("count_schedule");
        scheduleRecord.setVideo_id(lessonId);
        scheduleRecord.setV_course_id(v_course_id);
        scheduleRecord.setCourse_id(course_id);
        scheduleRecord.setCtype(cType);
        String recordStr = gson.toJson(scheduleRecord);
        webSocket.send(recordStr);
    }

    /**
     * 最近学习
     */
    public void recentLearn() {
        if (!MyTokenKeeper.isLogin()) {
            return; // 如果是未登录，直接返回
        }
        if (v_course_id == -1 || lessonId == -1 || course_id == -1) {
            return;
        }

        if (webSocket == null) {
            return;
        }

        int uid = MyTokenKeeper.getUserInfoBean().getData().getUid(); // 学生ID

        String token = MyTokenKeeper.getUserInfoBean().getData().getAccess_token();
        int ctype = MobileInfo.getPlatform();

        RecentRecord recentRecord = new RecentRecord();
        recentRecord.setToken(token);
        recentRecord.setUid(uid);
        recentRecord.setPlatform(ctype);
        recentRecord.setMtype("recent_learn");
        recentRecord.setVideo_id(lessonId);
        recentRecord.setV_course_id(v_course_id);
        // Unlike the other records, this one carries no course_id, rate or ctype field.
        recentRecord.setIs_live(cType == 1 ? 1 : 0);
        String recentInfoStr = gson.toJson(recentRecord);
        webSocket.send(recentInfoStr);
    }

}
