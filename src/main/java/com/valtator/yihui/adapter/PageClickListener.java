/*
 * Handles a debounced tap on a notebook cover: it reads the row position from the view's tag and
 * opens that notebook through MainPageAdapter.openNotebook.
 */
package com.valtator.yihui.adapter;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;
import com.valtator.yihui.data.model.NoteBook;

class PageClickListener extends DebouncedClickListener {
    final MainPageAdapter.MainPageHolder holder;
    final MainPageAdapter adapter;

    PageClickListener(MainPageAdapter.MainPageHolder _holder, MainPageAdapter _adapter) {
        holder = _holder;
        adapter = _adapter;
    }

    @Override
    protected void onDebouncedClick(View view) {
        // The tag is set in onBindViewHolder, so the unboxing cast relies on the row having been
        // bound at least once.
        int position = (Integer) view.getTag();
        NoteBook notebook = adapter.notebooks.get(position);

        adapter.openNotebook(notebook);
    }
}
