/*
 * Result callback for collecting the selected notebooks. begin shows the failure toast. finish
 * shows success, refreshes the notebook list, clears the selection and the name field, resets
 * RoundManager's rounds, and closes the screen with result code 1.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;
import com.valtator.yihui.callback.ActionCallback;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.manager.RoundManager;

class NotebookCollectCallback implements ActionCallback {
    final NotebookCollectConfirmListener parent;

    NotebookCollectCallback(NotebookCollectConfirmListener notebookCollectConfirmListener) {
        this.parent = notebookCollectConfirmListener;
    }

    @Override public void begin() {
        ToastUtils2.show(R.string.collect_fail);
    }

    @Override public void finish() {
        // resultCode is set first because setResult at the end reads it, returning 1 to the
        // caller.
        parent.activity.resultCode = 1;
        ToastUtils2.show(R.string.collect_success);
        parent.activity.refreshNotebooks();
        RoundManager.getInstance().getExportItems();

        parent.activity.adapter.notifyDataSetChanged();
        parent.activity.selectedIds.clear();
        parent.activity.updateSelectedCount(parent.activity.selectedIds.size());
        parent.activity.binding.noteNameView.setText("");

        // Marks the notebooks as changed in UserSession, then zeroes RoundManager's current and
        // total rounds.
        UserSession.setNotebookChanged(true);
        RoundManager.getInstance().setCurRound(0);
        RoundManager.getInstance().setTotalRound(0);

        parent.activity.setResult(parent.activity.resultCode);
        parent.activity.finish();
    }
}
