package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class ShareVideoPopupFirstListener extends DebouncedClickListener {
    final ShareVideoPopup popup;

    ShareVideoPopupFirstListener(ShareVideoPopup variable) {
        popup = variable;
    }

    @Override
    protected void onDebouncedClick(View view) {
        // Sends index 0 with the view, so this listener must accept the two-argument onItemClick.
        popup.listener.onItemClick(view, 0);
    }
}
