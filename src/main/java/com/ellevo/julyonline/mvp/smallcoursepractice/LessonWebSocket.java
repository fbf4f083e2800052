/*
 * The class runs code over a WebSocket and hands the output to a callback. setId must come before
 * initAuthWeb, which builds the socket URL from that id. Listener events arrive on OkHttp threads
 * and are turned into Messages for a background HandlerThread, where WorkCallBack dispatches them.
 * Once the socket opens, the callback is asked to send a file. sendProgramData writes code only
 * while the socket is open. Binary frames become onRunningFinish results paired with the bean from
 * setSyllabusBean. A close or failure clears the connection state and calls onRunningClose.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.StudySyllabus;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * 文风暴课程运行
 */

public class LessonWebSocket {

    /**
     * Holds the current socket, or null when none is live. Close messages are compared against it
     * to ignore events from an older socket.
     */
    private WebSocket webSocket;
    /**
     * Keeps the last code passed to sendProgramData, even when it was not sent, so a 1112 message
     * can resend it.
     */
    private String sendData;
    private String id;
    private OnRunningFinishedCallback finishedCallback;
    private StudySyllabus.SyllabusListBean bean;
    /**
     * Both client and request are cached and only rebuilt after a close message sets them to null.
     * Because the request is kept, a setId call after the first initAuthWeb does not change the
     * URL until that reset happens.
     */
    private OkHttpClient client;
    private Request request;

    /**
     * Started in the constructor, so every instance owns a live background thread until close() is
     * called.
     */
    private HandlerThread handlerThread = new HandlerThread("study_python_record", Process.THREAD_PRIORITY_BACKGROUND);
    private Handler updateHandler;
    /**
     * Written on OkHttp listener threads and read by sendProgramData; it gates sending.
     */
    private boolean isOpen;

    public LessonWebSocket() {
        handlerThread.start();
        updateHandler = new Handler(handlerThread.getLooper(), new WorkCallBack());
    }

    /**
     * On API 18 and above, quitSafely still handles messages that are already due; quit() drops
     * them. After close, messages posted to updateHandler are not handled, because its looper has
     * quit.
     */
    public void close() {
        if (handlerThread != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                handlerThread.quitSafely();
            } else {
                handlerThread.quit();
            }
        }
        if (webSocket != null) {
            webSocket.cancel();
            webSocket = null;
        }
    }

    public void setSyllabusBean(StudySyllabus.SyllabusListBean bean) {
        this.bean = bean;
    }

    public void setFinishedCallback(OnRunningFinishedCallback finishedCallback) {
        this.finishedCallback = finishedCallback;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 初始化
     */
    public void initAuthWeb() {
        if (client == null) {
            client = new OkHttpClient.Builder().retryOnConnectionFailure(true)
                    .readTimeout(5000, TimeUnit.SECONDS)
                    .writeTimeout(5000, TimeUnit.SECONDS)
                    .connectTimeout(5000, TimeUnit.SECONDS)
                    .build();
        }
        // For example, an id of "abc" yields a URL ending in "ws?id=abc", which then passes
        // through RetrofitUtils.server.
        String url = RetrofitUtils.server("wss://runner.example/ws?id=" + id);
        if (request == null) {
            request = new Request.Builder()
                    .url(url)
                    .build();
        }
        Log.e("debug", "initAuthWeb  " + id);

        // A new socket is opened only when none exists, so repeated calls while connected do not
        // open a second one.
        if (webSocket == null) {
            webSocket = client.newWebSocket(request, new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    super.onOpen(webSocket, response);
                    Log.e("debug", "onOpen");
                    // isOpen is set before 4626 is posted, so a toSendFile handler that calls
                    // sendProgramData finds the socket open.
                    isOpen = true;

                    updateHandler.sendEmptyMessage(4626);
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    super.onMessage(webSocket, text);
                    Message message = Message.obtain();
                    // WorkCallBack has no branch for 837, so text frames are only logged.
                    message.what = 837;
                    message.obj = text;
                    Log.e("debug", "socket mssage : " + text);
                    updateHandler.sendMessage(message);
                }

                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {
                    super.onMessage(webSocket, bytes);
                    // Binary frames are decoded with the platform default charset before being
                    // handed to the handler thread.
                    String text = bytes.string(Charset.defaultCharset());

                    Message message = Message.obtain();
                    message.what = 1110;
                    message.obj = text;
                    Log.e("debug", "socket charset mssage : " + text + ",,,bytes : " + bytes.toString());
                    updateHandler.sendMessage(message);
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    super.onClosing(webSocket, code, reason);
                    // onClosing, onClosed and onFailure all post 1111. WorkCallBack only acts on a
                    // 1111 that belongs to the current socket.
                    isOpen = false;

                    Message message = Message.obtain();
                    message.what = 1111;
                    // The socket that fired is attached to the message so WorkCallBack can check
                    // that it is still the current one.
                    message.obj = webSocket;
                    updateHandler.sendMessage(message);

                    Log.e("debug", "onClosing: code " + code + " .. reason: " + reason);
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    super.onClosed(webSocket, code, reason);
                    isOpen = false;
                    Message message = Message.obtain();
                    message.what = 1111;
                    message.obj = webSocket;
                    updateHandler.sendMessage(message);
                    Log.e("debug", "onClosed : code " + code + " .. reason: " + reason);
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    super.onFailure(webSocket, t, response);
                    isOpen = false;
                    Message message = Message.obtain();
                    message.what = 1111;
                    message.obj = webSocket;
                    updateHandler.sendMessage(message);
                    Log.e("webSocked", "ai error：" + t.getLocalizedMessage());
                }
            });
        }


        if (client != null) {
            client.dispatcher().executorService().shutdown();
        }
    }

    /**
     * 发送要运行的代码
     */
    public void sendProgramData(String data) {
        this.sendData = data;
        // The field is read into a local once, so the null check and both sends use the same
        // socket reference.
        WebSocket socket = webSocket;
        if(socket != null && isOpen){
            // Two frames are sent: the code inside a data field, then a carriage return. For
            // example, print(1) goes out as {"data":"print(1)"} followed by {"data":"\r"}.
            socket.send("{\"data\":\"" + data + "\"}");
            socket.send("{\"data\":\"\\r\"}");
            Log.e("debug", "send socked end");
        }
    }

    /**
     * 接收结果
     */
    class WorkCallBack implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {
            if (message != null) {
                if (message.what == 1112) {
                    if (!TextUtils.isEmpty(sendData)) {
                        sendProgramData(sendData);
                    }
                } else if (message.what == 1111 && message.obj == webSocket) {
                    client = null;
                    if (webSocket != null) {
                        webSocket.cancel();
                    }

                    request = null;
                    webSocket = null;

                    if (finishedCallback != null) {
                        finishedCallback.onRunningClose();
                    }

                } else if (message.what == 1110) {
                    String info = (String) message.obj;
                    if (finishedCallback != null) {
                        // Frames containing this marker string are not passed on as results.
                        if (!info.contains("wrvgh38v3hc923hcv39sa")) {
                            finishedCallback.onRunningFinish(info, bean);
                        }

                    }
                } else if (message.what == 4626) {
                    if (finishedCallback != null) {
                        finishedCallback.toSendFile();
                    }
                }
            }

            // Returning false lets Handler's own handleMessage run after this callback as well.
            return false;
        }
    }

    /**
     * All three methods are called on the HandlerThread, not on the main thread.
     */
    public interface OnRunningFinishedCallback {
        void onRunningFinish(String result, StudySyllabus.SyllabusListBean bean);

        void onRunningClose();

        void toSendFile();
    }
}
