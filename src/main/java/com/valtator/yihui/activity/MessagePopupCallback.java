package com.valtator.yihui.activity;

import com.valtator.yihui.popup.MessagePopup;

class MessagePopupCallback implements MessagePopup.MessageCallback {
    final NetworkErrorTask outer;

    MessagePopupCallback(NetworkErrorTask networkerrortask) {
        outer = networkerrortask;
    }

    @Override
    public void onConfirm() {
        // Confirm only closes the shared message popup through dismiss().
        outer.outer.activity.messagePopup.dismiss();
    }
}
