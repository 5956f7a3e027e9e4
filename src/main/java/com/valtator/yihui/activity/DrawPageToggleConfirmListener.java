/*
 * Records a yes/no choice from the notebook page's sync-finish popup in the activity's closing
 * flag: confirm sets it false, cancel sets it true, and both then dismiss the popup.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.popup.ConfirmPopup;

class DrawPageToggleConfirmListener implements ConfirmPopup.ConfirmCallback {
    final DrawPageActivity.TimeoutHandler owner;
    final DrawPageActivity activity;

    DrawPageToggleConfirmListener(DrawPageActivity.TimeoutHandler timeoutHandler, DrawPageActivity drawPageActivity) {
        this.owner = timeoutHandler;
        this.activity = drawPageActivity;
    }

    @Override
    public void onConfirm(View view) {
        this.activity.closing = false;
        this.activity.syncFinishPopup.dismiss();
    }

    @Override
    public void cancel() {
        this.activity.closing = true;
        this.activity.syncFinishPopup.dismiss();
    }
}
