package com.valtator.yihui.common.utils;

import android.content.Context;

import com.valtator.yihui.SmartPenApp;

/**
 * The application context; AppContextHolder is the same holder.
 */
public class ContextHolder {

    public static Context getContext() {
        // Delegates each time, so this class keeps no reference of its own.
        return SmartPenApp.getContext();
    }
}
