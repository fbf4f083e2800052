package com.ellevo.julyonline.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ellevo.julyonline.App;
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
    public void spUtilsKeepsEachTypeAndFallsBackToTheDefault() {
        assertEquals(-1, SPUtils.get("last_user_info", "last_login_type", -1));
        SPUtils.put("last_user_info", "last_login_type", 2);
        SPUtils.put("last_user_info", "last_login_info", "{\"errno\":0}");
        SPUtils.put("comeJuly", "isCollection", true);
        assertEquals(2, SPUtils.get("last_user_info", "last_login_type", -1));
        assertEquals("{\"errno\":0}", SPUtils.get("last_user_info", "last_login_info", ""));
        assertEquals(true, SPUtils.get("comeJuly", "isCollection", false));
        SPUtils.put("last_user_info", "last_login_type", null);
        assertEquals(-1, SPUtils.get("last_user_info", "last_login_type", -1));
    }

    @Test
    public void pricesAndDurationsAreReadAndShownAsScreensExpect() {
        assertEquals("12.5", StringUtils.doubleToString("12.50"));
        assertEquals("3", StringUtils.doubleToString(3.0));
        assertEquals("0.1", StringUtils.doubleToString(0.1 + 0.2 - 0.2));
        assertEquals(3723, StringUtils.transferStr2Seconds("1:02:03"));
        assertEquals(754, StringUtils.transferStr2Seconds("12:34"));
        assertEquals(0, StringUtils.transferStr2Seconds("abc"));
    }

    @Test
    public void searchHistoryRoundTripsWithoutRepeatsAndClears() {
        Context context = App.getContext();
        SharedpreferenceHelper.putSearchHistory(context,
                DataFormatRotationUtils.searchListToString(Arrays.asList("python", "a,b", "python")));
        assertEquals(Arrays.asList("python", "a,b"),
                DataFormatRotationUtils.searchStringToList(SharedpreferenceHelper.getSearchHistory(context)));
        SharedpreferenceHelper.putSearchHistory(context, null);
        assertNull(SharedpreferenceHelper.getSearchHistory(context));
    }
}
