/*
 * Carries one version-check result to the UI thread as a Runnable. Type 1 with a download URL
 * shows the update popup, which is built once on the activity with an UpdatePopupCallback wrapping
 * this task and then reused. Type 0 shows a no-update toast, and any other type does nothing.
 */
package com.valtator.yihui.activity;

import android.text.TextUtils;

import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.popup.UpdatePopup;

/**
 * 版本检查任务
 */
class VersionCheckResultTask implements Runnable {

    final VersionUpgradeListener listener;

    final int type;

    final String downloadUrl;

    VersionCheckResultTask(VersionUpgradeListener listener, int type, String downloadUrl) {
        this.listener = listener;
        this.type = type;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void run() {
        if (type == 1) {
            // A null or empty URL with type 1 shows nothing at all.
            if (!TextUtils.isEmpty(downloadUrl)) {
                if (listener.activity.updatePopup == null) {
                    listener.activity.updatePopup = new UpdatePopup(listener.activity, listener.activity.getResources().getString(R.string.update_version_tips));
                    listener.activity.updatePopup.setListener(new UpdatePopupCallback(this));
                }
                listener.activity.updatePopup.showPopupWindow();
            }
            // Returning here keeps type 1 from ever reaching the no-update toast.
            return;
        }

        if (type == 0) {
            ToastUtils2.show(R.string.no_update_version);
        }
    }
}
