/*
 * Shows the number of page files in the records counter. doInBackground collects names through
 * DrawPageFragment.listPageFiles into a new list, and onPostExecute writes the list size into the
 * label, or an empty string when the size is zero.
 */
package com.valtator.yihui.fragment;

import com.valtator.yihui.common.rx.AsyncJob;

import java.util.ArrayList;
import java.util.List;

class StrokeCountTask extends AsyncJob<List<String>> {
    final DrawPageFragment fragment;

    StrokeCountTask(DrawPageFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public List<String> doInBackground() {
        return DrawPageFragment.listPageFiles(fragment, new ArrayList<String>());
    }

    @Override
    public void onPostExecute(List<String> strings) {
        if (strings == null || fragment.binding == null) {
            return;
        }

        if (strings.size() == 0) {
            fragment.binding.strokeInfo.recordsCounter.setText("");
        } else {
            fragment.binding.strokeInfo.recordsCounter.setText(String.valueOf(strings.size()));
        }
    }
}
