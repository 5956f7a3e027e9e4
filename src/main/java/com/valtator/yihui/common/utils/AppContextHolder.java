/*
 * Gives ContextHolder's application context under another method name.
 */
package com.valtator.yihui.common.utils;

import android.content.Context;

public class AppContextHolder extends ContextHolder {

    public static Context getAppContext() {
        return getContext();
    }
}
