/*
 * Confirm/cancel callback for the page delete popup: confirming deletes the page given by the
 * message's obj string and arg1 number, then closes the popups, while cancelling only closes them.
 */
package com.valtator.yihui.activity;

import android.os.Message;
import android.view.View;

import com.valtator.yihui.popup.DeleteConfirmPopup;

class DeleteConfirmListener implements DeleteConfirmPopup.DeleteConfirmCallback {
    final PageShowActivity pageShowActivity;
    final Message message;

    DeleteConfirmListener(PageShowActivity pageShowActivity, Message message) {
        this.pageShowActivity = pageShowActivity;
        this.message = message;
    }

    @Override
    public void onConfirm(View view) {
        this.pageShowActivity.deletePage((String) this.message.obj, this.message.arg1);
        this.pageShowActivity.dismissPopups();
    }

    @Override
    public void cancel() {
        this.pageShowActivity.dismissPopups();
    }
}
