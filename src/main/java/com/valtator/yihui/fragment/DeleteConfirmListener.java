/*
 * Answers the delete confirmation popup: confirm and cancel both dismiss the fragment's delete
 * popup, and only confirm then deletes the current page, reaching the fragment through the
 * DeleteClickListener that created this listener.
 */
package com.valtator.yihui.fragment;

import android.view.View;

import com.valtator.yihui.popup.DeleteConfirmPopup;

/**
 * @Description 删除确认监听器
 **/
class DeleteConfirmListener implements DeleteConfirmPopup.DeleteConfirmCallback {
    final DeleteClickListener parent;

    DeleteConfirmListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm(View v) {
        parent.fragment.deletePopup.dismiss();
        parent.fragment.deleteCurrentPage();
    }

    @Override
    public void cancel() {
        parent.fragment.deletePopup.dismiss();
    }
}
