package com.ellevo.julyonline.video;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.cclive.PcLivePlayActivity;
import com.ellevo.julyonline.common.view.dialog.SubscribeCourseDialog;
import com.ellevo.julyonline.mvp.coursedetail.V31.RedirectUrlHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.ellevo.julyonline.video.VideoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live rooms as the app's live lists open them (RedirectUrlHelper.getLivingDetail): a room that
 * is live logs in to the live SDK and opens the live screen (picture, title bar, chat); a recorded
 * class of an unbought course shows the pay gate; one that has not begun offers subscribing
 * instead.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    private static void tap(FragmentActivity list, String roomId) {
        LivingEntity live = new LivingEntity();
        live.setRoom_id(roomId);
        List<LivingEntity> lives = new ArrayList<>();
        lives.add(live);
        RedirectUrlHelper.getLivingDetail(live, list, lives, 0);
    }

    @Test
    public void aLiveRoomOpensAndChatsAnUnboughtOneAsksToPayOneNotBegunOffersSubscribing() throws Exception {
        VideoTestSupport.signIn("alice");
        final FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tap(list, "R200");
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (next[0] = shadowOf(list).getNextStartedActivity()) != null;
            }
        });
        assertEquals(PcLivePlayActivity.class.getName(), next[0].getComponent().getClassName());
        PcLivePlayActivity room = Robolectric.buildActivity(PcLivePlayActivity.class, next[0]).setup().get();
        assertEquals("Live: Python Q&A", ((TextView) room.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, room.findViewById(R.id.ll_login).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.ll_isPay).getVisibility());
        // the picture with its title bar and back; a chat line sent goes to the chat list
        assertTrue(room.findViewById(R.id.rl_pc_live_top_layout).getHeight() > 0);
        assertTrue(room.findViewById(R.id.iv_portrait_live_back).isShown() && room.findViewById(R.id.tv_title).isShown());
        ((EditText) room.findViewById(R.id.id_push_chat_input)).setText("Hello everyone");
        Button send = room.findViewById(R.id.id_push_chat_send);
        assertEquals("Send", send.getText().toString());
        send.performClick();
        assertTrue(VideoTestSupport.findText(room.findViewById(R.id.bl_pc_barrage), "Hello everyone").isShown());

        // the recorded class of a course alice has not bought: the pay gate over the picture
        tap(list, "R300");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (next[0] = shadowOf(list).getNextStartedActivity()) != null;
            }
        });
        PcLivePlayActivity replay = Robolectric.buildActivity(PcLivePlayActivity.class, next[0]).setup().get();
        assertTrue(replay.findViewById(R.id.ll_isPay).isShown() && replay.findViewById(R.id.tv_buy).getHeight() > 0);

        tap(list, "R100");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d instanceof SubscribeCourseDialog && d.isShowing();
            }
        });
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
