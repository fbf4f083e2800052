/*
 * Downloads the PDF whose URL arrives in the "path" extra and displays it, with the "name" extra
 * as the title. initView starts the download on a background single-thread executor. On an HTTP
 * 200 response, the whole body is read into memory and then passed on the UI thread to handlePDF,
 * which configures PDFView and loads it. Any other status, or an IOException, leaves the view
 * empty. The back button finishes the activity.
 */
package com.ellevo.julyonline.mvp.videoplay.data.data;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okio.BufferedSource;
import okio.Okio;

public class PdfActivity extends BaseActivity {

    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.tv_name)
    TextView tv_name;

    private String path;

    private String name;

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        path = getIntent().getStringExtra("path");
        name = getIntent().getStringExtra("name");
        // A fresh single-thread executor is created on each initView, which keeps the network call
        // off the UI thread.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        tv_name.setText(name);
        executorService.execute(getRunnable());
    }

    private Runnable getRunnable(){
        return new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(path);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);
                    // Connecting and reading each give up after 10 seconds, and a timeout ends in
                    // the IOException branch.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.connect();
                    System.out.println("connection.getResponseCode()=" + conn.getResponseCode());
                    if (conn.getResponseCode() == 200) {
                        // Buffering matters because the finally block disconnects the connection,
                        // which can happen before the posted UI task runs; the in-memory copy
                        // outlives the connection.
                        final InputStream is = readAll(conn.getInputStream());
                        // The view must be touched on the UI thread. The body is buffered in
                        // memory first, and PDFView reads it when load() runs.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                handlePDF(is);
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // disconnect runs on success and failure alike, releasing the connection once
                    // the body is in memory or the request has failed.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        };
    }

    private static InputStream readAll(InputStream in) throws IOException {
        // try-with-resources closes the Okio source, and with it the connection's stream, after
        // readByteArray has copied every byte.
        try (BufferedSource source = Okio.buffer(Okio.source(in))) {
            return new ByteArrayInputStream(source.readByteArray());
        }
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        finish();
    }

    /**
     * 编辑显示PDF页面
     *
     * @param inputStream pdf的inputStream
     */
    private void handlePDF(InputStream inputStream) {
        if (pdfView != null && inputStream != null) {
            // Pages scroll vertically with swipe and double-tap enabled, starting at page 0,
            // without annotation rendering, a password or a scroll handle.
            pdfView.fromStream(inputStream)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .onDraw(new OnDrawListener() {
                        @Override
                        public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

                        }
                    })
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                        }
                    })
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                        }
                    })
                    .enableAnnotationRendering(false)
                    .password(null)
                    .scrollHandle(null)
                    .load();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With leak checking on, the finished activity is registered with the app's reference
        // watcher.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_pdf;
    }

    @Override
    public String getPVKey() {
        return null;
    }
}
