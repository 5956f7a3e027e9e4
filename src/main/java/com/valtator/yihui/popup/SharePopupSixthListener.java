/*
 * Passes each click to the SharePopup listener's onShare with the clicked view. The other numbered
 * listeners make this identical call, so they differ only by view.
 */
package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class SharePopupSixthListener extends DebouncedClickListener {
    final SharePopup popup;

    SharePopupSixthListener(SharePopup variable) {
        popup = variable;
    }

    @Override
    protected void onDebouncedClick(View view) {
        popup.listener.onShare(view);
    }
}
