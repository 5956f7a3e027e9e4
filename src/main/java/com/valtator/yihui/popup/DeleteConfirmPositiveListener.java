/*
 * Non-debounced counterpart of DeleteConfirmPositiveClick, attached by bindTexts. Each click
 * passes the view to DeleteConfirmCallback.onConfirm.
 */
package com.valtator.yihui.popup;

import android.view.View;

class DeleteConfirmPositiveListener implements View.OnClickListener {
    final DeleteConfirmPopup popup;

    DeleteConfirmPositiveListener(DeleteConfirmPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.listener.onConfirm(v);
    }
}
