/*
 * Passes each click from onDebouncedClick to onConfirm on the listener of the MessagePopup given
 * to the constructor, without the clicked view.
 */
package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class MessagePopupConfirmListener extends DebouncedClickListener {
    final MessagePopup popup;

    MessagePopupConfirmListener(MessagePopup variable) {
        popup = variable;
    }

    @Override
    protected void onDebouncedClick(View view) {
        popup.listener.onConfirm();
    }
}
