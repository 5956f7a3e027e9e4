/*
 * Passes each click to the SharePopup listener's onShare with the clicked view. The listener gets
 * no index here, so the view alone identifies the target.
 */
package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class SharePopupSecondListener extends DebouncedClickListener {
    final SharePopup popup;

    SharePopupSecondListener(SharePopup variable) {
        popup = variable;
    }

    @Override
    protected void onDebouncedClick(View view) {
        popup.listener.onShare(view);
    }
}
