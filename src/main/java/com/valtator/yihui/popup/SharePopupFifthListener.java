/*
 * Passes each click to the SharePopup listener's onShare with the clicked view. All seven share
 * listeners make this same call, so only the view tells them apart.
 */
package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class SharePopupFifthListener extends DebouncedClickListener {
    final SharePopup popup;

    SharePopupFifthListener(SharePopup variable) {
        popup = variable;
    }

    @Override
    protected void onDebouncedClick(View view) {
        popup.listener.onShare(view);
    }
}
