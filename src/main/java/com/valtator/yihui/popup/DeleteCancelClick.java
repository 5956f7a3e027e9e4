/*
 * Sends a click on DeletePopup's cancel item to DeleteCallback.cancel() through the
 * onDebouncedClick hook, reading listener at click time.
 */
package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class DeleteCancelClick extends DebouncedClickListener {
    final DeletePopup popup;

    DeleteCancelClick(DeletePopup popup) {
        this.popup = popup;
    }

    @Override
    protected void onDebouncedClick(View v) {
        popup.listener.cancel();
    }
}
