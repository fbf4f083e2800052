/*
 * Drives the feedback screen under Robolectric against the local test server, with each test
 * signed in on a reset server. The first test checks that an empty description is refused, fills
 * the form, and attaches two screenshots through pick. It then opens one in the big-image dialog,
 * submits, and compares the stored images with the bytes that were written. The second test
 * removes one screenshot before submitting and expects only the other on the server. pick feeds
 * files back through the picker's two-step result chain into the screen's grid.
 */
package com.ellevo.julyonline.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.common.utils.dialog.LoaderBigImgDialog;
import com.ellevo.julyonline.mvp.suggest.SuggestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static com.ellevo.julyonline.account.AccountTestSupport.click;
import static com.ellevo.julyonline.account.AccountTestSupport.logIn;
import static com.ellevo.julyonline.account.AccountTestSupport.next;
import static com.ellevo.julyonline.account.AccountTestSupport.shows;
import static com.ellevo.julyonline.account.AccountTestSupport.type;
import static com.ellevo.julyonline.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Feedback from the mine tab, signed in: an empty description is refused; a filled one with two screenshots
 * uploads them and reaches the server; a screenshot opens in the big-image viewer; one deleted is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void setUp() {
        // Reset follows start so every test begins from the same server state; the later get(0)
        // reads of the feedback list rely on this test's submission being the one found.
        TestServer.start();
        TestServer.reset();
    }

    @Test
    public void feedbackWithScreenshotsIsSentAndTheThanksPageShows() throws Exception {
        logIn("13800000001", "alice123");
        final SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        assertTrue(shows(suggest, "Feedback") && shows(suggest, "Submit"));
        // Submitting before a description is typed must be refused with a toast, and the toast
        // text is compared exactly.
        click(suggest, R.id.suggest_submit);
        assertEquals("请输入问题描述", AccountTestSupport.toast());
        type(suggest, R.id.et_problem_description, "The video stops at 2:10");
        type(suggest, R.id.et_contact, "alice@example.com");

        // the add tile opens the picker; two screenshots come back
        byte[][] shots = {"shot one".getBytes(), "shot two".getBytes()};
        GridView strip = pick(suggest, shots);
        // Two screenshots plus one extra tile make three children; the extra tile is the one pick
        // clicked as child 0 while the strip was empty.
        waitFor(() -> strip.getChildCount() == 3);

        // a screenshot opens in the big-image viewer, laid out over the screen
        strip.performItemClick(strip.getChildAt(0), 0, 0);
        // The dialog is fetched first and the main looper idled afterwards, so its layout pass
        // runs; a width above zero shows the preview was laid out, not just created.
        Dialog big = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(big instanceof LoaderBigImgDialog && big.findViewById(R.id.local_img_preview).getWidth() > 0);
        big.dismiss();

        click(suggest, R.id.suggest_submit);
        // The result layout becoming visible marks the end of the submit flow, after which the
        // server's stored feedback can be read.
        waitFor(() -> suggest.findViewById(R.id.ll_suggest_result).isShown());
        String sent = TestServer.store().list("feedback").toString();
        assertTrue(sent, sent.contains("The video stops at 2:10") && sent.contains("alice@example.com"));
        com.google.gson.JsonArray images = TestServer.store().list("feedback").get(0).getAsJsonObject().getAsJsonArray("images");
        assertEquals(2, images.size());
        for (int i = 0; i < 2; i++) {
            // Each stored image name is a key under the public image path, and order is kept from
            // picking to upload: images[0] must hold the bytes of "shot one", images[1] those of
            // "shot two".
            assertArrayEquals(shots[i], TestServer.store().object("/julyedu-img-public/" + images.get(i).getAsString()));
        }
    }

    @Test
    public void aScreenshotDeletedFromTheStripIsNotSent() throws Exception {
        logIn("13800000001", "alice123");
        final SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        type(suggest, R.id.et_problem_description, "The video stops at 2:10");
        byte[][] shots = {"shot one".getBytes(), "shot two".getBytes()};
        GridView strip = pick(suggest, shots);
        waitFor(() -> strip.getChildCount() == 3);

        // the second screenshot's delete button takes it off the strip
        strip.getChildAt(1).findViewById(R.id.ll_delete).performClick();
        // After the delete, one screenshot plus the extra tile remain, so the strip drops from
        // three children to two.
        waitFor(() -> strip.getChildCount() == 2);
        click(suggest, R.id.suggest_submit);
        waitFor(() -> suggest.findViewById(R.id.ll_suggest_result).isShown());
        com.google.gson.JsonArray images = TestServer.store().list("feedback").get(0).getAsJsonObject().getAsJsonArray("images");
        // Only the first screenshot survives, so exactly one name is stored and its object must
        // equal shots[0].
        assertEquals(1, images.size());
        assertArrayEquals(shots[0], TestServer.store().object("/julyedu-img-public/" + images.get(0).getAsString()));
    }

    /** Taps the add tile and has the picker return the screenshots; gives the strip. */
    private static GridView pick(SuggestActivity suggest, byte[][] shots) throws Exception {
        // Before any pick the strip holds only the add tile, so child 0 is the tile that opens the
        // picker.
        GridView strip = (GridView) suggest.findViewById(R.id.gv_img);
        strip.performItemClick(strip.getChildAt(0), 0, 0);
        MultiImageSelectorActivity picker = next(suggest, MultiImageSelectorActivity.class);
        // ClipData cannot be built without an item, so it is created from the first file and later
        // files are appended to it.
        ClipData clip = null;
        for (int i = 0; i < shots.length; i++) {
            // Each shot is written to the app's cache as shotN.png, so the picker hands back file
            // URIs the screen can read; the second entry becomes shot1.png.
            File file = new File(suggest.getCacheDir(), "shot" + i + ".png");
            Files.write(file.toPath(), shots[i]);
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            if (clip == null) clip = new ClipData("shots", new String[]{"image/png"}, item);
            else clip.addItem(item);
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // The picker first receives the result of the activity it launched, carrying the ClipData
        // as the chosen images, and from that sets its own result.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, picked);
        // That result is then delivered to the suggest screen as the reply to the intent that
        // started the picker, which completes the two-step chain.
        shadowOf(suggest).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        return strip;
    }
}
