/*
 * Answers the main screen's pen-sync prompt. Confirm dismisses it and registers the activity's
 * penListener with PenManager. Cancel dismisses it, resets the sync status to NONE and sets
 * syncFinished, so MainSyncListener.onFinish skips its one-time step.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.afsdk.PEN_SYNC_STATUS;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.popup.ConfirmPopup;

class MainSyncConfirmListener implements ConfirmPopup.ConfirmCallback {
    final MainActivity.MessageHandler mh;
    final MainActivity activity;

    MainSyncConfirmListener(MainActivity.MessageHandler messageHandler, MainActivity mainActivity) {
        this.mh = messageHandler;
        this.activity = mainActivity;
    }

    @Override public void onConfirm(View view) {
        activity.confirmPopup.dismiss();
        PenManager.getInstance().setConnectListener(activity.penListener);
    }

    @Override public void cancel() {
        activity.confirmPopup.dismiss();
        PenManager.getInstance().setPenSyncStatus(PEN_SYNC_STATUS.NONE);
        activity.syncFinished = true;
    }
}
