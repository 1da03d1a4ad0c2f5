/*
 * Converts dp values to pixels with the system display density.
 */
package com.wx.lib_opensouce.components.utils;

import android.content.res.Resources;

/**
 * 单位换算
 */
public final class UnitUtils {
    private UnitUtils() {
    }

    /**
     * dp转px，按屏幕密度换算并四舍五入
     *
     * @param dp dp值
     * @return px值
     */
    public static int dp2px(float dp) {
        // Example: density 2.75 and 10dp give 27.5 + 0.5 = 28px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
