package com.ellevo.julyonline.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start runner (not part of the normal test run; `mvn -q test -Pstart`): starts the course
 * server stand-in, then the app from the manifest's launcher activity, follows the screens the
 * app's own code opens, prints each screen with the texts it shows and saves a PNG of it (and of
 * each tab of the main screen) into target/screens/. Its static helpers also serve the start
 * tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    static final String MAIN = "com.ellevo.julyonline.mvp.main.MainActivity";
    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();
    private static final File SCREENS = new File("target/screens");
    private int shot;

    @Test
    public void start() throws Exception {
        System.out.println("course server stand-in: " + TestServer.start().url());
        Intent intent = launcher();
        if (intent == null) {
            System.out.println("the manifest names no launcher activity");
            return;
        }
        for (int screens = 0; intent != null && screens < 5; screens++) {
            Activity activity = open(intent);
            if (activity == null) {
                return;
            }
            settle(2000);
            if (MAIN.equals(activity.getClass().getName())) {
                showTabs(activity);
                return;
            }
            show(activity, activity.getClass().getSimpleName());
            intent = next(activity, 5000);
        }
    }

    private void showTabs(Activity activity) throws Exception {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            pager.setCurrentItem(i, false);
            settle(2000);
            show(activity, activity.getClass().getSimpleName() + " tab " + i + " " + adapter.getPageTitle(i));
        }
    }

    /**
     * The launcher activity of the manifest; the user grants the permissions the app asks for.
     */
    static Intent launcher() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the activity the intent names, or says that it is not in the build yet. */
    static Activity open(Intent intent) {
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println(name + " is not in the build yet; the start stops here");
            return null;
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Destroys the activities opened so far, so that none of them stays registered for events. */
    static void closeAll() {
        // Runs what the screens posted (ButterKnife re-enables clicks app-wide from a posted task).
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<? extends Activity> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** Runs the main looper for the given time of app clock, letting server replies come in. */
    static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Runs the main looper like settle and draws the screen every 50 ms, as frames move scrolls on. */
    static void frames(Activity activity, long millis) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (long t = 0; t < millis; t += 50) {
            root.draw(new Canvas(bitmap));
            settle(50);
        }
    }

    /** The screen the activity's own code starts next, waiting up to the given app time. */
    static Intent next(Activity activity, long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            settle(100);
        }
        return null;
    }

    /** The first view on screen under root with exactly this text, or null. */
    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE || !root.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger's tap on the middle of the view, sent to its window as touch events. */
    static void tap(View view) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(500);
    }

    /** The texts the activity shows, in view order. */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private void show(Activity activity, String title) throws Exception {
        System.out.println("== screen: " + title);
        for (String text : texts(activity)) {
            System.out.println("   " + text);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        SCREENS.mkdirs();
        File file = new File(SCREENS, String.format("%02d-%s.png", ++shot, title.replaceAll("[^A-Za-z0-9]+", "_")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }
}
