/*
 * Tracks the pen data sync for the main screen. Each progress step updates the progress popup
 * text, saves the value and rearms a watchdog message. Finishing cancels the watchdog and closes
 * the popup. Once per sync, it then either opens the vertical notebook display or switches
 * PenManager to dot drawing.
 */
package com.valtator.yihui.activity;

import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.afsdk.ProgressListener;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.PreferenceUtils;

/**
 * 接收数据监听
 */
class MainSyncListener implements ProgressListener {
    final MainActivity activity;

    MainSyncListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override public void onProgress(int progress) {
        LogUtils2.debug("onSyncProgress offline progress = " + progress);
        String format1 = String.format(activity.getString(R.string.ble_history_data_receive), progress);
        if (activity.progressPopup != null && activity.progressPopup.isShowing()) {
            activity.progressPopup.setContentText(format1);
        }
        PreferenceUtils.putInt(activity, "sp_key_outline_progress", progress);

        // Message 3 is moved to 180000 ms (3 minutes) ahead on every update, so it fires only if
        // no progress arrives for 3 minutes; onFinish removes it.
        activity.handler.removeMessages(3);
        activity.handler.sendEmptyMessageDelayed(3, 180000L);
    }

    @Override public void onFinish() {
        LogUtils2.debug("onSyncEnd offline ");
        activity.handler.removeMessages(3);
        activity.dismissSyncProgress();

        // syncFinished keeps this branch to a single run; the foreground check picks between
        // opening the screen now and drawing dots in the background.
        if (!activity.syncFinished) {
            if (AppUtils.isAppForeground()) {
                Intent intent = new Intent(activity.context, NotebookDisplayVerticalActivity.class);
                intent.putExtra("fun_type", 1);
                activity.context.startActivity(intent);
            } else {
                PenManager.getInstance().setDotDrawing(true);
            }
            activity.syncFinished = true;
        }
    }
}
