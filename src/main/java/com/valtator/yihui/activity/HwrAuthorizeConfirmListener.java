/*
 * Callback for the authorization-failure popup: both the retry button and the cancel button only
 * dismiss the activity's confirmPopup, so neither action starts new work from here.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.popup.ConfirmPopup;

class HwrAuthorizeConfirmListener implements ConfirmPopup.ConfirmCallback {
    final HwrAuthorizeFailTask parent;

    HwrAuthorizeConfirmListener(HwrAuthorizeFailTask hwrAuthorizeFailTask) {
        this.parent = hwrAuthorizeFailTask;
    }

    @Override public void onConfirm(View view) {
        parent.activity.confirmPopup.dismiss();
    }

    @Override public void cancel() {
        parent.activity.confirmPopup.dismiss();
    }
}
