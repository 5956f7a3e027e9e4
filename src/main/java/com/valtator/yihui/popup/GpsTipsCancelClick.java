/*
 * Calls GpsTipsCallback.cancel() when GpsTipsPopup's negative button is clicked, through
 * DebouncedClickListener's onDebouncedClick hook.
 */
package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class GpsTipsCancelClick extends DebouncedClickListener {
    final GpsTipsPopup popup;

    GpsTipsCancelClick(GpsTipsPopup popup) {
        this.popup = popup;
    }

    @Override
    protected void onDebouncedClick(View v) {
        popup.listener.cancel();
    }
}
