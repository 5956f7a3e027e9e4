/*
 * Refreshes the page list, clears the signature view, then redraws currentPageStrokes followed by
 * the cached strokes of each selected page in selection order. The header's right text turns green
 * when at least one page is selected and gray when none is.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.bean.PageStrokesCacheBean;
import com.valtator.yihui.common.utils.LogUtils2;

// Clears the canvas and draws the strokes of every selected page again.
class UpdateViewTask implements Runnable {
    final OfflinePageDisplayActivity activity;

    UpdateViewTask(OfflinePageDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pageAdapter.refresh();
        // The selection count is read once and drives both the header color and the redraw loop.
        int i = activity.selectedPages.size();
        if (activity.signatureView != null) {
            activity.signatureView.clearStrokes();
            activity.signatureView.invalidate();
        }
        LogUtils2.log(OfflinePageDisplayActivity.TAG, "updateView() ");
        if (i > 0) {
            activity.binding.topHead.rightTextView.setTextColor(activity.getResources().getColor(R.color.text_color_green));
            activity.drawStrokes(activity.signatureView, activity.currentPageStrokes);
        } else {
            activity.binding.topHead.rightTextView.setTextColor(activity.getResources().getColor(R.color.text_color_gray));
        }
        // Each entry of selectedPages is an index into pageStrokesCache; for example, the
        // selection [3, 0] draws page 3 and then page 0 over the current strokes.
        for (int j = 0; j < i; j++) {
            int k = activity.selectedPages.get(j);
            PageStrokesCacheBean pagestrokescachebean = activity.pageStrokesCache.get(k);
            activity.drawStrokes(activity.signatureView, pagestrokescachebean);
        }

    }
}
