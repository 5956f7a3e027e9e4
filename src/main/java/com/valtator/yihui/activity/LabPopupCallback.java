/*
 * Handles the label popup's buttons: confirm treats the given view as an EditText and, when it
 * holds text, closes the popup and saves that text as a label, otherwise shows a hint toast;
 * cancel just closes the popup.
 */
package com.valtator.yihui.activity;

import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.StringUtils;
import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.popup.LabPopup;

class LabPopupCallback implements LabPopup.LabCallback {
    final CollectDrawActivity activity;

    LabPopupCallback(CollectDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(View view) {
        EditText edittext = (EditText) view;
        if(!StringUtils.isEmpty(edittext.getText())) {
            activity.labPopup.dismiss();
            activity.saveLabel(edittext.getText().toString());
        } else {
            ToastUtils2.showShort(R.string.dialog_edit_tips);
        }
    }

    @Override
    public void cancel() {
        activity.labPopup.dismiss();
    }
}
