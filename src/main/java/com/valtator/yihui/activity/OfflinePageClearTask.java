/*
 * Runs on the UI thread after the last checked page is unchecked. If the signature view exists, it
 * wipes and redraws the view's strokes, then refreshes the page list.
 */
package com.valtator.yihui.activity;

// 取消选中时清空笔迹
class OfflinePageClearTask implements Runnable {
    final OfflinePageItemCheckListener holder;

    OfflinePageClearTask(OfflinePageItemCheckListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.activity.signatureView != null) {
            holder.activity.signatureView.clearStrokes();
            holder.activity.signatureView.invalidate();
        }
        holder.activity.pageAdapter.notifyDataSetChanged();
    }
}
