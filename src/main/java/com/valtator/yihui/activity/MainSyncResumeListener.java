/*
 * Handles a confirm popup on the main screen. Confirm clears syncResumeDeclined, dismisses the
 * popup and calls requestPermissions. Cancel sets syncResumeDeclined to true and only dismisses
 * the popup.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.popup.ConfirmPopup;

class MainSyncResumeListener implements ConfirmPopup.ConfirmCallback {
    final MainActivity.MessageHandler mh;
    final MainActivity activity;

    MainSyncResumeListener(MainActivity.MessageHandler messageHandler, MainActivity mainActivity) {
        this.mh = messageHandler;
        this.activity = mainActivity;
    }

    @Override public void onConfirm(View view) {
        activity.syncResumeDeclined = false;
        activity.confirmPopup.dismiss();
        activity.requestPermissions();
    }

    @Override public void cancel() {
        activity.syncResumeDeclined = true;
        activity.confirmPopup.dismiss();
    }
}
