package com.valtator.yihui.activity;

import com.valtator.yihui.popup.MessagePopup;

class MessagePopupCallback implements MessagePopup.MessageCallback {
    final NetworkErrorTask errorTask;

    MessagePopupCallback(NetworkErrorTask errorTask) {
        this.errorTask = errorTask;
    }

    @Override
    public void onConfirm() {
        // Confirm only closes the shared message popup through dismiss().
        errorTask.callback.activity.messagePopup.dismiss();
    }
}
