/*
 * Forwards a click to the NoteListAdapter's empty-click callback if one is set at click time.
 * Unlike the drawer listeners, it is not debounced.
 */
package com.valtator.yihui.adapter;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {

    final NoteListAdapter menu;

    ToolbarClickListener(NoteListAdapter _menu) {
        menu = _menu;
    }

    @Override
    public void onClick(View v) {
        if (menu.emptyClickListener != null) {
            menu.emptyClickListener.onEmptyClick();
        }
    }
};
