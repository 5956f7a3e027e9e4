/*
 * UI-thread task that refreshes the page list and rebuilds the signature view from scratch:
 * existing strokes are cleared, then the cached page and each selected item's strokes are drawn
 * over it.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.afsdk.SignatureView;
import com.valtator.yihui.afsdk.bean.PageStrokesCacheBean;

class RedrawPageRunnable implements Runnable {
    final PageDisplayActivity activity;

    RedrawPageRunnable(final PageDisplayActivity argActivity) {
        activity = argActivity;
    }

	@Override
    public void run() {
        activity.adapter.refresh();

        final int count = activity.selectedPages.size();
        final SignatureView signatureView = activity.signatureView;
        if (signatureView != null) {
            signatureView.clearStrokes();
            activity.signatureView.invalidate();
        }

        // 显示笔迹
        if (count > 0) {
            // cachedPage is drawn only when at least one page is selected; the loop then draws
            // each selected position's entry from pageItems on top.
            activity.drawStrokes(activity.signatureView, activity.cachedPage);
        }
        for (int i = 0; i < count; i++) {
            final PageStrokesCacheBean itemData = activity.pageItems.get(activity.selectedPages.get(i));
            activity.drawStrokes(activity.signatureView, itemData);
        }
    }
}
