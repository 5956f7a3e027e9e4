/*
 * Switches the playback activity to the given page, clears the page label and exported video path,
 * then posts a RecordsTipsRefresher to the UI thread.
 */
package com.valtator.yihui.fragment;

import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.manager.VideoExportManager;

/**
 * 切换页面
 */
class PageChangeTask implements Runnable {
    final PlayBackFragment fragment;
    final int page;

    /**
     * Constructor
     * @param fragment  PlayBackFragment实例
     * @param page      页码
     */
    PageChangeTask(PlayBackFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void run() {
        fragment.getPlayBackActivity().changePage(page);
        fragment.pageLabel = "";
        // Clearing the path makes a later share export the new page's video instead of reusing the
        // old file.
        VideoExportManager.getInstance().resetVideoPath();
        LogUtils2.debug("left change page " + UserSession.getRecordIndex());
        fragment.getActivity().runOnUiThread(new RecordsTipsRefresher(this));
    }
}
