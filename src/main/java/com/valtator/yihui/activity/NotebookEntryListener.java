/*
 * Receives a created notebook from a data callback and posts it to the UI thread, together with
 * the position given at construction, to be added to the list. reset does nothing.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.callback.DataCallback;
import com.valtator.yihui.data.model.DeviceInfo;

class NotebookEntryListener implements DataCallback {
    final NotebookDisplayVerticalActivity activity;
    final int position;

    NotebookEntryListener(NotebookDisplayVerticalActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void setData(DeviceInfo entry) {
        activity.runOnUiThread(new NotebookEntryAddTask(this, entry));
    }

    @Override
    public void reset() {
    }


}
