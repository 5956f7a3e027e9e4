/*
 * Debounced negative-button handler used by DeleteConfirmPopup's message-only constructor. It
 * calls DeleteConfirmCallback.cancel() and does not dismiss the popup itself.
 */
package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class DeleteConfirmNegativeClick extends DebouncedClickListener {
    final DeleteConfirmPopup popup;

    DeleteConfirmNegativeClick(DeleteConfirmPopup popup) {
        this.popup = popup;
    }

    @Override
    protected void onDebouncedClick(View v) {
        popup.listener.cancel();
    }
}
