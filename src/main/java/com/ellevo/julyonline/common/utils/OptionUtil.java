/*
 * Maps a zero-based option index to its capital-letter label, so 0 gives "A", 2 gives "C" and 12
 * gives "M".
 */
package com.ellevo.julyonline.common.utils;

public class OptionUtil {
    public static String getText(int position){
        String options="";
        switch (position){
            case 0:
                options="A";
                break;
            case 1:
                options="B";
                break;
            case 2:
                options="C";
                break;
            case 3:
                options="D";
                break;
            case 4:
                options="E";
                break;
            case 5:
                options="F";
                break;
            case 6:
                options="G";
                break;
            case 7:
                options="H";
                break;
            case 8:
                options="I";
                break;
            case 9:
                options="J";
                break;
            case 10:
                options="K";
                break;
            case 11:
                options="L";
                break;
            case 12:
                options="M";
                break;
        }
        // Any index outside 0 to 12, such as -1 or 13, matches no case and returns the empty
        // string set at the start.
        return options;
    }
}
