/*
 * Passes each click to the SharePopup listener's onShare with the clicked view. The call carries
 * no position, so the listener must rely on the view.
 */
package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class SharePopupThirdListener extends DebouncedClickListener {
    final SharePopup popup;

    SharePopupThirdListener(SharePopup variable) {
        popup = variable;
    }

    @Override
    protected void onDebouncedClick(View view) {
        popup.listener.onShare(view);
    }
}
