package com.ellevo.julyonline.account;

import android.widget.ListView;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.mvp.notificationmessage.NotificationMessageActivity;
import com.ellevo.julyonline.mvp.zanpage.ZanPageActivity;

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

/** The message centre of the mine tab: the likes a user received. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.reset();
    }

    @Test
    public void likesReceivedAreListedWithWhoLiked() throws Exception {
        logIn("13800000001", "alice123");
        NotificationMessageActivity centre = Robolectric.buildActivity(NotificationMessageActivity.class).setup().get();
        click(centre, R.id.ll_zan_message);
        ZanPageActivity likes = next(centre, ZanPageActivity.class);
        final ListView list = (ListView) likes.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        int row = list.getHeaderViewsCount();
        TextView name = (TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_name);
        assertEquals("bob", name.getText().toString());
    }
}
