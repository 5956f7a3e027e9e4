package com.valtator.yihui.activity;

import com.valtator.yihui.afsdk.StateListener;

/**
 * Zoom state listener of the page display canvas; start and stop events are ignored.
 */
class PageDisplayPenListener implements StateListener {
    final PageDisplayActivity activity;

    PageDisplayPenListener(PageDisplayActivity activity) {
        this.activity = activity;
    }

    /**
     * Both callbacks do nothing; StateListener requires them, so they stay even when empty.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
