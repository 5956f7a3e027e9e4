/*
 * Passes each click to the SharePopup listener's onShare with the clicked view. Its siblings make
 * the same call, so the listener must tell targets apart by the view.
 */
package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class SharePopupFirstListener extends DebouncedClickListener {
    final SharePopup popup;

    SharePopupFirstListener(SharePopup variable) {
        popup = variable;
    }

    @Override
    protected void onDebouncedClick(View view) {
        popup.listener.onShare(view);
    }
}
