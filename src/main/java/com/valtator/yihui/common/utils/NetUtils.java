package com.valtator.yihui.common.utils;

/**
 * Network state under another name.
 */
public class NetUtils extends NetworkUtils {
}
