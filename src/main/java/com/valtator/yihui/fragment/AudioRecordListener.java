/*
 * Relays recorder events from AudioUtil to a DrawPageFragment. Each of the four state callbacks
 * reads the current status back from the AudioUtil singleton, passes it to
 * DrawPageFragment.updateRecordState and shows a matching toast. Elapsed-time ticks are posted
 * through RxHelper.runOnMain, where they update the record time label and the fragment's
 * recordTime.
 */
package com.valtator.yihui.fragment;

import com.valtator.yihui.R;
import com.valtator.yihui.common.rx.RxHelper;
import com.valtator.yihui.common.utils.AudioUtil;
import com.valtator.yihui.common.utils.DateUtils;
import com.valtator.yihui.common.utils.ToastUtils2;

class AudioRecordListener implements AudioUtil.RecordCallback {
    final DrawPageFragment fragment;

    AudioRecordListener(DrawPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRecordRestart() {
        // The status is read from the singleton at call time, so the same update call serves every
        // state change.
        DrawPageFragment.updateRecordState(fragment,AudioUtil.getInstance().getStatus());
        ToastUtils2.show(R.string.record_restart);
    }

    @Override
    public void onRecordPause() {
        DrawPageFragment.updateRecordState(fragment,AudioUtil.getInstance().getStatus());
        ToastUtils2.show(R.string.record_pause);
    }

    @Override
    public void onRecordStop() {
        DrawPageFragment.updateRecordState(fragment,AudioUtil.getInstance().getStatus());
        ToastUtils2.show(R.string.record_stop);
    }

    @Override
    public void onRecording() {
        DrawPageFragment.updateRecordState(fragment, AudioUtil.getInstance().getStatus());
        ToastUtils2.show(R.string.recording);
    }
    @Override
    public void onRecordTime(long time) {
        RxHelper.runOnMain(t -> {
            // A null binding leaves no label to write to, so the tick is dropped.
            if (fragment.binding == null) {
                return;
            }
            try {
                String timeStr = DateUtils.formatDuration(time);
                fragment.binding.strokeInfo.recordStatusLayout.recordTimeText.setText(timeStr);
                // recordTime is stored only after the label is set, so if formatting or setText
                // throws, the previous value stays.
                fragment.recordTime = time;
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
