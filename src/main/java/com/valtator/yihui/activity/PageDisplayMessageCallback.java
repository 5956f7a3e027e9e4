/*
 * Handler callback that renders offline page thumbnails for the page display screen. Message 2
 * draws the strokes of pages from currentPage through pageCount into the one shared signatureView,
 * then stores the resulting bitmap on each page item through a weak reference and refreshes the
 * adapter. A single-page list is drawn the same way, and message 3 then follows after 300 ms to
 * update item 0 on the UI thread. Pages that already have a drawable are not redrawn.
 */
package com.valtator.yihui.activity;

import android.os.Handler;
import android.os.Message;

import com.valtator.yihui.bean.OfflinePageItemData;

import java.lang.ref.WeakReference;

class PageDisplayMessageCallback implements Handler.Callback {
    final PageDisplayActivity pageDisplayActivity;

    PageDisplayMessageCallback(PageDisplayActivity pageDisplayActivity) {
        this.pageDisplayActivity = pageDisplayActivity;
    }

    @Override
    public boolean handleMessage(Message message) {
        int i = 0;
        if (message.what == 2) {
            // The multi-page case runs only while pageCount is below the list size, which keeps
            // every index up to pageCount valid. For example, with 5 items, currentPage 1 and
            // pageCount 3, pages 1 to 3 are drawn.
            if (this.pageDisplayActivity.pageItems.size() > 1 && this.pageDisplayActivity.pageCount < this.pageDisplayActivity.pageItems.size()) {
                i = this.pageDisplayActivity.currentPage;
                while (i <= this.pageDisplayActivity.pageCount) {
                    // The shared view is cleared before every page so one page's strokes don't end
                    // up in the next page's bitmap.
                    this.pageDisplayActivity.signatureView.clearStrokes();
                    this.pageDisplayActivity.signatureView.invalidate();
                    OfflinePageItemData offlinePageItemData = this.pageDisplayActivity.pageItems.get(i);
                    if (offlinePageItemData.getDrawable() == null) {
                        this.pageDisplayActivity.drawStrokes(this.pageDisplayActivity.signatureView, offlinePageItemData);
                        this.pageDisplayActivity.signatureView.invalidate();
                        if (this.pageDisplayActivity.signatureView.getSignatureBitmap() != null) {
                            // Only a weak reference to the view's bitmap is stored on the item.
                            offlinePageItemData.setDrawable(new WeakReference(this.pageDisplayActivity.signatureView.getSignatureBitmap()));
                        }
                    }
                    i++;
                }
                // refreshAdapter notifies the adapter on the UI thread.
                this.pageDisplayActivity.refreshAdapter();
            } else if (this.pageDisplayActivity.pageItems.size() == 1) {
                this.pageDisplayActivity.signatureView.clearStrokes();
                this.pageDisplayActivity.signatureView.invalidate();
                OfflinePageItemData offlinePageItemData2 = this.pageDisplayActivity.pageItems.get(0);
                if (offlinePageItemData2.getDrawable() == null) {
                    this.pageDisplayActivity.drawStrokes(this.pageDisplayActivity.signatureView, offlinePageItemData2);
                    this.pageDisplayActivity.signatureView.invalidate();
                    if (this.pageDisplayActivity.signatureView.getSignatureBitmap() != null) {
                        offlinePageItemData2.setDrawable(new WeakReference(this.pageDisplayActivity.signatureView.getSignatureBitmap()));
                    }
                }
                this.pageDisplayActivity.refreshAdapter();
                // The delayed message 3 notifies item 0 again once 300 ms have passed.
                this.pageDisplayActivity.handler.sendEmptyMessageDelayed(3, 300);
            }
        } else if (message.what == 3) {
            this.pageDisplayActivity.runOnUiThread(() -> this.pageDisplayActivity.adapter.notifyItemChanged(0));
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
