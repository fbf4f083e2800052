/*
 * Opens PicActivity with a full picture URL on the test server and a name, then checks the name
 * label immediately. It waits for the image to load, and finally presses back.
 */
package com.ellevo.julyonline.video;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.mvp.videoplay.data.data.PicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static com.ellevo.julyonline.video.VideoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The picture material viewer as the player opens it (extras "path" and "name"): it shows the
 * named picture fetched from the server, and back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PicMaterialTest {

    @Test
    public void showsThePictureAndItsName() throws Exception {
        VideoTestSupport.signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicActivity.class);
        // The path must be a complete URL, built from the base address that TestServer.start()
        // returns.
        intent.putExtra("path", TestServer.start().url() + "/img/board_11.png");
        intent.putExtra("name", "board_11.png");
        final PicActivity pic = Robolectric.buildActivity(PicActivity.class, intent).setup().get();
        // The name is checked without waiting because it comes straight from the extra during
        // setup.
        assertEquals("board_11.png", ((TextView) pic.findViewById(R.id.tv_name)).getText().toString());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The picture is fetched asynchronously, so the test polls until the ImageView has
                // a drawable.
                return ((ImageView) pic.findViewById(R.id.iv_pic)).getDrawable() != null;
            }
        });
        pic.findViewById(R.id.back).performClick();
        // isFinishing becoming true shows that the back control finishes the viewer.
        assertTrue(pic.isFinishing());
    }
}
