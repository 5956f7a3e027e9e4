/*
 * Calls MediaService.play when the asynchronous preparation started in loadSource finishes, so
 * playback begins without an explicit call.
 */
package com.valtator.yihui.service;

import android.media.MediaPlayer;

class MediaPreparedForwarder implements MediaPlayer.OnPreparedListener {
    final MediaService service;

    MediaPreparedForwarder(MediaService service) {
        this.service = service;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        service.play();
    }
}
