/*
 * Runs off the UI thread to turn a list of AFDot records into offline page entries on
 * OfflinePageDisplayActivity. It shows a progress popup on the UI thread, waits one second,
 * rebuilds offlinePageDatas by grouping dots into page entries, sorts them with the activity's
 * PageComparator and posts ReceiveDataFinishTask back to the UI thread. The activity list is
 * cleared and filled from this thread, so the UI should not read it until the finish task runs.
 */
package com.valtator.yihui.activity;

import android.graphics.Point;

import com.galvero.structure.AFDot;
import com.valtator.yihui.afsdk.bean.PageStrokesCacheBean;
import com.valtator.yihui.bean.OfflinePageItemData;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.LogUtils2;

import java.util.Collections;
import java.util.List;

/**
 * 页面加载任务类
 */
class OfflinePageLoadTask implements Runnable {

    final OfflinePageDisplayActivity activity;

    final List pages;

    OfflinePageLoadTask(OfflinePageDisplayActivity activity, List pages) {
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ProgressPopupTask(this));
        try {
            // An interrupt only prints the stack trace; loading continues.
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        PageStrokesCacheBean currentPage = null;
        // Starts at 1, so dots on page 1 at the start do not match the change check and are caught
        // by the null check below instead.
        int currentPageNumber = 1;
        activity.offlinePageDatas.clear();

        for (AFDot dot : (List<AFDot>) pages) {
            int pageNumber = dot.d;
            // Dots whose d value falls outside 1 to 300 are dropped without an entry.
            if (pageNumber > 0 && pageNumber <= 300) {
                // A new page entry is started whenever the page number changes
                if (currentPageNumber != pageNumber) {
                    currentPage = new OfflinePageItemData(activity, UserSession.getUserId(), activity.notebookId, pageNumber, 1, "1");
                    activity.offlinePageDatas.add(currentPage);
                    currentPageNumber = pageNumber;
                }

                if (currentPage == null) {
                    currentPage = new OfflinePageItemData(activity, UserSession.getUserId(), activity.notebookId, currentPageNumber, 1, "1");
                    activity.offlinePageDatas.add(currentPage);
                }
                currentPage.addStrokes(new Point(dot.b, dot.c), dot.a, activity.pageWidth, activity.pageHeight);
            }
        }

        try {
            // Asks for the legacy merge sort, which does not check comparator consistency the way
            // the default sort can; any sort exception is caught and printed, leaving the list in
            // its current order.
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            Collections.sort(activity.offlinePageDatas, activity.new PageComparator());
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtils2.debug("init data mOfflinePageDatas.size=" + activity.offlinePageDatas.size());

        // Posted after sorting so the UI sees the finished list.
        activity.runOnUiThread(new ReceiveDataFinishTask(this));
    }
}
