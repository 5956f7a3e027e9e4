/*
 * Runnable posted to the UI thread when translation fails. It switches to the original-text tab
 * and hides loading. It then shows a shared confirm popup whose retry uses this failure's source
 * text.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;
import com.valtator.yihui.popup.ConfirmPopup;

class HwrTimeoutPopupTask implements Runnable {
    final HwrTransCallback parent;

    HwrTimeoutPopupTask(HwrTransCallback hwrTransCallback) {
        this.parent = hwrTransCallback;
    }

    @Override public void run() {
        // Returns before any tab, loading or popup work when binding is null.
        if (parent.activity.binding == null) {
            return;
        }
        // The tab switch and hideLoading come first, so the popup opens over the original text
        // with no loading view left behind.
        parent.activity.selectTab(R.id.tv_tran_original);
        parent.activity.hideLoading();
        // The popup is created only once; each timeout gives it a retry listener for its own
        // source text.
        if (parent.activity.confirmPopup == null) {
            parent.activity.confirmPopup = new ConfirmPopup(parent.activity,
                    parent.activity.getResources().getString(R.string.str_trans_timeout),
                    parent.activity.getResources().getString(R.string.str_try_again),
                    parent.activity.getResources().getString(R.string.title_retry),
                    parent.activity.getResources().getString(R.string.dialog_cancel_text),
                    true, true);
        }
        parent.activity.confirmPopup.setListener(new HwrRetryConfirmListener(this));
        parent.activity.confirmPopup.showPopupWindow();
    }
}
