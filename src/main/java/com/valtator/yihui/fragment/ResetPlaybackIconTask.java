/*
 * Restores the play button background to the playback icon, reaching the fragment through the
 * PlaybackThread it was built with; because it changes a view, it must run on the UI thread.
 */
package com.valtator.yihui.fragment;

import com.valtator.yihui.R;

class ResetPlaybackIconTask implements Runnable {
    final PlayBackFragment.PlaybackThread playbackThread;

    ResetPlaybackIconTask(PlayBackFragment.PlaybackThread playbackThread) {
        this.playbackThread = playbackThread;
    }

    @Override
    public void run() {
        PlayBackFragment fragment = playbackThread.fragment;
        fragment.binding.playBackMenuBinding.ivPlay.setBackground(fragment
                .getResources().getDrawable(R.drawable.icon_playback));
    }
}
