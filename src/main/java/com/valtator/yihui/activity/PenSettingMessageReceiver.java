/*
 * Updates the pen settings page from pen broadcasts. Only the pen-message action is handled, and
 * each message type is logged first. Connect shows a toast and recolours the subtitle. Disconnect
 * shows a toast and, unless the pen still reports connected, shows the tips text in grey. A
 * battery level shows the percentage and raises an alarm at 30 or below.
 */
package com.valtator.yihui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.PEN_CONN_STATUS;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.ToastUtils2;

/**
 * Pen设置页面广播消息接收器
 */
class PenSettingMessageReceiver extends BroadcastReceiver {
    final PenSettingActivity activity;

    PenSettingMessageReceiver(PenSettingActivity penSettingActivity) {
        this.activity = penSettingActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("action_pen_message".equals(action)) {
            int penMsgType = intent.getIntExtra("message_type", 0);
            LogUtils2.debugTag(PenSettingActivity.TAG, "action:" + action + ", penMsgType:" + penMsgType);
            switch (penMsgType) {
                case 2:
                    ToastUtils2.showRes(R.string.blue_connect_success);
                    this.activity.binding.subtitleText.setTextColor(activity.getResources().getColor(R.color.app_hwr_tran_bottom));
                    return;
                case 4:
                    ToastUtils2.showRes(R.string.blue_connect_discontinue);
                    // The tips text is restored only when the pen manager no longer reports
                    // CONNECTED; otherwise just the toast is shown.
                    if (PenManager.getInstance().getConnStatus() != PEN_CONN_STATUS.CONNECTED) {
                        this.activity.binding.subtitleText.setText(R.string.ble_tips);
                        this.activity.binding.titleText.setText(R.string.ble_tips);
                        this.activity.binding.subtitleText.setTextColor(activity.getResources().getColor(R.color.app_hint_text));
                        this.activity.binding.subtitleText.setText(R.string.ble_tips);
                        return;
                    }
                    return;
                case 7:
                    int batteryLevel = intent.getIntExtra("INT_BATT_VAL", 0);
                    // The title shows the level as a percentage, e.g. 25 becomes 25%; a missing
                    // extra shows 0% and also raises the alarm.
                    this.activity.binding.titleText.setText(batteryLevel + "%");
                    if (batteryLevel <= 30) {
                        // The alarm is run through runOnUiThread without the 2000 ms delay the
                        // notebook page uses.
                        activity.runOnUiThread(new PenBatteryAlarmRunnable(this, batteryLevel));
                        return;
                    }
                    return;
                default:
            }
        }
    }
}
