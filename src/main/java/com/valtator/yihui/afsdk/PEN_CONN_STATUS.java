/*
 * Three states: CONNECTED, CONNECTING or DISCONNECTED.
 */
package com.valtator.yihui.afsdk;

public enum PEN_CONN_STATUS {
    CONNECTED, CONNECTING, DISCONNECTED
}
