/*
 * Implements StateListener for the offline page activity with empty onStart and onStop, so those
 * state notifications have no effect here.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.afsdk.StateListener;

class OfflinePageCallback implements StateListener {
    final OfflinePageDisplayActivity activity;

    OfflinePageCallback(OfflinePageDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
