/*
 * Syncs the playback progress bar and time label to the fragment's counters, using invalidDots as
 * the maximum and paintedCount as both the position and the input for the time text.
 */
package com.valtator.yihui.fragment;

/**
 * 更新笔迹回放进度条
 */
class PlaybackProgressUpdater implements Runnable {
    final PlayBackFragment fragment;

    /**
     * Constructor
     * @param fragment   PlayBackFragment实例
     */
    PlaybackProgressUpdater(PlayBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.binding.playBackMenuBinding.progressBar.setMax(fragment.invalidDots);
        fragment.binding.playBackMenuBinding.progressBar.setProgress(fragment.paintedCount);
        fragment.binding.playBackMenuBinding.timeText.setText(fragment.getPlayVideoTime(fragment.paintedCount));
    }
}
