/*
 * Covers the message-centre screens with a seeded user signed in, each list loading from the reset
 * test server. The official-messages test opens the list from the centre and waits for a known
 * message text to be shown. The refresh test empties the server's messages, reloads through
 * getData, and expects the empty view with no rows. The likes test reads the first non-header row
 * of the likes list for the liker's name.
 */
package com.ellevo.julyonline.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.mvp.notificationmessage.NotificationMessageActivity;
import com.ellevo.julyonline.mvp.sixin.SiXingActivity;
import com.ellevo.julyonline.mvp.zanpage.ZanPageActivity;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ellevo.julyonline.account.AccountTestSupport.click;
import static com.ellevo.julyonline.account.AccountTestSupport.logIn;
import static com.ellevo.julyonline.account.AccountTestSupport.next;
import static com.ellevo.julyonline.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** The message centre of the mine tab: official messages and the likes a user received. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.reset();
    }

    @Test
    public void officialMessagesOfTheUserAreListed() throws Exception {
        logIn("13800000001", "alice123");
        NotificationMessageActivity centre = Robolectric.buildActivity(NotificationMessageActivity.class).setup().get();
        click(centre, R.id.ll_official_message);
        final SiXingActivity messages = next(centre, SiXingActivity.class);
        final RecyclerView list = (RecyclerView) messages.findViewById(R.id.recyclerview);
        // At least two rows must have loaded before the list is measured and laid out at a tall
        // size, which creates the row views that shows then searches.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        waitFor(() -> AccountTestSupport.shows(messages, "Coupon: You received a 50 coupon."));
    }

    @Test
    public void aRefreshThatFindsNoMessagesLeavesNoStaleRows() throws Exception {
        logIn("13800000001", "alice123");
        final SiXingActivity messages = Robolectric.buildActivity(SiXingActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) messages.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // The store is locked while the list is emptied, so other code synchronizing on it never
        // sees a half-cleared list; items are removed in place, so the store keeps the same array.
        synchronized (TestServer.store()) {
            JsonArray all = TestServer.store().list("messages");
            while (all.size() > 0) all.remove(0);
        }
        // getData reloads the list from the server, as a refresh would.
        messages.getData();
        waitFor(() -> messages.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        // The adapter must also report zero rows, proving rows from the first load were not left
        // behind.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void likesReceivedAreListedWithWhoLiked() throws Exception {
        logIn("13800000001", "alice123");
        NotificationMessageActivity centre = Robolectric.buildActivity(NotificationMessageActivity.class).setup().get();
        click(centre, R.id.ll_zan_message);
        ZanPageActivity likes = next(centre, ZanPageActivity.class);
        final ListView list = (ListView) likes.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        // Header views come first in a ListView adapter, so the header count is the first data
        // row's position; with one header, the first like is at position 1.
        int row = list.getHeaderViewsCount();
        // The row is built directly from the adapter, so no layout pass of the list is needed.
        TextView name = (TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_name);
        assertEquals("bob", name.getText().toString());
    }
}
