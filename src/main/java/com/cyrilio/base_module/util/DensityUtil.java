/*
 * Reads sizes and density from the given context's display metrics.
 */
package com.cyrilio.base_module.util;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int toPx(Context context, int dp) {
        // 10 dp at density 2.75 is 27.5, which rounds to 28 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
