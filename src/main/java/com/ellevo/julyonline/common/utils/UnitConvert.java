package com.ellevo.julyonline.common.utils;

import android.content.Context;

/**
 * Unit conversions used by views: dip to pixels.
 */
public class UnitConvert {
    public static int dip2px(Context context, float dip) {
        return DensityUtil.dp2px(context, dip);
    }
}
