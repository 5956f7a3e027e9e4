/*
 * Reads the display metrics from a context and converts dp to whole pixels, rounding to nearest:
 * 10 dp at density 2.75 gives 27.5 + 0.5, cast to 28.
 */
package com.valtator.yihui.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * getDisplayMetrics(context).density + 0.5f);
    }
}
