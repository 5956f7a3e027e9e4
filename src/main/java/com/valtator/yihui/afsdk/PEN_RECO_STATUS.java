/*
 * A status type with a single value, NONE.
 */
package com.valtator.yihui.afsdk;

public enum PEN_RECO_STATUS {
    NONE
}
