/*
 * Receives the playback view's surface creation and change events and writes a debug line for each
 * under PlayBackFragment's tag, so the surface lifecycle order can be followed in the log.
 */
package com.valtator.yihui.fragment;

import android.view.SurfaceHolder;

import com.valtator.yihui.afsdk.SurfaceCallback;
import com.valtator.yihui.common.utils.LogUtils2;

/**
 * Surface lifecycle callbacks of the playback view; they only write log lines.
 */
class PlaybackSurfaceCallback implements SurfaceCallback {
    final PlayBackFragment fragment;

    PlaybackSurfaceCallback(PlayBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        LogUtils2.debug(PlayBackFragment.TAG, "drawView onCreated");
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Fires after creation and again on each format or size change. The new width and height
        // are not logged.
        LogUtils2.debug(PlayBackFragment.TAG, "drawView onChanged");
    }
}
