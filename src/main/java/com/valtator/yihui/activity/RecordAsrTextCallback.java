/*
 * Save callback of the ASR edit dialog that shows the edited text in titleText; only the view is
 * updated here.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.fragment.AsrEditDialog;

class RecordAsrTextCallback implements AsrEditDialog.AsrSaveListener {
    final RecordAsrActivity activity;

    RecordAsrTextCallback(RecordAsrActivity recordAsrActivity) {
        this.activity = recordAsrActivity;
    }

    @Override public void onSave(String text) {
        activity.binding.titleText.setText(text);
    }
}
