/*
 * Handles the two answers of the user-agreement popup shown by LoginActivity: agreeing closes the
 * popup and stores consent under sp_key_user_agree, while declining closes it, raises
 * SmartPenApp.isExit and finishes the activity.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.SmartPenApp;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.popup.ConfirmPopup;

class AgreementConfirmListener implements ConfirmPopup.ConfirmCallback {
    final LoginActivity activity;

    AgreementConfirmListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onConfirm(View v) {
        this.activity.confirmPopup.dismiss();
        PreferenceUtils.put(this.activity, "sp_key_user_agree", true);
    }

    public void cancel() {
        this.activity.confirmPopup.dismiss();
        SmartPenApp.isExit = true;
        this.activity.finish();
    }
}
