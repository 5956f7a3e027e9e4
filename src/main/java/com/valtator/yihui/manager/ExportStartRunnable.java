package com.valtator.yihui.manager;

import com.valtator.yihui.common.UserSession;

class ExportStartRunnable implements Runnable{

    final VideoExportManager manager;

    ExportStartRunnable(VideoExportManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // The current page is read when the runnable runs, not when it is posted.
        manager.showPage(UserSession.getCurrentPage(), true);
    }
}
