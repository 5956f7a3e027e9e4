/*
 * Two engine choices as bare constants, with no fields or behaviour.
 */
package com.valtator.yihui.common;

public enum HwrEngineEnum {
    MY_SCRIPT(), // MyScript识别
    MS();
}
