package com.ellevo.julyonline.common.utils;

import android.text.TextUtils;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.common.config.AppConfig;
import com.ellevo.julyonline.database.bean.OrmliteLesson;

import java.io.File;
import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * String checks and formats: empty text, numbers, prices, e-mail and coupon codes, durations, and
 * a lesson's download path.
 */
public class StringUtils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern COUPON_CODE = Pattern.compile("^[A-Za-z0-9]+$");

    /** True for null, empty or blank text, and for the text "null". */
    public static boolean isNull(String text) {
        return text == null || text.trim().isEmpty() || "null".equalsIgnoreCase(text.trim());
    }

    /** True when the text is a whole number, such as "12" or "-3". */
    public static boolean isInteger(String text) {
        return text != null && text.matches("^-?\\d+$");
    }

    public static boolean emailFormat(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /** A coupon code is letters and digits only. */
    public static boolean isCouponCode(String code) {
        return code != null && COUPON_CODE.matcher(code).matches();
    }

    /** A price with at most two decimals and no trailing zeros: 12.50 gives "12.5", 3.0 gives "3". */
    public static String doubleToString(double value) {
        BigDecimal d = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return d.scale() < 0 ? d.setScale(0).toPlainString() : d.toPlainString();
    }

    /** The same for a price given as text; empty text counts as 0. */
    public static String doubleToString(String value) {
        return doubleToString(TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value));
    }

    /** Seconds in a duration written "h:mm:ss", "mm:ss" or "ss"; 0 when it cannot be read. */
    public static int transferStr2Seconds(String duration) {
        if (TextUtils.isEmpty(duration)) {
            return 0;
        }
        int seconds = 0;
        try {
            for (String part : duration.trim().split(":")) {
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }

    /** Where a lesson's download goes: video/uid/courseID/lessonID/index.m3u8 in the app's files. */
    public static String initDownloadLocalPath(OrmliteLesson lesson) {
        File base = App.getContext().getExternalFilesDir(AppConfig.DOWNLOAD_PATH_VIDEO_TYPE);
        if (base == null) {
            base = new File(App.getContext().getFilesDir(), AppConfig.DOWNLOAD_PATH_VIDEO_TYPE);
        }
        return base.getAbsolutePath() + File.separator + lesson.getUid() + File.separator + lesson.getCourseID()
                + File.separator + lesson.getLessonID() + File.separator + "index.m3u8";
    }
}
