/*
 * Handles the two buttons of the notebook page's sync-finish popup, and both close it. Confirming
 * restores the activity's pen event listener as the pen connection listener. Cancelling resets the
 * pen sync status to NONE and sets the activity's syncing flag.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.afsdk.PEN_SYNC_STATUS;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.popup.ConfirmPopup;

class DrawPageSyncConfirmListener implements ConfirmPopup.ConfirmCallback {
    final DrawPageActivity.TimeoutHandler owner;
    final DrawPageActivity activity;

    DrawPageSyncConfirmListener(DrawPageActivity.TimeoutHandler timeoutHandler, DrawPageActivity drawPageActivity) {
        this.owner = timeoutHandler;
        this.activity = drawPageActivity;
    }

    @Override
    public void onConfirm(View view) {
        this.activity.syncFinishPopup.dismiss();
        PenManager.getInstance().setConnectListener(this.activity.penEventListener);
    }

    @Override
    public void cancel() {
        this.activity.syncFinishPopup.dismiss();
        PenManager.getInstance().setPenSyncStatus(PEN_SYNC_STATUS.NONE);
        this.activity.syncing = true;
    }
}
