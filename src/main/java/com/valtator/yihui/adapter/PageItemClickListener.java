/*
 * Handles a debounced tap on a grid cover. Outside selection mode it opens the page. Inside
 * selection mode it toggles the page's id in the adapter's selection, reports the new count and
 * redraws.
 */
package com.valtator.yihui.adapter;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;
import com.valtator.yihui.data.model.NoteBook;

class PageItemClickListener extends DebouncedClickListener {
    final PageGridAdapter.PageHolder holder;
    final PageGridAdapter adapter;

    PageItemClickListener(PageGridAdapter.PageHolder _holder, PageGridAdapter _adapter) {
        holder = _holder;
        adapter = _adapter;
    }

    @Override
    protected void onDebouncedClick(View v) {
        // The position comes from the tag that onBindViewHolder sets on the row.
        int position = (Integer) v.getTag();
        NoteBook page = adapter.pages.get(position);

        if (!adapter.selectionMode) {
            adapter.openPage(page);
        } else {
            if (adapter.selectedIds.contains(page.id)) {
                // page.id is a Long, so this calls remove(Object) and drops the id by value rather
                // than by index.
                adapter.selectedIds.remove(page.id);
            } else {
                adapter.selectedIds.add(page.id);
            }

            if (adapter.selectionListener != null) {
                adapter.selectionListener.onSelectedCountChanged(adapter.selectedIds.size());
            }

            // A full redraw is needed because removing one id renumbers the badge of every page
            // selected after it.
            adapter.notifyDataSetChanged();
        }
    }
}
