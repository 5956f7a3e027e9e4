/*
 * Maps a click on DeletePopup's delete item to DeleteCallback.onDelete(), which takes no view;
 * listener is read when the click arrives.
 */
package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class DeleteDeleteClick extends DebouncedClickListener {
    final DeletePopup popup;

    DeleteDeleteClick(DeletePopup popup) {
        this.popup = popup;
    }

    @Override
    protected void onDebouncedClick(View v) {
        popup.listener.onDelete();
    }
}
