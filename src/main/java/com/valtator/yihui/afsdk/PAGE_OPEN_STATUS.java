/*
 * Two page states: OPEN or CLOSE.
 */
package com.valtator.yihui.afsdk;

public enum PAGE_OPEN_STATUS {
    OPEN, CLOSE
}
