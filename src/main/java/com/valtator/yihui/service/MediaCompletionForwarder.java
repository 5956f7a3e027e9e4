/*
 * Relays MediaPlayer completion events to MediaService's completionListener. It reads the field
 * when each event arrives, so a listener set after loadSource still gets called. With no listener
 * set, the event is dropped.
 */
package com.valtator.yihui.service;

import android.media.MediaPlayer;

class MediaCompletionForwarder implements MediaPlayer.OnCompletionListener {
    final MediaService service;

    MediaCompletionForwarder(MediaService service) {
        this.service = service;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (service.completionListener != null) {
            service.completionListener.onCompletion(player);
        }
    }
}
