/*
 * Background job that first posts a report text update to the UI thread. It then sends each file
 * in the list, by path, through the pen settings page, pausing two seconds after each send.
 */
package com.valtator.yihui.activity;

import java.io.File;
import java.util.List;

class FileSendTask implements Runnable {
    final PenSettingConfirmListener listener;
    final List files;

    FileSendTask(PenSettingConfirmListener penSettingConfirmListener, List list) {
        listener = penSettingConfirmListener;
        files = list;
    }

    @Override
    public void run() {
        listener.activity.runOnUiThread(new ReportTextUpdater(this));
        int i = 0;
        do {
            if (i >= files.size())
                return;
            listener.activity.sendReportFile(((File) files.get(i)).getPath());
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                // An interrupted pause is only logged, and the loop goes on with the next file.
                e.printStackTrace();
            }
            i++;
        } while (true);
    }
}
