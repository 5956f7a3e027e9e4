/*
 * When the record detail dialog reports its action, returns result code 1 with an Intent carrying
 * deleteFlag under the key delete, then finishes the activity so the caller receives it.
 */
package com.valtator.yihui.activity;

import android.content.Intent;

import com.valtator.yihui.fragment.RecordDetailDialog;

class RecordAsrDeleteCallback implements RecordDetailDialog.RecordDetailListener {
    final RecordAsrActivity activity;

    RecordAsrDeleteCallback(RecordAsrActivity recordAsrActivity) {
        this.activity = recordAsrActivity;
    }

    @Override public void onRecordAction() {
        Intent intent = new Intent();
        intent.putExtra("delete", activity.deleteFlag);
        activity.setResult(1, intent);

        activity.finish();
    }
}
