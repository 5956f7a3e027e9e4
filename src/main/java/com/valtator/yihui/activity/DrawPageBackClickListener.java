/*
 * Debounced click handler kept by the drawing page; each accepted click opens the note search
 * screen through the page's own openActivity helper.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class DrawPageBackClickListener extends DebouncedClickListener {
    final DrawPageActivity activity;

    DrawPageBackClickListener(DrawPageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDebouncedClick(View v) {
        activity.openActivity(com.valtator.yihui.activity.NoteSearchActivity.class);
    }
}
