package com.valtator.yihui.activity;

import android.view.View;

/**
 * Passes each click it receives to OfflinePageDisplayActivity.onViewClick, which closes the screen
 * or imports the checked pages.
 */
class OfflinePageClickListener implements View.OnClickListener {
    final OfflinePageDisplayActivity activity;

    OfflinePageClickListener(OfflinePageDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClick(view);
    }
}
