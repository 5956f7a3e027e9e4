package com.valtator.yihui.activity;

import com.valtator.yihui.R;

/**
 * Shows the report label followed by "..." while the report files are sent; FileSendTask posts it
 * to the UI thread.
 */
class ReportTextUpdater implements Runnable {
    final FileSendTask task;

    ReportTextUpdater(FileSendTask filesendtask) {
        task = filesendtask;
    }

    @Override
    public void run() {
        task.outer.activity.binding.reportText.setText((new StringBuilder(
                String.valueOf(task.outer.activity.getString(R.string.report))))
                .append("...").toString());
    }
}
