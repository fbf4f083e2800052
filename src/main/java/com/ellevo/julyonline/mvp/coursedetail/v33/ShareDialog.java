/*
 * Shows a centered dialog built from the view_share layout, holding the ids of a course and a
 * lesson. Its button opens TestVideoPlayActivity for that lesson with auto-play on, then closes
 * the dialog. build stores the ids and creates the dialog, so it must run before show, dismiss or
 * setOutsideTouchEnabled.
 */
package com.ellevo.julyonline.mvp.coursedetail.v33;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.mvp.videoplay.TestVideoPlayActivity;

public class ShareDialog implements View.OnClickListener {
    private Activity context;
    private Dialog dialog;
    private Window window;

    private Button btn_login;
    int vCourseId;
    int courseID;
    int lessonId;

    public ShareDialog(Activity context) {
        this.context = context;
    }

    /**
     * The parameter order is vCourseId, then courseId, then lessonId. They map to different intent
     * extras in onClick, so swapping the first two sends the wrong ids.
     */
    public ShareDialog build(int vCourseId, int courseId, int lessonId) {
        this.courseID = courseId;
        this.vCourseId = vCourseId;
        this.lessonId = lessonId;
        dialog = new Dialog(context, R.style.ScaleDialog);
        //获取Dialog所在的窗体
        window = dialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        dialog.onWindowAttributesChanged(params);
        //设置Dialog位置
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        View view = View.inflate(context, R.layout.view_share, null);
        btn_login = view.findViewById(R.id.btn_login);

        // The minimum size is 290 by 200 dp, converted to pixels for the device density.
        view.setMinimumWidth(DensityUtil.dp2px(context, 290));
        view.setMinimumHeight(DensityUtil.dp2px(context, 200));
        dialog.setContentView(view);
        btn_login.setOnClickListener(this);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public ShareDialog setOutsideTouchEnabled(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Sends courseID as course_real_id, vCourseId as ID_COURSE, an empty title, lessonId as
        // LESSON_ID and auto-play set to true. The player then starts before the dialog is
        // dismissed.
        Intent intent = new Intent(context, TestVideoPlayActivity.class);
        intent.putExtra("course_real_id", courseID);
        intent.putExtra("ID_COURSE", vCourseId);
        intent.putExtra("TITLE_COURSE", "");
        intent.putExtra("LESSON_ID", lessonId);
        intent.putExtra("AUTO_PLAY", true);
        context.startActivity(intent);
        dialog.dismiss();
    }
}
