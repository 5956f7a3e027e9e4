/*
 * Persists the pen-settings sync switch: each checked change on the bound CompoundButton is
 * written to preferences under sp_key_sync, so the stored value follows the latest toggle.
 */
package com.valtator.yihui.activity;

import android.widget.CompoundButton;

import com.valtator.yihui.common.utils.PreferenceUtils;

class SyncCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PenSettingActivity activity;

    SyncCheckListener(PenSettingActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceUtils.put(activity, "sp_key_sync", isChecked);
    }
}
