package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

/**
 * Debounced close action for the update dialog's negative button.
 */
class UpdateDismissClick extends DebouncedClickListener {
    final UpdatePopup popup;

    UpdateDismissClick(UpdatePopup popup) {
        this.popup = popup;
    }

    @Override
    protected void onDebouncedClick(View v) {
        // Only dismiss() is called here, so the callback never hears about this choice.
        popup.dismiss();
    }
}
