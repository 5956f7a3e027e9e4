/*
 * Callbacks for the pen settings confirmation popup, and both answers dismiss the popup first.
 * Confirming lists the files in the user's report directory. When there are files, it hands them
 * to a FileSendTask on the shared thread pool, so the two-second pauses between sends stay off the
 * UI thread.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.valtator.yihui.R;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.thread.ThreadPool;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.popup.ConfirmPopup;

import java.util.List;

class PenSettingConfirmListener implements ConfirmPopup.ConfirmCallback {
    final PenSettingActivity activity;

    PenSettingConfirmListener(PenSettingActivity penSettingActivity) {
        activity = penSettingActivity;
    }

    @Override
    public void cancel() {
        activity.confirmPopup.dismiss();
    }

    @Override
    public void onConfirm(View view) {
        activity.confirmPopup.dismiss();
        List filelist = FileUtils.listFilesInDir(UserSession.reportDir);
        // A null or empty listing starts no task and shows a toast with the empty string resource
        // instead.
        if (filelist != null && filelist.size() > 0) {
            ThreadPool.getInstance().execute(new FileSendTask(this, filelist));
            return;
        } else {
            ToastUtils2.showText(activity.getString(R.string.empty));
            return;
        }
    }
}
