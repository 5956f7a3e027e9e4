/*
 * Forwards a debounced tap on a drawer item to the drawer adapter's item listener, passing the
 * item's id.
 */
package com.valtator.yihui.adapter;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class DrawerItemClickListener extends DebouncedClickListener {
    final MainDrawerAdapter adapter;
    final MainDrawerAdapter.DrawerItem item;

    DrawerItemClickListener(MainDrawerAdapter _adapter, MainDrawerAdapter.DrawerItem _item) {
        adapter = _adapter;
        item = _item;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The listener is read from the adapter at click time, so one set after binding still gets
        // the tap, and with none set the tap is dropped.
        if (adapter.onDrawerItemClickListener != null) {
            adapter.onDrawerItemClickListener.onDrawerItemSelected(item.id);
        }
    }
};
