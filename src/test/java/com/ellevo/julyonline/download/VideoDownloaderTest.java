/*
 * Starts a local HTTP server that serves a three-segment playlist and its segments, counts
 * requests per path, and can hold the first request for the middle segment until the test releases
 * it. A receiver on the app context records each download broadcast as "action lessonID", and
 * await idles the main looper until the wanted entry shows up. The tests run VideoDownloader and
 * SingleDownloader against that server. They then check the broadcasts, the files on disk, the
 * request counts and the database rows the download leaves behind.
 */
package com.ellevo.julyonline.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.database.bean.DownloadFileInfo;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.database.dao.DownloadFileInfoDao;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The lesson download as the download screens drive it: VideoDownloader with M3U8Downloader
 * fetching a playlist and its segments from a local HTTP server, one task at a time, pausing and
 * resuming without fetching a segment twice, and reporting through the broadcasts the screens
 * listen for.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloaderTest {

    /**
     * Three segments, seg0.ts to seg2.ts; the resume test expects the saved playlist to be this
     * text with "seg" removed, so the segments are stored as 0.ts, 1.ts and 2.ts.
     */
    private static final String PLAYLIST = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\nseg0.ts\n#EXTINF:10,\nseg1.ts\n#EXTINF:10,\nseg2.ts\n#EXT-X-ENDLIST\n";

    private HttpServer server;
    /**
     * Hit count per request path, so the resume test can show that seg0 was fetched once and seg1
     * twice, the second time after the pause.
     */
    private final Map<String, AtomicInteger> requests = new ConcurrentHashMap<>();
    /**
     * These three latches pace the pause test: the handler trips Asked when the first seg1 request
     * arrives, blocks on Gate until the test has paused, and trips Served once that held response
     * is closed.
     */
    private final CountDownLatch segment1Asked = new CountDownLatch(1);
    private final CountDownLatch segment1Gate = new CountDownLatch(1);
    private final CountDownLatch segment1Served = new CountDownLatch(1);
    /**
     * Appended to by broadcast and listener callbacks while the test polls it, hence the
     * synchronized list.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port; lesson() and the chunked test read it back
        // through getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                AtomicInteger count = requests.get(path);
                // The first request to a path creates its counter, so n is 1 on the first try and
                // 2 on a retry.
                if (count == null) {
                    requests.put(path, count = new AtomicInteger());
                }
                int n = count.incrementAndGet();
                byte[] body = null;
                // Any path ending in /index.m3u8 gets the playlist, except under /missing, which
                // gets 404 and so makes a task fail on its playlist. Under /badseg the middle
                // entry is nothing.ts, which matches no branch and so returns 404, a segment
                // failure.
                if (path.endsWith("/index.m3u8") && !path.startsWith("/missing")) {
                    body = (path.startsWith("/badseg") ? PLAYLIST.replace("seg1.ts", "nothing.ts") : PLAYLIST).getBytes(StandardCharsets.UTF_8);
                } else if (path.matches("/(v|badseg)/seg\\d\\.ts") || path.startsWith("/chunked/")) {
                    body = segment(path);
                    if (path.equals("/v/seg1.ts") && n == 1) {
                        // the first try of the middle segment is held until the test paused the task
                        segment1Asked.countDown();
                        try {
                            // The 10-second timeout stops the handler from blocking forever if the
                            // test fails before releasing the gate.
                            segment1Gate.await(10, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            throw new IOException(e);
                        }
                    }
                }
                // 0 sends the body chunked, with no Content-Length
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : path.startsWith("/chunked/") ? 0 : body.length);
                if (body != null) {
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                }
                exchange.close();
                // Tripped only after the held response is fully written and closed, so the test
                // knows the paused task has had the chance to receive seg1.
                if (path.equals("/v/seg1.ts") && n == 1) {
                    segment1Served.countDown();
                }
            }
        });
        server.start();
        IntentFilter filter = new IntentFilter();
        // The receiver stores the action with the lesson ID from the downloadFileInfo extra; for
        // example, the queued lesson gives "waiting 102".
        for (String action : new String[]{"start", "waiting", "pause", "downloading", "complete", "m3u8_error", "ts_error", "error", "cancel"}) {
            filter.addAction(action);
        }
        App.getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                DownloadFileInfo info = intent.getParcelableExtra("downloadFileInfo");
                events.add(intent.getAction() + " " + info.getLessonID());
            }
        }, filter);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * The body is the path repeated 3000 times: "/v/seg0.ts" is 10 bytes, so the body is 30000
     * bytes. Each segment's bytes differ, so a file saved under the wrong name fails the
     * comparison.
     */
    private static byte[] segment(String path) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 3000; i++) {
            builder.append(path);
        }
        return builder.toString().getBytes(StandardCharsets.UTF_8);
    }

    private OrmliteLesson lesson(int lessonID, String path) {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        // The lesson is stored in the lesson table before startTask, with its URL on this server's
        // port. The download row and the downloaded flag are later looked up with 7 and the lesson
        // ID.
        OrmliteLesson lesson = new OrmliteLesson.Builder(lessonID, 7, 5, "Lesson " + lessonID, "", 0, 1, lessonID, "10:00", 0, url, "1M", "", 0).build();
        OrmliteLessonDao.getInstances().insert(lesson);
        return lesson;
    }

    private void await(String event) throws InterruptedException {
        // Waits up to 15 seconds. Each pass idles the main looper so that queued broadcasts reach
        // the receiver, then sleeps so download threads can progress. The failure message lists
        // every event seen.
        long end = System.currentTimeMillis() + 15000;
        while (!events.contains(event) && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no " + event + " in " + events, events.contains(event));
    }

    @Test
    public void downloadsOneLessonAtATimeAndResumesAfterPause() throws Exception {
        VideoDownloader downloader = VideoDownloader.getInstances();
        OrmliteLesson lesson = lesson(101, "/v/index.m3u8");
        downloader.startTask(lesson);
        // Once seg1 is held, seg0 has been fetched, so the first task is mid-download when the
        // second one arrives.
        assertTrue(segment1Asked.await(10, TimeUnit.SECONDS));
        assertTrue(downloader.isSingleAlive(lesson));

        // a second lesson waits while one downloads
        OrmliteLesson next = lesson(102, "/missing/index.m3u8");
        downloader.startTask(next);
        await("waiting 102");
        assertFalse(downloader.isSingleAlive(next));

        // Pauses before releasing the held seg1 response, so its bytes arrive after the pause. The
        // test then expects 1.ts not to be written.
        downloader.pauseSingle(lesson);
        segment1Gate.countDown();
        assertTrue(segment1Served.await(10, TimeUnit.SECONDS));
        await("pause 101");
        assertFalse(downloader.isM3U8Alive());
        // Segments are saved next to the local playlist, in the directory of its path.
        File dir = new File(lesson.getLocalDownloadedPath()).getParentFile();
        // The sleep gives late writes time to happen before the test checks that only 0.ts exists
        // and that no local playlist has been written yet.
        Thread.sleep(300);
        assertTrue(new File(dir, "0.ts").exists());
        assertFalse(new File(dir, "1.ts").exists());
        assertFalse(new File(lesson.getLocalDownloadedPath()).exists());

        // Starting the same lesson again resumes it: seg0 keeps a count of 1, and seg1 reaches 2
        // because its first try was dropped.
        downloader.startTask(lesson);
        await("complete 101");
        assertTrue(events.contains("downloading 101"));
        assertEquals(1, requests.get("/v/seg0.ts").get());
        assertEquals(2, requests.get("/v/seg1.ts").get());
        for (int i = 0; i < 3; i++) {
            assertArrayEquals(segment("/v/seg" + i + ".ts"), Files.readAllBytes(new File(dir, i + ".ts").toPath()));
        }
        String local = new String(Files.readAllBytes(new File(lesson.getLocalDownloadedPath()).toPath()), StandardCharsets.UTF_8);
        assertEquals(PLAYLIST.replace("seg", ""), local);
        DownloadFileInfo info = DownloadFileInfoDao.getInstances().querySingle(7, 101);
        // The lengths here count segments, not bytes: three of three.
        assertEquals(3, info.getDownloadedLength());
        assertEquals(3, info.getTotalLength());
        assertTrue(OrmliteLessonDao.getInstances().isLessonDownloaded(7, 101));
        assertFalse(downloader.isM3U8Alive());
    }

    @Test
    public void aSingleFileSentWithoutALengthIsReportedComplete() throws Exception {
        // Under /chunked/ the server sends no Content-Length, so the download has no total to
        // compare against. It must still finish with the exact body.
        final String path = "/chunked/lesson.mp4";
        File file = new File(App.getContext().getCacheDir(), "lesson.mp4");
        final CountDownLatch done = new CountDownLatch(1);
        new SingleDownloader("http://127.0.0.1:" + server.getAddress().getPort() + path, file.getPath(), new OnSingleDownloadListener() {
            @Override
            public void onDownloadStart() {
            }

            @Override
            public void onDownloadProgress(long downloadedLength, long totalLength) {
            }

            @Override
            public void onDownloadError(String errorMessage) {
                events.add("error " + errorMessage);
                done.countDown();
            }

            @Override
            public void onDownloadComplete(String localPath, String url) {
                events.add("complete " + localPath);
                done.countDown();
            }
        }).start();
        assertTrue(done.await(15, TimeUnit.SECONDS));
        // Exactly one entry, with no error before or after it; no download broadcasts are sent in
        // this test, so the list holds only this listener's calls.
        assertEquals(Collections.singletonList("complete " + file.getPath()), events);
        assertArrayEquals(segment(path), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aMissingPlaylistOrSegmentPausesTheTaskAndSaysWhichFailed() throws Exception {
        VideoDownloader downloader = VideoDownloader.getInstances();
        // The playlist request gets 404, which should give m3u8_error and leave the task not
        // running.
        OrmliteLesson noPlaylist = lesson(201, "/missing/index.m3u8");
        downloader.startTask(noPlaylist);
        await("m3u8_error 201");
        assertFalse(downloader.isSingleAlive(noPlaylist));

        // The playlist loads, but its second segment gets 404. This should give ts_error, leave
        // the lesson not downloaded, and keep the download row with status 1.
        OrmliteLesson badSegment = lesson(202, "/badseg/index.m3u8");
        downloader.startTask(badSegment);
        await("ts_error 202");
        assertFalse(downloader.isSingleAlive(badSegment));
        assertFalse(OrmliteLessonDao.getInstances().isLessonDownloaded(7, 202));
        assertEquals(1, DownloadFileInfoDao.getInstances().querySingle(7, 202).getDownloadStatus());
    }
}
