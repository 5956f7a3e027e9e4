/*
 * A callback pair that is notified when some process starts and when it stops.
 */
package com.valtator.yihui.afsdk;

public interface StateListener {
    void onStart();

    void onStop();
}
