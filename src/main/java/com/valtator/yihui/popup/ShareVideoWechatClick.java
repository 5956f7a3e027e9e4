/*
 * Reports a click on ShareVideoPopup's wechat view as ShareVideoCallback.onShare, with the clicked
 * view and the fixed type 1.
 */
package com.valtator.yihui.popup;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class ShareVideoWechatClick extends DebouncedClickListener {
    final ShareVideoPopup popup;

    ShareVideoWechatClick(ShareVideoPopup popup) {
        this.popup = popup;
    }

    @Override
    protected void onDebouncedClick(View v) {
        popup.listener.onShare(v, 1);
    }
}
