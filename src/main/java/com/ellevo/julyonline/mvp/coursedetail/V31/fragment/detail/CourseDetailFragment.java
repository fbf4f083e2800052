/*
 * Builds the detail tab from four strings that newInstance packs into the fragment's arguments and
 * initView reads back. Three of them go into text views and the intro goes into a WebView as HTML.
 * Keeping them in arguments, not fields, lets the values survive when the system recreates the
 * fragment. The WebView is also what getScrollableView reports to the base class.
 */
package com.ellevo.julyonline.mvp.coursedetail.V31.fragment.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseScrollAbleFragment;

/**
 * The "detail" tab of the course page: teachers, hours, start date and the course intro (HTML).
 */
public class CourseDetailFragment extends BaseScrollAbleFragment {
    /**
     * These are the argument keys: newInstance writes them and initView reads them, so both must
     * use these same constants.
     */
    private static final String INTRO = "intro";
    private static final String TEACHERS = "teachers";
    private static final String COURSE_HOUR = "course_hour";
    private static final String START_TIME = "start_time";

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.course_teacher)
    TextView course_teacher;
    @BindView(R.id.course_time)
    TextView course_time;
    @BindView(R.id.course_date)
    TextView course_date;

    public static CourseDetailFragment newInstance(String intro, String teachers, String course_hour, String start_time) {
        CourseDetailFragment fragment = new CourseDetailFragment();
        Bundle args = new Bundle();
        args.putString(INTRO, intro);
        args.putString(TEACHERS, teachers);
        args.putString(COURSE_HOUR, course_hour);
        args.putString(START_TIME, start_time);
        // Arguments have to be set before the fragment is attached, and setting them inside the
        // factory keeps that order.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_course_detail;
    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A fragment created without newInstance has no arguments, so every view keeps its layout
        // default.
        if (args == null) {
            return;
        }
        course_teacher.setText(args.getString(TEACHERS));
        course_time.setText(args.getString(COURSE_HOUR));
        course_date.setText(args.getString(START_TIME));
        String intro = args.getString(INTRO);
        // With a null base URL, relative links and images in the intro have nothing to resolve
        // against. A null intro is replaced by an empty string, so the WebView shows a blank page.
        webview.loadDataWithBaseURL(null, intro == null ? "" : intro, "text/html", "utf-8", null);
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Nullable
    @Override
    public View getScrollableView() {
        return webview;
    }
}
