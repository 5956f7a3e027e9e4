package com.valtator.yihui.activity;

import razerdp.basepopup.BasePopupWindow;

class CollectDrawPopupListener extends BasePopupWindow.c_2 {
    final CollectDrawActivity activity;

    CollectDrawPopupListener(CollectDrawActivity collectdrawactivity) {
        activity = collectdrawactivity;
    }

    @Override
    public void onDismiss() {
        // Calls q() on the label popup whenever the popup is dismissed.
        activity.labPopup.q();
    }

    @Override
    public void b() {

    }
}
