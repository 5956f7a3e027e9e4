package com.valtator.yihui.activity;

import razerdp.basepopup.BasePopupWindow;

class CollectDrawPopupListener extends BasePopupWindow.OnDismissListener {
    final CollectDrawActivity activity;

    CollectDrawPopupListener(CollectDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Calls clearInput() on the label popup whenever the popup is dismissed.
        activity.labPopup.clearInput();
    }

    @Override
    public void onDismissAnimationStart() {

    }
}
