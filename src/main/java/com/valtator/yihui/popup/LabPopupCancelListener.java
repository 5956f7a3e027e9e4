/*
 * Passes each click from the base class's onDebouncedClick to cancel on the listener of the
 * LabPopup given to the constructor.
 */
package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class LabPopupCancelListener extends DebouncedClickListener {
    final LabPopup popup;

    LabPopupCancelListener(LabPopup variable) {
        popup = variable;
    }

    @Override
    protected void onDebouncedClick(View view) {
        popup.listener.cancel();
    }
}
