/*
 * Forwards a click on ConfirmPopup's positive button to ConfirmCallback.onConfirm with the clicked
 * view. The listener is read at click time, not captured.
 */
package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class ConfirmPositiveClick extends DebouncedClickListener {
    final ConfirmPopup popup;

    ConfirmPositiveClick(ConfirmPopup popup) {
        this.popup = popup;
    }

    @Override
    protected void onDebouncedClick(View v) {
        popup.listener.onConfirm(v);
    }
}
