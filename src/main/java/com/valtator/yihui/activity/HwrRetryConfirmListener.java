/*
 * Callback for the translation-timeout popup: confirm dismisses it and calls translate again with
 * the failed request's source text, while cancel only dismisses it.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.popup.ConfirmPopup;

class HwrRetryConfirmListener implements ConfirmPopup.ConfirmCallback {
    final HwrTimeoutPopupTask parent;

    HwrRetryConfirmListener(HwrTimeoutPopupTask hwrTimeoutPopupTask) {
        this.parent = hwrTimeoutPopupTask;
    }

    @Override public void onConfirm(View view) {
        parent.parent.activity.confirmPopup.dismiss();
        parent.parent.activity.translate(parent.parent.sourceText);
    }

    @Override public void cancel() {
        parent.parent.activity.confirmPopup.dismiss();
    }
}
