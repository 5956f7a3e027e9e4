/*
 * Delete-confirmation callback for the pen settings screen. Both answers dismiss the popup, and
 * only a confirm also closes the pen SDK through PenManager.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.popup.DeleteConfirmPopup;

class PenSettingDeleteCallback implements DeleteConfirmPopup.DeleteConfirmCallback {
    final PenSettingActivity activity;

    PenSettingDeleteCallback(PenSettingActivity penSettingActivity) {
        this.activity = penSettingActivity;
    }

    @Override
    public void onConfirm(View view) {
        activity.dismissDeletePopup();
        PenManager.getInstance().closePenSdk();
    }

    @Override
    public void cancel() {
        activity.dismissDeletePopup();
    }
}
