package com.valtator.lib.upgrade.utils;

/**
 * The version check closes its dialog through here when the server answers; the app shows no
 * dialog while the check runs, so there is nothing to close.
 */
public class DialogUtil {

    /**
     * It does nothing, so any number of calls in any state change nothing.
     */
    public static void dismiss() {
    }
}
