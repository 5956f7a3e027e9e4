/*
 * Item tap handler for the label search list. It packs the tapped notebook's id, page number, name
 * and page type into a Bundle, posts the Bundle on the event bus under code 30011, and then closes
 * the search screen.
 */
package com.valtator.yihui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valtator.yihui.common.TagHolder;
import com.valtator.yihui.common.utils.EventBusUtils;
import com.valtator.yihui.data.model.NoteBook;

class LabelSearchItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final LabelSearchActivity activity;

    LabelSearchItemClickListener(LabelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i,
                            long l) {
        Bundle bundle = new Bundle();
        // The numeric id is stored as a string by appending it to an empty StringBuilder. Position
        // i indexes noteList directly, so that list must be in the same order as the displayed
        // rows.
        bundle.putString("notebook_id", (new StringBuilder())
                .append(activity.noteList.get(i).id).toString());
        bundle.putInt("page_num", activity.noteList.get(i).pageNum);
        bundle.putString("note_name", activity.noteList.get(i).name);
        bundle.putInt("note_type", activity.noteList.get(i).pageType);
        TagHolder event = new TagHolder();
        event.setTag(bundle);
        event.setCode(30011);
        EventBusUtils.post(event);
        activity.finish();
    }
}
