/*
 * Debounced positive-button handler set by bindDialog. It passes the clicked view to
 * DeleteConfirmCallback.onConfirm and does not dismiss the popup.
 */
package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class DeleteConfirmPositiveClick extends DebouncedClickListener {
    final DeleteConfirmPopup popup;

    DeleteConfirmPositiveClick(DeleteConfirmPopup popup) {
        this.popup = popup;
    }

    @Override
    protected void onDebouncedClick(View v) {
        popup.listener.onConfirm(v);
    }
}
