/*
 * Playback completion listener: when the MediaPlayer it is registered on reaches the end, it sets
 * the screen's changeIcon to the asr_stop drawable.
 */
package com.valtator.yihui.activity;

import android.media.MediaPlayer;

import com.valtator.yihui.R;

class RecordAsrCompletionListener implements MediaPlayer.OnCompletionListener {
    final RecordAsrActivity activity;

    RecordAsrCompletionListener(RecordAsrActivity recordAsrActivity) {
        this.activity = recordAsrActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.binding.changeIcon.setImageResource(R.drawable.asr_stop);
    }
}
