/*
 * Dismiss listener that, whenever its popup window closes, also calls dismiss on the activity's
 * popup field.
 */
package com.valtator.yihui.activity;

import android.widget.PopupWindow;

class RecordAsrDismissListener implements PopupWindow.OnDismissListener {
    final RecordAsrActivity activity;

    RecordAsrDismissListener(RecordAsrActivity recordAsrActivity) {
        this.activity = recordAsrActivity;
    }

    @Override
    public void onDismiss() {
        activity.popup.dismiss();
    }
}
