/*
 * Sends a click on DeletePopup's rename item to DeleteCallback.onRename(), with no arguments,
 * through the onDebouncedClick hook.
 */
package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class DeleteRenameClick extends DebouncedClickListener {
    final DeletePopup popup;

    DeleteRenameClick(DeletePopup popup) {
        this.popup = popup;
    }

    @Override
    protected void onDebouncedClick(View v) {
        popup.listener.onRename();
    }
}
