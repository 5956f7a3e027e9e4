/*
 * Tracks progress of an offline data sync for DrawPageActivity. Each update refreshes the open
 * sync popup, saves the percent in preferences and restarts a three-minute inactivity timer on the
 * activity's handler. On finish it cancels that timer and hides the syncing footer and popups.
 * While the activity's syncing flag is false, it then either opens the offline notebook list or
 * turns on dot drawing, and sets the flag.
 */
package com.valtator.yihui.activity;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.afsdk.ProgressListener;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.PreferenceUtils;

class OfflineSyncCallback implements ProgressListener {

    final DrawPageActivity activity;

    OfflineSyncCallback(DrawPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int percent) {
        LogUtils2.log("onSyncProgress offline progress = " + percent);
        // For example, a percent of 40 is formatted into ble_history_data_receive; the text is
        // applied only if the popup exists and is showing.
        String progressText = String.format(activity.getString(R.string.ble_history_data_receive), percent);
        if (activity.syncProgressPopup != null && activity.syncProgressPopup.isShowing()) {
            activity.syncProgressPopup.setContentText(progressText);
        }

        // 本地保存同步进度
        PreferenceUtils.putInt(activity, "sp_key_outline_progress", percent);

        // 重新计时：3 分钟内没有新的进度时发出消息 3
        activity.handler.removeMessages(3);
        // The delay is 1000 * 60 * 3 = 180000 ms, and removing first keeps at most one message 3
        // pending.
        activity.handler.sendEmptyMessageDelayed(3, 1000 * 60 * 3);
    }

    @Override
    public void onFinish() {
        LogUtils2.log("onSyncEnd offline ");

        activity.handler.removeMessages(3);
        activity.binding.footerBinding.syncingLayout.setVisibility(View.GONE);

        activity.hidePopup();

        if (!activity.syncing) {

            // fun_type 1 opens the list in offline mode; if the app is in the background, dot
            // drawing is enabled instead.
            if (AppUtils.isAppForeground()) {
                Intent intent = new Intent(activity, NotebookDisplayVerticalActivity.class);
                intent.putExtra("fun_type", 1);
                activity.startActivity(intent);
            } else {
                PenManager.getInstance().setDotDrawing(true);
            }

            // Setting the flag makes later onFinish calls skip this block until the flag is false
            // again.
            activity.syncing = true;

        }

    }

}
