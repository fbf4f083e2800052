/*
 * Unit-checks shared helpers under Robolectric: MyTokenKeeper's login state, SPUtils reads and
 * writes, StringUtils number and duration formatting, and search history. The history test
 * round-trips a list through DataFormatRotationUtils and SharedpreferenceHelper. Each test gets
 * Robolectric's fresh application state, which the login test's opening assertions depend on.
 */
package com.ellevo.julyonline.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.utils.DataFormatRotationUtils;
import com.ellevo.julyonline.common.utils.SharedpreferenceHelper;
import com.ellevo.julyonline.common.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Rules of the common utilities that login state, prices, play progress and search history use. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void loginStateFollowsTheStoredTypeAndToken() {
        // Fresh storage: not logged in, and the login type reads -1.
        assertFalse(MyTokenKeeper.isLogin());
        assertEquals(-1, MyTokenKeeper.getLoginType());
        MyTokenKeeper.setLoginType(1);
        // A login needs both a type other than -1 and an access_token; the next steps take each
        // away in turn and isLogin drops to false.
        MyTokenKeeper.refreshUserInfoBean("{\"errno\":0,\"data\":{\"uid\":5,\"access_token\":\"tok\"}}");
        assertTrue(MyTokenKeeper.isLogin());
        assertEquals(5, MyTokenKeeper.getUserInfoBean().getData().getUid());
        MyTokenKeeper.refreshUserInfoBean("{\"errno\":0,\"data\":{\"uid\":5}}");
        assertFalse(MyTokenKeeper.isLogin());
        MyTokenKeeper.refreshUserInfoBean("{\"errno\":0,\"data\":{\"uid\":5,\"access_token\":\"tok\"}}");
        MyTokenKeeper.setLoginType(-1);
        assertFalse(MyTokenKeeper.isLogin());
        SPUtils.put("comeJuly", "isCollection", true);
        assertEquals(true, SPUtils.get("comeJuly", "isCollection", false));
        // Putting null makes the later get fall back to the default false rather than the earlier
        // true.
        SPUtils.put("comeJuly", "isCollection", null);
        assertEquals(false, SPUtils.get("comeJuly", "isCollection", false));
    }

    @Test
    public void pricesAndDurationsAreReadAndShownAsScreensExpect() {
        // doubleToString takes a string or a double and drops trailing zeros: "12.50" gives 12.5
        // and 3.0 gives 3.
        assertEquals("12.5", StringUtils.doubleToString("12.50"));
        assertEquals("3", StringUtils.doubleToString(3.0));
        // In double arithmetic 0.1 + 0.2 - 0.2 is 0.10000000000000003, so the output must come out
        // rounded to 0.1.
        assertEquals("0.1", StringUtils.doubleToString(0.1 + 0.2 - 0.2));
        // Three parts are hours, minutes, seconds: 1*3600 + 2*60 + 3 = 3723; two parts are minutes
        // and seconds: 12*60 + 34 = 754; text that does not parse gives 0.
        assertEquals(3723, StringUtils.transferStr2Seconds("1:02:03"));
        assertEquals(754, StringUtils.transferStr2Seconds("12:34"));
        assertEquals(0, StringUtils.transferStr2Seconds("abc"));
    }

    @Test
    public void searchHistoryRoundTripsWithoutRepeatsAndClears() {
        Context context = App.getContext();
        // The list holds a repeat and an entry containing a comma, so the round trip must drop the
        // repeat and keep a,b whole.
        SharedpreferenceHelper.putSearchHistory(context,
                DataFormatRotationUtils.searchListToString(Arrays.asList("python", "a,b", "python")));
        assertEquals(Arrays.asList("python", "a,b"),
                DataFormatRotationUtils.searchStringToList(SharedpreferenceHelper.getSearchHistory(context)));
        // Storing null makes the getter return null, not an empty string.
        SharedpreferenceHelper.putSearchHistory(context, null);
        assertNull(SharedpreferenceHelper.getSearchHistory(context));
    }
}
