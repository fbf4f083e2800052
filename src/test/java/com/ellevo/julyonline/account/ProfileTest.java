/*
 * Tests the mine tab and the profile screens under Robolectric, each test starting signed in with
 * the main screen on its fourth page and showing the user's name. Edits are made on the edit
 * screen reached from the name, then checked in the server store and back on the tab. The avatar
 * and sign-up confirm tests obtain a photo through takeAndCropAPhoto, which answers the camera
 * request and clicks through the crop screen. Failure cases delete the cropped file or use a taken
 * name, then check the toast and that confirming is possible again.
 */
package com.ellevo.julyonline.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.common.notification.LoginObservable;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.mvp.main.MainActivity;
import com.ellevo.julyonline.mvp.personaledit.PersonalEditActivity;
import com.ellevo.julyonline.mvp.setting.SettingActivity;
import com.ellevo.julyonline.mvp.wbActivity.ConfirmActivity;
import com.ellevo.julyonline.photoPicker.BottomDialog;
import com.ellevo.julyonline.photoPicker.EditNameView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static com.ellevo.julyonline.account.AccountTestSupport.click;
import static com.ellevo.julyonline.account.AccountTestSupport.logIn;
import static com.ellevo.julyonline.account.AccountTestSupport.next;
import static com.ellevo.julyonline.account.AccountTestSupport.shows;
import static com.ellevo.julyonline.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab: a profile edit shows there; a new avatar is uploaded and kept, and a failed upload
 * on the sign-up confirm screen is told; logging out in the settings clears the login.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Kept so tests can pause and resume the main screen and tearDown can destroy it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.reset();
        logIn("13800000001", "alice123");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3, false);
        // Waiting for the user's name confirms the fourth page, index 3, has loaded the signed-in
        // profile.
        waitFor(() -> shows(main, "alice"));
    }

    @After
    public void tearDown() {
        // the login observers are app-wide: the mine tab leaves them when its screen goes
        controller.pause().stop().destroy();
    }

    @Test
    public void nicknameEditShowsOnTheMineTab() throws Exception {
        click(main, R.id.user_name);
        PersonalEditActivity edit = next(main, PersonalEditActivity.class);
        final EditText name = (EditText) edit.findViewById(R.id.editName);
        // The name field fills from the server after the screen opens, so the test waits for text
        // before switching to editing.
        waitFor(() -> name.getText().length() > 0);
        // tv_edit switches the screen into edit mode before fields are changed and saved.
        click(edit, R.id.tv_edit);
        name.setText("alice2");
        click(edit, R.id.tv_save);
        // User 1001 in the store is the signed-in account, so the saved name must reach that
        // record.
        waitFor(() -> "alice2".equals(TestServer.store().user(1001).get("user_name").getAsString()));
        // The main screen is paused and resumed, as when returning from the edit screen, before
        // the new name is expected on the tab.
        controller.pause().resume();
        waitFor(() -> shows(main, "alice2"));
    }

    @Test
    public void aProvinceWithNoCityIsSavedWithTheProfile() throws Exception {
        // An empty city leaves only the province, shown as "Beijing - " with nothing after the
        // separator.
        TestServer.store().user(1001).addProperty("city", "");
        click(main, R.id.user_name);
        PersonalEditActivity edit = next(main, PersonalEditActivity.class);
        waitFor(() -> shows(edit, "Beijing - "));
        click(edit, R.id.tv_edit);
        click(edit, R.id.tv_save);
        // Saving with the empty city must still succeed, shown by the success toast.
        waitFor(() -> "~用户资料更新成功~".equals(AccountTestSupport.toast()));
    }

    @Test
    public void logoutInTheSettingsClearsTheLoginState() throws Exception {
        // The settings entry is a grid item inside the setting view, so its inner container is
        // what gets clicked.
        main.findViewById(R.id.setting).findViewById(R.id.container_mine_grid_top).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting, R.id.logout);
        waitFor(setting::isFinishing);
        assertFalse(MyTokenKeeper.isLogin());
        // After logout the tab must stop showing the user's name.
        waitFor(() -> !shows(main, "alice"));
    }

    @Test
    public void newAvatarIsUploadedAndShownWhenTheProfileReopens() throws Exception {
        click(main, R.id.user_name);
        PersonalEditActivity edit = next(main, PersonalEditActivity.class);
        waitFor(() -> ((EditText) edit.findViewById(R.id.editName)).getText().length() > 0);
        click(edit, R.id.tv_edit);
        // The cropped file returned here is the one the save must upload.
        final File cropped = takeAndCropAPhoto(edit);
        click(edit, R.id.tv_save);
        // The server records an avatar path ending in the cropped file's name, and the object
        // stored under the public image path must match that file byte for byte.
        waitFor(() -> TestServer.store().user(1001).get("avatar_file").getAsString().endsWith("/" + cropped.getName()));
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), TestServer.store().object("/julyedu-img-public/" + cropped.getName()));

        edit.finish();
        // Reopening the edit screen from the tab checks that the saved avatar is loaded into its
        // image view.
        click(main, R.id.user_name);
        final PersonalEditActivity reopened = next(main, PersonalEditActivity.class);
        waitFor(() -> ((ImageView) reopened.findViewById(R.id.avator)).getDrawable() != null);
    }

    @Test
    public void aFailedAvatarUploadOnSaveIsTold() throws Exception {
        click(main, R.id.user_name);
        PersonalEditActivity edit = next(main, PersonalEditActivity.class);
        waitFor(() -> ((EditText) edit.findViewById(R.id.editName)).getText().length() > 0);
        click(edit, R.id.tv_edit);
        // the system may clear the cache folder the crop is kept in before the upload reads it
        takeAndCropAPhoto(edit).delete();
        click(edit, R.id.tv_save);
        // With the cropped file gone, the upload fails and the save ends in the failure toast.
        waitFor(() -> "~用户资料更新失败~".equals(AccountTestSupport.toast()));
    }

    @Test
    public void aFailedAvatarUploadOnTheConfirmScreenIsToldAndLetsTheUserConfirmAgain() throws Exception {
        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class).setup().get();
        File cropped = takeAndCropAPhoto(confirm);
        // the system may clear the cache folder the crop is kept in before the upload reads it
        cropped.delete();
        final View button = confirm.findViewById(R.id.btn_confirm);
        click(confirm, R.id.btn_confirm);
        // Both conditions are polled together: the button must be enabled again and the error
        // toast shown, so the user can retry.
        waitFor(() -> button.isEnabled() && "文件错误".equals(AccountTestSupport.toast()));
    }

    @Test
    public void aTakenNicknameWithANewAvatarOnTheConfirmScreenIsToldAndLetsTheUserConfirmAgain() throws Exception {
        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class).setup().get();
        takeAndCropAPhoto(confirm);
        ((EditNameView) confirm.findViewById(R.id.editText)).setText("bob");
        final View button = confirm.findViewById(R.id.btn_confirm);
        // The name is already held by another seeded account, so confirming must be refused even
        // though a new avatar is attached.
        click(confirm, R.id.btn_confirm);
        waitFor(() -> button.isEnabled() && "该昵称已被使用".equals(AccountTestSupport.toast()));
    }

    @Test
    public void theConfirmScreenOpensWithNoStoredUserInfo() throws Exception {
        // signed out, as on an expired token, which clears the stored user info
        LoginObservable.getInstances().notifyUserLogOut();
        // Built only after the logout notice, so it starts with no stored user info and must fall
        // back to a placeholder name.
        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class).setup().get();
        assertTrue(shows(confirm, "无名氏"));
    }

    /**
     * The avatar's "take photo" and the crop that follows, on a screen that offers them; returns
     * the cropped file the screen now holds.
     */
    private static File takeAndCropAPhoto(Activity screen) throws Exception {
        // the camera request of the avatar's "take photo" (Robolectric has no media scanner for
        // the file address the dialog adds); the camera app writes its photo there
        screen.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), BottomDialog.REQUEST_CAMERA);
        // The photo is written after the request starts and before its result is sent; an 80 by 60
        // JPEG at quality 90 gives the crop screen an image to load.
        File photo = new File(Environment.getExternalStorageDirectory(), "camera/cameraPhoto.jpg");
        // mkdirs creates the camera folder on first use; FileOutputStream would fail if it were
        // missing.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the screen must find the photo by its known path.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, null);
        UCropActivity crop = next(screen, UCropActivity.class);
        // Walks the crop screen's content view, taking the first child of its first child as the
        // bar; child 1 of that bar is clicked to finish the crop with a result.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        bar.getChildAt(1).performClick();
        // The crop's result goes back to the screen as the reply to the intent that started the
        // crop.
        shadowOf(screen).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // UCrop.getOutput reads the output Uri from the crop's result; its path is the cropped
        // file the screen now holds.
        return new File(UCrop.getOutput(shadowOf(crop).getResultIntent()).getPath());
    }
}
