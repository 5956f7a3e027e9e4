/*
 * Passes each click from onDebouncedClick to onCancel on the ShareFormatPopup listener, without
 * passing the clicked view along.
 */
package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class ShareFormatCancelListener extends DebouncedClickListener {
    final ShareFormatPopup popup;

    ShareFormatCancelListener(ShareFormatPopup popup) {
        this.popup = popup;
    }

    @Override
    protected void onDebouncedClick(View view) {
        popup.listener.onCancel();
    }
}
