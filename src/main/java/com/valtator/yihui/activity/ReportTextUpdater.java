/*
 * UI-thread step posted by FileSendTask that sets the pen settings page's report text to the
 * report string resource followed by three dots.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;

class ReportTextUpdater implements Runnable {
    final FileSendTask task;

    ReportTextUpdater(FileSendTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.activity.binding.reportText.setText((new StringBuilder(
                String.valueOf(task.listener.activity.getString(R.string.report))))
                .append("...").toString());
    }
}
