/*
 * Handles the delete confirmation for a collected page, using the file name, page index and source
 * index held by the delete-popup listener that created it.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.popup.DeleteConfirmPopup;

class CollectDeleteConfirmListener implements DeleteConfirmPopup.DeleteConfirmCallback {
    final CollectDeletePopupListener parent;

    CollectDeleteConfirmListener(CollectDeletePopupListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm(View view) {
        parent.activity.dismissDialog();
        // Pen data removal runs on a new thread while deletePageIndex runs here at once, so the
        // two are not ordered with each other.
        new Thread(new DeletePenDataTask(this)).start();
        parent.activity.deletePageIndex(parent.fileName, parent.pageIndex, parent.sourceIndex);
    }

    @Override
    public void cancel() {
        parent.activity.dismissDialog();
    }
}
