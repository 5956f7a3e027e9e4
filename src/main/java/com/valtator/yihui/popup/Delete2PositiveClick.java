package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

/**
 * Debounced positive handler that passes the tapped view to onConfirm.
 */
class Delete2PositiveClick extends DebouncedClickListener {
    final Delete2Popup popup;

    Delete2PositiveClick(Delete2Popup popup) {
        this.popup = popup;
    }

    @Override
    protected void onDebouncedClick(View v) {
        // This throws if the listener was not set before the tap.
        popup.listener.onConfirm(v);
    }
}
