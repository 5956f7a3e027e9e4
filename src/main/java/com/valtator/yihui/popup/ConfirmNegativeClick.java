/*
 * Forwards a click on ConfirmPopup's negative button to the cancel() method of its
 * ConfirmCallback, through the onDebouncedClick hook.
 */
package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class ConfirmNegativeClick extends DebouncedClickListener {
    final ConfirmPopup popup;

    ConfirmNegativeClick(ConfirmPopup popup) {
        this.popup = popup;
    }

    @Override
    protected void onDebouncedClick(View v) {
        popup.listener.cancel();
    }
}
