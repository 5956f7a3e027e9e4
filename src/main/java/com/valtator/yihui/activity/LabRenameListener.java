/*
 * Handles the label rename popup for one label id and list position. A non-empty input closes the
 * popup and renames through the activity. An empty input keeps the popup open and shows a tip
 * toast.
 */
package com.valtator.yihui.activity;

import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.StringUtils;
import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.popup.LabPopup;

class LabRenameListener implements LabPopup.LabCallback {
    final CollectActivity activity;
    final Long labId;
    final int position;

    LabRenameListener(CollectActivity activity, Long labId, int position) {
        this.activity = activity;
        this.labId = labId;
        this.position = position;
    }

    @Override
    public void onConfirm(View view) {
        // The cast requires LabPopup to pass its EditText as the view; any other view type throws
        // ClassCastException here.
        EditText editText = (EditText) view;
        if (!StringUtils.isEmpty(editText.getText())) {
            activity.labPopup.dismiss();
            activity.renameLab(labId, editText.getText().toString(), position);
        } else {
            ToastUtils2.showTip(R.string.dialog_rename_tips);
        }
    }

    @Override
    public void cancel() {
        activity.labPopup.dismiss();
    }
}
