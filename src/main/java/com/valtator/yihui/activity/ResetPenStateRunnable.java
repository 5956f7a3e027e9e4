/*
 * Puts the pen settings page in the unbound state. It locks the unbind switch, marks unbinding and
 * hides the pen info. The pen manager then marks offline syncing, resets and drops the connection,
 * and sets status DISCONNECTED.
 */
package com.valtator.yihui.activity;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.PEN_CONN_STATUS;
import com.valtator.yihui.afsdk.PenManager;

/**
 * 重置状态
 */
class ResetPenStateRunnable implements Runnable {
    final PenSettingActivity activity;

    ResetPenStateRunnable(PenSettingActivity penSettingActivity) {
        this.activity = penSettingActivity;
    }

    @Override
    public void run() {
        // The switch stays disabled and the unbinding flag stays set until another path restores
        // them. The pen info is hidden.
        this.activity.binding.unbindSwitch.setEnabled(false);
        this.activity.unbinding = true;
        this.activity.binding.subtitleText.setText(R.string.ble_tips);
        this.activity.binding.unbindLayout.setVisibility(View.GONE);
        PenManager.getInstance().setOfflineSyncing(true);
        PenManager.getInstance().resetConnection();
        PenManager.getInstance().disconnect();
        PenManager.getInstance().setPenConnStatus(PEN_CONN_STATUS.DISCONNECTED);
        // The subtitle turns grey last, matching the not-connected look the settings receiver sets
        // on disconnect.
        this.activity.binding.subtitleText.setTextColor(ContextCompat.getColor(this.activity, R.color.app_hint_text));
    }
}
