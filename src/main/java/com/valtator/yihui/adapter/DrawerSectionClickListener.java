/*
 * Forwards a debounced tap on a drawer section header to the drawer adapter's item listener,
 * passing the section's id.
 */
package com.valtator.yihui.adapter;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class DrawerSectionClickListener extends DebouncedClickListener {

    final MainDrawerAdapter adapter;
    final MainDrawerAdapter.DrawerSection section;

    DrawerSectionClickListener(MainDrawerAdapter _adapter, MainDrawerAdapter.DrawerSection _section) {
        adapter = _adapter;
        section = _section;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (adapter.onDrawerItemClickListener != null) {
            // Sections report through the same onDrawerItemSelected callback as items, so the
            // receiver can tell them apart only by id.
            adapter.onDrawerItemClickListener.onDrawerItemSelected(section.id);
        }
    }
};
