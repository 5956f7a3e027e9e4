package com.valtator.lib.upgrade.utils;

import android.app.Dialog;

/**
 * Holds the dialog the app shows while the version check runs; the check closes it when the
 * server answers.
 */
public class DialogUtil {
    public static Dialog dialog;

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
