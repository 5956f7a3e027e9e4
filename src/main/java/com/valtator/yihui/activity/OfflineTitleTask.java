package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.R;

/**
 * 隐藏同步进度并显示发现离线数据标题
 */
class OfflineTitleTask implements Runnable {
    final DrawPageMessageReceiver receiver;

    OfflineTitleTask(DrawPageMessageReceiver drawPageMessageReceiver) {
        this.receiver = drawPageMessageReceiver;
    }

    @Override
    public void run() {
        // The progress bar stops taking layout space. The title is null-checked because the sync
        // layout may not contain it.
        this.receiver.activity.binding.footerBinding.syncingProgress.setVisibility(View.GONE);
        if (this.receiver.activity.binding.footerBinding.syncingText != null) {
            this.receiver.activity.binding.footerBinding.syncingText.setText(this.receiver.activity.getString(R.string.dialog_title_offline_data_discover) + "...");
        }
        // The user is asked whether to sync the data found now.
        this.receiver.activity.showOfflineDataDialog(this.receiver.activity.notebookId);
    }
}
