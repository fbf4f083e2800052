/*
 * Shows a full-width dialog pinned to the bottom of the screen with a take-photo row and a cancel
 * row, and starts the camera app for the calling activity when take-photo is tapped. build() must
 * run first, because it creates the dialog and inflates the view that setBgColor,
 * setOutsideTouchEnabled and show then use. Each of those returns this, so the calls can be
 * chained. The picture comes back through the activity's onActivityResult with REQUEST_CAMERA.
 */
package com.ellevo.julyonline.photoPicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.ToastUtils;

import java.io.File;

/**
 * Bottom sheet for a new avatar: "take photo" starts the camera for request 273, writing
 * external storage camera/cameraPhoto.jpg, which the calling activity then crops.
 */
public class BottomDialog implements View.OnClickListener {
    /**
     * The request code the activity matches in onActivityResult to know the camera has written the
     * file.
     */
    public static final int REQUEST_CAMERA = 273;
    private Activity activity;
    private Dialog dialog;
    private View rootView;

    public BottomDialog(Activity activity) {
        this.activity = activity;
    }

    public BottomDialog build() {
        dialog = new Dialog(activity);
        rootView = View.inflate(activity, R.layout.dialog_bottom_photo, null);
        rootView.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        dialog.setContentView(rootView);
        // getWindow can return null, and then the bottom placement and full width are skipped.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public BottomDialog setBgColor(int color) {
        rootView.setBackgroundColor(color);
        return this;
    }

    public BottomDialog setOutsideTouchEnabled(boolean enabled) {
        dialog.setCanceledOnTouchOutside(enabled);
        return this;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Either row closes the dialog first, and cancel does nothing more.
        dialog.dismiss();
        if (view.getId() == R.id.tv_take_photo) {
            File picture = new File(Environment.getExternalStorageDirectory(), "camera/cameraPhoto.jpg");
            // Creates the camera folder when it is missing, so the camera app can write into it.
            picture.getParentFile().mkdirs();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera app write the full picture to this file.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picture));
            try {
                activity.startActivityForResult(intent, REQUEST_CAMERA);
            } catch (ActivityNotFoundException e) {
                // Thrown when no installed app handles the capture intent.
                ToastUtils.showShort(R.string.toast_no_camera);
            }
        }
    }
}
