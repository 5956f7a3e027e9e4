/*
 * Outcome of deleting the selected notebooks. show reports failure with a toast. hide handles
 * success: it refreshes the list, clears the selection and the name field, resets rounds and
 * finishes with result code 1.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;
import com.valtator.yihui.callback.ControlCallback;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.manager.RoundManager;

/**
 * 删除回调
 */
class NotebookDeleteCallback implements ControlCallback {
    final NotebookDeleteConfirmListener parent;

    NotebookDeleteCallback(NotebookDeleteConfirmListener notebookDeleteConfirmListener) {
        this.parent = notebookDeleteConfirmListener;
    }

    @Override public void show() {
        ToastUtils2.show(R.string.delete_fail);
    }

    @Override public void hide() {
        // Stored first because setResult at the end reads it back.
        parent.activity.resultCode = 1;
        ToastUtils2.show(R.string.delete_success);
        parent.activity.refreshNotebooks();

        RoundManager.getInstance().getExportItems().size();

        parent.activity.adapter.notifyDataSetChanged();
        // Clearing selectedIds before updateSelectedCount makes the shown count 0.
        parent.activity.selectedIds.clear();
        parent.activity.updateSelectedCount(parent.activity.selectedIds.size());
        parent.activity.binding.noteNameView.setText("");

        UserSession.setNotebookChanged(true);
        RoundManager.getInstance().setCurRound(0);
        RoundManager.getInstance().setTotalRound(0);

        parent.activity.setResult(parent.activity.resultCode);
        parent.activity.finish();
    }
}
