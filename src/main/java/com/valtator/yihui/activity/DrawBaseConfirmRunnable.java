/*
 * Runnable that closes the draw screen's other popups and then shows the bind-pen confirm popup.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;
import com.valtator.yihui.popup.ConfirmPopup;

class DrawBaseConfirmRunnable implements Runnable {
    final DrawBaseActivity activity;

    DrawBaseConfirmRunnable(DrawBaseActivity drawBaseActivity) {
        this.activity = drawBaseActivity;
    }

    @Override
    public void run() {
        this.activity.dismissPopups();
        // The popup and its BindPenConfirmListener are created on the first run only and kept on
        // the activity, so later runs show that same instance again.
        if (this.activity.bindPenPopup == null) {
            this.activity.bindPenPopup = new ConfirmPopup(this.activity, this.activity.getResources().getString(R.string.dialog_title), this.activity.getResources().getString(R.string.bind_ble_text), this.activity.getResources().getString(R.string.str_bind), this.activity.getResources().getString(R.string.dialog_cancel_text), false, false);
            this.activity.bindPenPopup.setListener(new BindPenConfirmListener(this));
        }
        this.activity.bindPenPopup.showPopupWindow();
    }
}
