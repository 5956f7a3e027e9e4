package com.valtator.yihui.activity;

import android.text.TextUtils;

import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.popup.UpdatePopup;

/**
 * 版本检查任务
 */
class VersionCheckTask implements Runnable {

    final VersionUpgradeListener activity;

    final int type;

    final String message;

    VersionCheckTask(VersionUpgradeListener listener, int type, String message) {
        this.activity = listener;
        this.type = type;
        this.message = message;
    }

    @Override
    public void run() {
        if (type == 1) {
            if (!TextUtils.isEmpty(message)) {
                // The popup and its callback are created once and reused on later checks.
                if (activity.activity.updatePopup == null) {
                    activity.activity.updatePopup = new UpdatePopup(activity.activity, activity.activity.getResources().getString(R.string.update_version_tips));
                    activity.activity.updatePopup.setListener(new UpdatePopupCallback(this));
                }
                activity.activity.updatePopup.showPopupWindow();
            }
            return;
        }

        if (type == 0) {
            ToastUtils2.show(R.string.no_update_version);
        }
    }
}
