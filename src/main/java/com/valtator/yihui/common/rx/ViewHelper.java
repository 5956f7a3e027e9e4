package com.valtator.yihui.common.rx;

import android.view.View;

/**
 * Binds a popup's content view. The popups look up and wire their views themselves, so there is
 * nothing left to bind.
 */
public class ViewHelper {

    /**
     * Has no effect; target and view are ignored.
     */
    public static void bind(Object target, View view) {
    }
}
