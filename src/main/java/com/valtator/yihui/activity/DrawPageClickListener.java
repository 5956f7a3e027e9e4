/*
 * Debounced click handler that passes every accepted click back to the drawing page's
 * handleViewClick, along with the page itself and the clicked view.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class DrawPageClickListener extends DebouncedClickListener {
    final DrawPageActivity activity;

    DrawPageClickListener(DrawPageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDebouncedClick(View v) {
        activity.handleViewClick(activity, v);
    }
}
