/*
 * Formats a millisecond value as two-digit minutes and seconds through SimpleDateFormat.
 */
package com.ellevo.julyonline.common.utils;

import java.text.SimpleDateFormat;

public class TimeUtil {
    public static String getFormatTime(long time){

         SimpleDateFormat format=new SimpleDateFormat("mm:ss");
         return format.format(time);
    }
}
