package com.valtator.yihui.common.dialog.listener;

/**
 * Marker for objects that hold a dialog's owner; it declares no methods.
 */
public interface DialogCallback {
}
