/*
 * Updates the notebook screen when a list item's selection changes. It swaps the item's check
 * icon, keeps selectedIds in step with the choice, shows the chosen notebook's name and refreshes
 * the selected count.
 */
package com.valtator.yihui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtator.yihui.R;
import com.valtator.yihui.adapter.NotebookAdapter;

class NotebookSelectListener implements NotebookAdapter.ItemSelectListener {
    final NotebookDisplayHorizonActivity activity;

    NotebookSelectListener(NotebookDisplayHorizonActivity notebookDisplayHorizonActivity) {
        this.activity = notebookDisplayHorizonActivity;
    }

    /**
     * handleItemSelect first takes the notebook out of selectedIds; a selection adds it again.
     */
    @Override
    public void onItemSelected(View view, int position, boolean selected) {
        ImageView selectView = view.findViewById(R.id.iv_select_state);
        String notebookId = activity.devices.get(position).notebookId;
        activity.handleItemSelect(notebookId);
        if (selected) {
            selectView.setImageResource(R.drawable.selected);
            activity.selectedIds.add(notebookId);
            TextView textView = activity.binding.noteNameView;
            if (textView != null) {
                textView.setText(activity.devices.get(position).noteName);
            }
        } else {
            selectView.setImageResource(R.drawable.selected_none);
        }
        // The count is read after the change, e.g. two selected plus a newly selected third shows
        // 3.
        activity.updateSelectedCount(activity.selectedIds.size());
    }
}
