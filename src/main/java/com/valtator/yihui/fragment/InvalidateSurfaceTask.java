/*
 * Redraws the fragment's signature SurfaceView for one PlaybackThread. It does nothing once that
 * thread's cancelled flag is set, and it also does nothing while the fragment's signatureView
 * field is null.
 */
package com.valtator.yihui.fragment;

import android.view.SurfaceView;

class InvalidateSurfaceTask implements Runnable {
    final PlayBackFragment fragment;
    final PlayBackFragment.PlaybackThread state;

    InvalidateSurfaceTask(PlayBackFragment fragment, PlayBackFragment.PlaybackThread state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void run() {
        // 如果任务被取消，不更新
        if (state.cancelled) {
            return;
        }

        SurfaceView signatureView = fragment.signatureView;
        if (signatureView != null) {
            signatureView.invalidate();
        }
    }
}
