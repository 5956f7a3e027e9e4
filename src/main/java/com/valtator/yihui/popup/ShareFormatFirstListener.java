/*
 * Passes each click from onDebouncedClick to the ShareFormatPopup listener's onItemClick with the
 * clicked view and fixed index 0. The second-item listener sends index 1.
 */
package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class ShareFormatFirstListener extends DebouncedClickListener {
    final ShareFormatPopup popup;

    ShareFormatFirstListener(ShareFormatPopup variable) {
        popup = variable;
    }

    @Override
    protected void onDebouncedClick(View view) {
        popup.listener.onItemClick(view, 0);
    }
}
