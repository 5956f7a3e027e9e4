/*
 * Calls GpsTipsCallback.onConfirm with the clicked view when GpsTipsPopup's positive button is
 * clicked. It does not dismiss the popup.
 */
package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class GpsTipsConfirmClick extends DebouncedClickListener {
    final GpsTipsPopup popup;

    GpsTipsConfirmClick(GpsTipsPopup popup) {
        this.popup = popup;
    }

    @Override
    protected void onDebouncedClick(View v) {
        popup.listener.onConfirm(v);
    }
}
