/*
 * A plain View.OnClickListener, not a DebouncedClickListener, that calls
 * DeleteConfirmCallback.cancel(). bindTexts attaches it to the negative button.
 */
package com.valtator.yihui.popup;

import android.view.View;

class DeleteConfirmNegativeListener implements View.OnClickListener {
    final DeleteConfirmPopup popup;

    DeleteConfirmNegativeListener(DeleteConfirmPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.listener.cancel();
    }
}
