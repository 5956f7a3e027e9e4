/*
 * Confirm popup callback for deleting notebooks. Confirm dismisses the popup, then either deletes
 * the selected ids for the current user or, with nothing selected, asks the user to pick a
 * notebook. Cancel only dismisses.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.R;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.popup.ConfirmPopup;

/**
 * 删除监听
 */
class NotebookDeleteConfirmListener implements ConfirmPopup.ConfirmCallback {
    final NotebookDisplayHorizonActivity activity;

    NotebookDeleteConfirmListener(NotebookDisplayHorizonActivity notebookDisplayHorizonActivity) {
        this.activity = notebookDisplayHorizonActivity;
    }

    @Override
    public void onConfirm(View view) {
        activity.confirmPopup.dismiss();
        // An empty selection never reaches UserSession, so NotebookDeleteCallback runs only when
        // there are ids to delete.
        if (activity.selectedIds.size() > 0) {
            UserSession.deleteNotebooks(UserSession.getUserId(),
                    activity.selectedIds, new NotebookDeleteCallback(this));
        } else {
            ToastUtils2.show(R.string.pls_select_notebook_tips);
        }
    }

    @Override
    public void cancel() {
        activity.confirmPopup.dismiss();
    }
}
