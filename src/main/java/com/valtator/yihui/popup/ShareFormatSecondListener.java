/*
 * Passes each click from onDebouncedClick to the ShareFormatPopup listener's onItemClick with the
 * clicked view and fixed index 1. The first-item listener sends index 0.
 */
package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class ShareFormatSecondListener extends DebouncedClickListener {
    final ShareFormatPopup popup;

    ShareFormatSecondListener(ShareFormatPopup variable) {
        popup = variable;
    }

    @Override
    protected void onDebouncedClick(View view) {
        popup.listener.onItemClick(view, 1);
    }
}
