/*
 * Confirm popup callback for collecting notebooks. Confirm dismisses the popup and asks
 * UserSession to collect the selected ids for the current user with flag true, reporting through
 * NotebookCollectCallback. Cancel only dismisses.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.popup.ConfirmPopup;

class NotebookCollectConfirmListener implements ConfirmPopup.ConfirmCallback {
    final NotebookDisplayHorizonActivity activity;

    NotebookCollectConfirmListener(NotebookDisplayHorizonActivity notebookDisplayHorizonActivity) {
        this.activity = notebookDisplayHorizonActivity;
    }

    @Override
    public void onConfirm(View view) {
        activity.confirmPopup.dismiss();
        UserSession.collectNotebooks(UserSession.getUserId(), activity.selectedIds,
                true, new NotebookCollectCallback(this));
    }

    @Override
    public void cancel() {
        activity.confirmPopup.dismiss();
    }
}
