package com.valtator.yihui.common.utils;

/**
 * The app log under the name the pen manager uses.
 */
public class LogUtils extends LogUtils2 {
}
