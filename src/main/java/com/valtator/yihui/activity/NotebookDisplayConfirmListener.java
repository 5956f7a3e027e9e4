/*
 * Confirming dismisses the activity's confirmPopup and asks the activity to create a notebook with
 * argument 0. Cancelling only dismisses the popup.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.popup.ConfirmPopup;

// 确认弹窗回调
class NotebookDisplayConfirmListener implements ConfirmPopup.ConfirmCallback {
    final NotebookDisplayVerticalActivity activity;

    NotebookDisplayConfirmListener(NotebookDisplayVerticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(View view) {
        activity.confirmPopup.dismiss();
        activity.createNotebook(0);
    }

    @Override
    public void cancel() {
        activity.confirmPopup.dismiss();
    }
}
