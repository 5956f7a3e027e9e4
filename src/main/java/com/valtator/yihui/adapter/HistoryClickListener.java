/*
 * Opens CalendarPageShowActivity for one history entry, passing its notebook id and note name as
 * string extras under notebook_id and note_name.
 */
package com.valtator.yihui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valtator.yihui.activity.CalendarPageShowActivity;

class HistoryClickListener implements View.OnClickListener {
    final HistoryBookAdapter adapter;
    final HistoryRecords.HistoryEntry item;

    HistoryClickListener(HistoryBookAdapter _adapter, HistoryRecords.HistoryEntry _item) {
        adapter = _adapter;
        item = _item;
    }

    @Override
    public void onClick(View v) {
        // The Context comes from the adapter that built this listener, not from the clicked view.
        Intent intent = new Intent(adapter.context, CalendarPageShowActivity.class);

        Bundle data = new Bundle();
        data.putString("notebook_id", item.getNotebookId());
        data.putString("note_name", item.getNoteName());
        intent.putExtras(data);

        adapter.context.startActivity(intent);
    }
}
