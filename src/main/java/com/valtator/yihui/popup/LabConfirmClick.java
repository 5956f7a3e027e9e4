/*
 * On a positive click, passes LabPopup's EditText, not the clicked button, to
 * LabCallback.onConfirm, so the callback receives the input field itself.
 */
package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class LabConfirmClick extends DebouncedClickListener {
    final LabPopup popup;

    LabConfirmClick(LabPopup popup) {
        this.popup = popup;
    }

    @Override
    protected void onDebouncedClick(View v) {
        popup.listener.onConfirm(popup.input);
    }
}
