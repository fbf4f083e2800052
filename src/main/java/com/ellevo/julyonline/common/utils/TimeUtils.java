/*
 * Converts between epoch times, durations and display strings for time labels. Most helpers take
 * seconds since the epoch and multiply by 1000 for Date, while interval2Str, playFastTime and
 * isSameData work in milliseconds. calculateInterval and calculateCommentInterval sort a second
 * difference into an INTERVAL_TYPE plus a count in a map, and the other methods return finished
 * strings or lists. Each formatter is created inside its call, so the methods share no state.
 */
package com.ellevo.julyonline.common.utils;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeUtils {

    /**
     * Splits seconds into hours, minutes and seconds with localized unit suffixes; e.g. 3725 gives
     * 1 hour 2 minutes 5 seconds, and 3605 still prints 0 minutes because minutes always appear
     * once hours do.
     */
    public static String second2TimeStr(long second) {
        // Zero and negative input both give zero seconds instead of a negative value.
        if (second <= 0) {
            return "0" + App.getContext().getString(R.string.tv_time_second);
        }
        long hour = second / 3600;
        second -= (3600 * hour);
        long minute = second / 60;
        second = second % 60;
        if (hour > 0) {
            return hour + App.getContext().getString(R.string.tv_time_hour) + minute + App.getContext().getString(R.string.tv_time_minute) + second +App. getContext().getString(R.string.tv_time_second);
        } else {
            if (minute > 0) {
                return minute + App.getContext().getString(R.string.tv_time_minute) + second + App.getContext().getString(R.string.tv_time_second);
            } else {
                return second + App.getContext().getString(R.string.tv_time_second);
            }
        }
    }

    /**
     * Takes seconds since the epoch and formats them in the default time zone; multiplying by 1000
     * gives the milliseconds Date expects. Negative stamps return null, while 0 formats the epoch
     * itself.
     */
    public static String stamp2TimeStr(long stamp) {
        if (stamp < 0) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(stamp * 1000));
    }
    /**
     * Same conversion as stamp2TimeStr, with a year-month-day pattern using Chinese unit
     * characters.
     */
    public static String stamp2DateStr(long stamp) {
        if (stamp < 0) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(new Date(stamp * 1000));
    }
    public static String stamp3DateStr(long stamp) {
        if (stamp < 0) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(stamp * 1000));
    }

    /**
     * Reverse of stamp2DateStr: parses to local midnight and returns epoch seconds as an int. A
     * parse failure prints the trace and returns 0, which callers cannot tell apart from the
     * epoch.
     */
    public static int dataToStamp(String dataStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        int stamp = 0;
        try {
            stamp = (int) (format.parse(dataStr).getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return stamp;
    }

    /**
     * Parses to milliseconds; the pattern has no year, so the result carries the parser's default
     * year, not the current one, and a parse failure yields 0.
     */
    public static long getMonthMinuteTime(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
        long millionSeconds = 0;
        try {
            millionSeconds = simpleDateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millionSeconds;
    }

    /**
     * Treats dataTime minus curTime as seconds and picks the largest fitting unit with a truncated
     * count; e.g. 7500 is below 86400, so it becomes HOUR with 7500 / 3600 = 2. A past or equal
     * dataTime maps to JUSTNOW.
     */
    public static Map<String, Object> calculateInterval(long curTime, long dataTime) {
        Map<String, Object> map = new HashMap<>();
        long interval = dataTime - curTime;
        if (interval < 0) {
            map.put("type", INTERVAL_TYPE.JUSTNOW);
            // The count here is an Integer while other branches store a Long, so map readers
            // should go through Number.
            map.put("interval", 0);
            return map;
        } else if (interval < 1) {
            map.put("type", INTERVAL_TYPE.JUSTNOW);
            map.put("interval", 0);
            return map;
        } else if (interval < 60) {
            map.put("type", INTERVAL_TYPE.SECOND);
            map.put("interval", interval);
            return map;
        } else if (interval < 3600) {
            interval /= 60;
            map.put("type", INTERVAL_TYPE.MINUTE);
            map.put("interval", interval);
            return map;
        } else if (interval < 3600 * 24) { // hour
            interval /= 3600;
            map.put("type", INTERVAL_TYPE.HOUR);
            map.put("interval", interval);
            return map;
        } else if (interval < 3600 * 24 * 365) { // day
            interval /= (3600 * 24);
            map.put("type", INTERVAL_TYPE.DAY);
            map.put("interval", interval);
            return map;
        } else { // year
            interval /= (3600 * 24 * 365);
            map.put("type", INTERVAL_TYPE.YEAR);
            map.put("interval", interval);
            return map;
        }
    }
    
    /**
     * 评论专用 时间显示
     */
    public static Map<String, Object> calculateCommentInterval(long commentTime, long currTime) {
        Map<String, Object> map = new HashMap<>();
        long interval = currTime - commentTime;
        if (interval < 0) {
            map.put("type", INTERVAL_TYPE.JUSTNOW);
            map.put("interval", 0);
            return map;
        } else if (interval < 1) {
            map.put("type", INTERVAL_TYPE.JUSTNOW);
            map.put("interval", 0);
            return map;
        } else if (interval < 60) {
            map.put("type", INTERVAL_TYPE.SECOND);
            map.put("interval", interval);
            return map;
        } else if (interval < 3600) {
            interval /= 60;
            map.put("type", INTERVAL_TYPE.MINUTE);
            map.put("interval", interval);
            return map;
        } else if (interval < 3600 * 24) { // hour
            interval /= 3600;
            map.put("type", INTERVAL_TYPE.HOUR);
            map.put("interval", interval);
            return map;
        } else { // day
            interval /= (3600 * 24);
            map.put("type", INTERVAL_TYPE.DAY);
            map.put("interval", interval);
            return map;
        }
    }

    /**
     * Formats milliseconds against the device's current date: another year gives yyyy-MM-dd, the
     * same day gives an unpadded hour and two-digit minute such as 9:05, the previous day of the
     * year gives the yesterday label, the same week within seven days gives a weekday name, and
     * anything else gives MM-dd.
     */
    public static String interval2Str(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int commentYear = calendar.get(Calendar.YEAR);
        int commentMonth = calendar.get(Calendar.MONTH) + 1;
        int commentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int commentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int commentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int commentMiniute = calendar.get(Calendar.MINUTE);
        int commentWeekofYear = calendar.get(Calendar.WEEK_OF_YEAR);
        int commentDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        Calendar currCalendar = Calendar.getInstance();
        currCalendar.setTimeInMillis(System.currentTimeMillis());
        int currYear = currCalendar.get(Calendar.YEAR);
        int currDayOfYear = currCalendar.get(Calendar.DAY_OF_YEAR);
        int currWeekofYear = currCalendar.get(Calendar.WEEK_OF_YEAR);

        // Years are compared first, so Dec 31 seen on Jan 1 shows the full date, not yesterday.
        if (commentYear != currYear) {
            return new StringBuilder().append(commentYear).append("-")
                    .append(commentMonth < 10 ? "0" : "").append(commentMonth)
                    .append("-").append(commentDay < 10 ? "0" : "")
                    .append(commentDay).toString();
        } else {
            if (commentDayOfYear == currDayOfYear) {
                if (commentMiniute < 10) {
                    return new StringBuilder().append(commentHour).append(":")
                            .append("0").append(commentMiniute).toString();
                }
                return new StringBuilder().append(commentHour).append(":")
                        .append(commentMiniute).toString();
            } else {
                if (currDayOfYear - commentDayOfYear == 1) {
                    return ResUtils.getString(R.string.yesterday);
                } else {
                    // Math.abs lets a later day of the same week also resolve to a weekday name.
                    if (currWeekofYear == commentWeekofYear
                            && Math.abs(currDayOfYear - commentDayOfYear) < 7) {
                        String comentWeek = "";
                        switch (commentDayOfWeek) {
                            case Calendar.SUNDAY:
                                comentWeek = ResUtils.getString(R.string.sunday);
                                break;
                            case Calendar.MONDAY:
                                comentWeek = ResUtils
                                        .getString(R.string.monday);
                                break;
                            case Calendar.TUESDAY:
                                comentWeek = ResUtils
                                        .getString(R.string.tuesday);
                                break;
                            case Calendar.WEDNESDAY:
                                comentWeek = ResUtils
                                        .getString(R.string.wednesday);
                                break;
                            case Calendar.THURSDAY:
                                comentWeek = ResUtils
                                        .getString(R.string.thursday);
                                break;
                            case Calendar.FRIDAY:
                                comentWeek = ResUtils
                                        .getString(R.string.friday);
                                break;
                            case Calendar.SATURDAY:
                                comentWeek = ResUtils
                                        .getString(R.string.saturday);
                                break;
                        }
                        return comentWeek;
                    }
                    return new StringBuilder()
                            .append(commentMonth < 10 ? "0" : "")
                            .append(commentMonth).append("-")
                            .append(commentDay < 10 ? "0" : "")
                            .append(commentDay).toString();
                }
            }
        }
    }
    
    /**
     * Unit of the count stored under the interval key; JUSTNOW always carries 0.
     */
    public enum INTERVAL_TYPE {
        JUSTNOW,
        SECOND,
        MINUTE,
        HOUR,
        DAY,
        YEAR
    }

    /**
     * Takes a target in epoch seconds and returns day, hour, minute, second left; e.g. 90061
     * seconds left gives [1, 1, 1, 1]. A target now or past returns an empty immutable list, so
     * check isEmpty before indexing.
     */
    public static List<Integer> getCountDownList(int time) {
        int now = (int) (System.currentTimeMillis() / 1000);
        if (time <= now) {
            return Collections.emptyList();
        } else {
            List<Integer> list = new ArrayList<>();
            int distance = time - now; // 距离时间剩余秒
            int day = distance / 86400;
            int hour = (distance - day * 86400) / 3600;
            int minute = (distance - day * 86400 - hour * 3600) / 60;
            int second = distance - day * 86400 - hour * 3600 - minute * 60;
            Collections.addAll(list, day, hour, minute, second);
            return list;
        }
    }
    /**
     * Formats a millisecond position as H:mm:ss, mm:ss or ss; e.g. 3725000 gives 1:02:05, 65000
     * gives 01:05 and 5000 gives 05. The hour is never padded.
     */
    public static String playFastTime(long millionSecondTime, long durationTime){
        // At zero or below the duration picks the placeholder, so clips of an hour or more show
        // three parts from the start.
        if (millionSecondTime <= 0){
            if (durationTime/1000 >= 3600){
                return  "00:00:00";
            }else {
                return "00:00";
            }
        }
        millionSecondTime = millionSecondTime/1000;
        String timeHour = millionSecondTime/3600 + "";
        long tempTime;
        // Single digits are padded by checking string length, turning 2 into 02.
        String m = ((tempTime = (millionSecondTime % 3600) / 60) + "").length() > 1 ? "" + tempTime : "0"
                + tempTime ;
        String s = ((tempTime = ((millionSecondTime % 3600) % 60)) + "").length() > 1 ? "" + tempTime : "0"
                + tempTime ;
        String resultTime = timeHour+":"+m+":"+s;
        if ("0".equals(timeHour)){
            resultTime = m+":"+s;
        }
        // Runs after the mm:ss case, so under one minute only the seconds remain.
        if ("0".equals(timeHour) && "00".equals(m)){
            resultTime = s;
        }
        return resultTime;
    }
    /**
     * Both arguments are millisecond counts as decimal strings; they are formatted and parsed back
     * at second resolution, then compared by calendar day. Any failure, including a non-numeric
     * string, returns false.
     */
    public static boolean isSameData(String beforTime, String afterTime) {
        try {
            Calendar c1 = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            Long l = new Long(beforTime);
            Long l2 = new Long(afterTime);
            String date1 = sdf.format(l);//根据long型的毫秒数生成一个符合格式的String类型的时间
            String date2 = sdf2.format(l2);
            Date d1 = sdf.parse(date1);
            Date d2 = sdf2.parse(date2);
            //把日期转换为Calendar类型
            c1.setTime(d1);
            c2.setTime(d2);
            //调用我们的计算方法
            return isSameDay(c1, c2);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 日期比较实现方法
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        // Era, year and day of year together identify a calendar day; a null argument returns
        // false instead of throwing.
        if (cal1 != null && cal2 != null) {
            return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
        } else {
            return false;
        }
    }
}
