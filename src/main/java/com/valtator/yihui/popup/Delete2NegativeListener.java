package com.valtator.yihui.popup;

import android.view.View;

/**
 * Plain click listener with no debounce, so every tap reaches cancel.
 */
class Delete2NegativeListener implements View.OnClickListener {
    final Delete2Popup popup;

    Delete2NegativeListener(Delete2Popup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.listener.cancel();
    }
}
