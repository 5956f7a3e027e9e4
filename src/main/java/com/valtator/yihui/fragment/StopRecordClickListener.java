/*
 * Stops an active recording when the view is clicked, then resets the recording UI. For a started
 * or paused recording, it adds a CommandRecord built with 2 to PenSettingsManager, stops AudioUtil
 * and shows a stop toast.
 */
package com.valtator.yihui.fragment;

import android.view.View;

import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.bean.CommandRecord;
import com.valtator.yihui.common.utils.AudioUtil;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.manager.PenSettingsManager;

class StopRecordClickListener implements View.OnClickListener {
    final DrawPageFragment fragment;

    StopRecordClickListener(DrawPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (AudioUtil.getInstance().getStatus() == AudioUtil.REC_STATUS.STATUS_START || AudioUtil.getInstance().getStatus() == AudioUtil.REC_STATUS.STATUS_PAUSE) {
            CommandRecord commandRecord = new CommandRecord(2);
            PenSettingsManager.getInstance().addRecord(commandRecord);
            AudioUtil.getInstance().stop();
            ToastUtils2.show(R.string.record_stop);
        }
        // stopRecordingUi runs on every click, and any exception it throws is printed rather than
        // passed on.
        try {
            fragment.stopRecordingUi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
