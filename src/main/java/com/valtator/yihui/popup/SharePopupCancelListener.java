/*
 * Passes each click from onDebouncedClick to onCancel on the SharePopup listener, without passing
 * the clicked view along.
 */
package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class SharePopupCancelListener extends DebouncedClickListener {
    final SharePopup popup;

    SharePopupCancelListener(SharePopup variable) {
        popup = variable;
    }

    @Override
    protected void onDebouncedClick(View view) {
        popup.listener.onCancel();
    }
}
