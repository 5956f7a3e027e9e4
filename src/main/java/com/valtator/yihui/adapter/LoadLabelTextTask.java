package com.valtator.yihui.adapter;

import android.widget.TextView;

import com.valtator.yihui.common.rx.AsyncJob;

/**
 * Builds the label text off the UI thread and writes it into the given view.
 */
class LoadLabelTextTask extends AsyncJob<String> {
    final PageGridAdapter adapter;
    final String text;
    final TextView view;

    LoadLabelTextTask(PageGridAdapter _adapter, String _text, TextView _view) {
        adapter = _adapter;
        text = _text;
        view = _view;
        view.setTag(_text);
    }

    @Override
    public String doInBackground() {
        return adapter.formatLabels(text);
    }

    @Override
    public void onPostExecute(String labels) {
        // The view may have been recycled for another row by now, so the text is written only
        // while the view's tag still holds this item's labels.
        if (!text.equals(view.getTag())) {
            return;
        }
        view.setText(labels);
    }
}
