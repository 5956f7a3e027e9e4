/*
 * Passes each click to the SharePopup listener's onShare with the clicked view. This is the same
 * call its six siblings make, so only the view differs.
 */
package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class SharePopupSeventhListener extends DebouncedClickListener {
    final SharePopup popup;

    SharePopupSeventhListener(SharePopup variable) {
        popup = variable;
    }

    @Override
    protected void onDebouncedClick(View view) {
        popup.listener.onShare(view);
    }
}
