/*
 * Passes each click from onDebouncedClick to the ShareVideoPopup listener's two-argument onShare.
 * That call takes the clicked view together with a fixed index.
 */
package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class ShareVideoPopupFirstListener extends DebouncedClickListener {
    final ShareVideoPopup popup;

    ShareVideoPopupFirstListener(ShareVideoPopup variable) {
        popup = variable;
    }

    @Override
    protected void onDebouncedClick(View view) {
        // Sends index 0 with the view; WeChat sends 1.
        popup.listener.onShare(view, 0);
    }
}
