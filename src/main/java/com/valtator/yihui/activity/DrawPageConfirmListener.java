/*
 * Answers the offline-data popup on the draw page: both answers dismiss it, and confirming also
 * installs the activity's pen event listener as the pen manager's connect listener.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.popup.ConfirmPopup;

class DrawPageConfirmListener implements ConfirmPopup.ConfirmCallback {
    final DrawPageActivity drawPageActivity;

    DrawPageConfirmListener(DrawPageActivity drawPageActivity) {
        this.drawPageActivity = drawPageActivity;
    }

    @Override
    public void onConfirm(View view) {
        this.drawPageActivity.offlineDataPopup.dismiss();
        PenManager.getInstance().setConnectListener(this.drawPageActivity.penEventListener);
    }

    @Override
    public void cancel() {
        this.drawPageActivity.offlineDataPopup.dismiss();
    }
}
