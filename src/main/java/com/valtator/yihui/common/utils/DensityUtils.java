/*
 * Overrides the display density of both the application's and the given activity's resources so
 * that the screen's short side always measures 360 dp. It writes density, scaledDensity and
 * densityDpi straight into the live DisplayMetrics objects. Any later dp or sp conversion made
 * through those resources therefore uses the new scale.
 */
package com.valtator.yihui.common.utils;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

public class DensityUtils {

    public static void setCustomDensity(Activity activity, final Application application) {
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        final float targetDensity;
        int shortSide = Math.min(appDisplayMetrics.widthPixels, appDisplayMetrics.heightPixels);
        // This is float division, so the density keeps its fraction. A 1080-pixel short side gives 3,
        // and 1000 gives about 2.78.
        targetDensity = shortSide / 360f;
        // densityDpi is 160 times the density, truncated toward zero: a density of about 2.78
        // gives 444.
        final int targetDensityDpi = (int) (160 * targetDensity);
        appDisplayMetrics.density = targetDensity;
        // scaledDensity is set equal to density, so sp values convert exactly like dp and no
        // separate font scale applies.
        appDisplayMetrics.scaledDensity = targetDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;
        // The activity's metrics get the same three values, so both sets of resources agree.
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }
}
