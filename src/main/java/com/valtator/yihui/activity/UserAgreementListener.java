package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.SmartPenApp;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.popup.ConfirmPopup;

/**
 * 首页用户协议弹窗
 */
class UserAgreementListener implements ConfirmPopup.ConfirmCallback {
    final MainActivity activity;

    UserAgreementListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onConfirm(View view) {
        this.activity.agreementPopup.dismiss();
        // Agreement is saved before permissions are requested. Declining exits the app and does
        // not save it.
        PreferenceUtils.put(this.activity, "sp_key_user_agree", true);
        this.activity.requestPermissions();
    }

    @Override
    public void cancel() {
        this.activity.agreementPopup.dismiss();
        SmartPenApp.exiting = true;
        this.activity.finish();
    }
}
