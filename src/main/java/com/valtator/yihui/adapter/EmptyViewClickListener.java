/*
 * Click handler for the placeholder row of OfflinePageAdapter: it passes the tap to the adapter's
 * empty-click listener when one is set, and otherwise does nothing.
 */
package com.valtator.yihui.adapter;

import android.view.View;

class EmptyViewClickListener implements View.OnClickListener {

    final OfflinePageAdapter adapter;
    EmptyViewClickListener(OfflinePageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.emptyClickListener != null) {
            adapter.emptyClickListener.onEmptyClick();
        }
    }
}
