/*
 * Passes each click to the SharePopup listener's onShare with the clicked view, exactly as the
 * other numbered share listeners do. Only the view differs between them.
 */
package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class SharePopupFourthListener extends DebouncedClickListener {
    final SharePopup popup;

    SharePopupFourthListener(SharePopup variable) {
        popup = variable;
    }

    @Override
    protected void onDebouncedClick(View view) {
        popup.listener.onShare(view);
    }
}
