package com.valtator.yihui.common.utils;

import android.content.Context;
import android.os.SystemClock;

/**
 * Holds the calling thread for the given time.
 */
public class DelayUtils {

    public static void delay(Context context, long millis) {
        // SystemClock.sleep keeps waiting through interrupts and sets the interrupt flag again
        // afterwards.
        SystemClock.sleep(millis);
    }

    public static void start(Context context, long millis) {
        delay(context, millis);
    }
}
