/*
 * Two switch states: OPEN or CLOSE.
 */
package com.valtator.yihui.afsdk;

public enum POLL_SWITCH_STATUS {
    OPEN, CLOSE
}
