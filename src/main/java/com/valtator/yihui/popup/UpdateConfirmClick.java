package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

/**
 * Debounced confirm action: it notifies the callback first and then closes the popup.
 */
class UpdateConfirmClick extends DebouncedClickListener {
    final UpdatePopup popup;

    UpdateConfirmClick(UpdatePopup popup) {
        this.popup = popup;
    }

    @Override
    protected void onDebouncedClick(View v) {
        // This runs before dismiss(), so the callback sees the popup while it is still showing. A null
        // listener throws here, and the popup then stays open.
        popup.listener.onUpdate();
        popup.dismiss();
    }
}
