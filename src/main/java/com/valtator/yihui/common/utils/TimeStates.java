package com.valtator.yihui.common.utils;

/**
 * The time an export is stamped with.
 */
class TimeStates {

    /**
     * Now, in milliseconds since the epoch.
     */
    static long get() {
        // This is wall-clock time, so it jumps when the user changes the clock.
        return System.currentTimeMillis();
    }
}
