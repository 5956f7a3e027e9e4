/*
 * Handles the unbind-pen confirmation on the pen settings page. Confirming posts an unbind request
 * to a remote server when the stored init-pen flag is 1, and otherwise resets the pen locally.
 * Cancelling closes the popup, turns the switch back on and clears the unbinding flag.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.popup.ConfirmPopup;

import java.util.HashMap;
import java.util.Map;

import com.valtator.lib.upgrade.utils.HttpUtils;

/**
 * 解绑笔
 */
class UnbindPenListener implements ConfirmPopup.ConfirmCallback {
    final PenSettingActivity activity;

    UnbindPenListener(PenSettingActivity penSettingActivity) {
        this.activity = penSettingActivity;
    }

    @Override
    public void onConfirm(View view) {
        activity.confirmPopup.dismiss();
        // An absent key reads as -2, which takes the local reset path.
        if (PreferenceUtils.getInt(activity, "sp_key_init_pen", -2) == 1) {
            Map<String, String> map = new HashMap<>();
            // The MAC sent is the part after the first hyphen, e.g. PEN-AB12 sends AB12; a MAC
            // without a hyphen is sent whole.
            map.put("mac", activity.device.bleMac.contains("-") ? activity.device.bleMac.substring(activity.device.bleMac.indexOf("-") + 1) : activity.device.bleMac);
            map.put("imei", "android123456789");
            map.put("pkgName", AppUtils.getAppPackageName());
            HttpUtils.doPost("http://api.penvendor.example/api/ble/unbind", map, new UnbindResponseCallback(this));
            return;
        }
        this.activity.resetPen();
    }

    @Override
    public void cancel() {
        activity.confirmPopup.dismiss();
        activity.binding.unbindSwitch.setChecked(true);
        activity.unbinding = false;
    }
}
