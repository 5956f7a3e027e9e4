/*
 * Opens RecordListActivity from the drawing page. If a recording is running or paused, it also
 * adds a CommandRecord built with 2 to PenSettingsManager, stops AudioUtil and shows the stop
 * toast. Whenever the activity exists, it hides the bottom menu.
 */
package com.valtator.yihui.fragment;

import android.content.Intent;
import android.view.View;

import com.valtator.yihui.R;
import com.valtator.yihui.activity.RecordListActivity;
import com.valtator.yihui.afsdk.bean.CommandRecord;
import com.valtator.yihui.common.utils.AudioUtil;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.manager.PenSettingsManager;

class RecordListClickListener implements View.OnClickListener {
    final DrawPageFragment fragment;

    RecordListClickListener(DrawPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Without the value from getActivity() there is nothing to build the intent from, so the click is
        // ignored.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.startActivity(new Intent(fragment.getActivity(), RecordListActivity.class));
        // Only started or paused recordings are stopped; for any other status no record command is
        // added and no toast is shown.
        if (AudioUtil.getInstance().getStatus() == AudioUtil.REC_STATUS.STATUS_START || AudioUtil.getInstance().getStatus() == AudioUtil.REC_STATUS.STATUS_PAUSE) {
            CommandRecord commandRecord = new CommandRecord(2);
            PenSettingsManager.getInstance().addRecord(commandRecord);
            AudioUtil.getInstance().stop();
            ToastUtils2.show(R.string.record_stop);
        }
        fragment.bottomMenu.hide();
    }
}
