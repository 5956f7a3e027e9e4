/*
 * Debounced click handler that hides the drawing page's header tip and then reloads the notebook
 * whose id the page currently holds.
 */
package com.valtator.yihui.activity;

import android.view.View;

class DrawPageResetListener extends com.valtator.yihui.common.DebouncedClickListener {
    final DrawPageActivity activity;

    DrawPageResetListener(DrawPageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDebouncedClick(View v) {
        activity.binding.headerBinding.tipLayout.setVisibility(View.GONE);
        activity.loadNotebook(activity.notebookId);
    }
}
