/*
 * Runs on the UI thread after a page's strokes are read. It clears and invalidates the signature
 * view, then draws strokesData onto it. Nothing happens if the view is null.
 */
package com.valtator.yihui.activity;

// 选中新页签时加载笔迹
class OfflinePageSignatureLoadTask implements Runnable {
    final OfflinePageItemCheckListener holder;

    OfflinePageSignatureLoadTask(OfflinePageItemCheckListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.activity.signatureView != null) {
            holder.activity.signatureView.clearStrokes();
            holder.activity.signatureView.invalidate();
            holder.activity.drawStrokes(holder.activity.signatureView, holder.activity.strokesData);
        }
    }
}
