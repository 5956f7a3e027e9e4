/*
 * Two states: NONE or SYNCHRONIZING.
 */
package com.valtator.yihui.afsdk;

public enum PEN_SYNC_STATUS {
    NONE, SYNCHRONIZING
}
