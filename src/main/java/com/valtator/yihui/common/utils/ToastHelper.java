package com.valtator.yihui.common.utils;

/**
 * The app toast under another name.
 */
public class ToastHelper extends ToastUtils2 {
}
