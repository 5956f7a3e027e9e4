/*
 * Relays MediaPlayer errors to MediaService's errorListener when one is set. Returning true marks
 * the error as handled, so MediaPlayer does not follow it with a completion callback.
 */
package com.valtator.yihui.service;

import android.media.MediaPlayer;

class MediaErrorForwarder implements MediaPlayer.OnErrorListener {
    final MediaService service;

    MediaErrorForwarder(MediaService service) {
        this.service = service;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        if (service.errorListener != null) {
            service.errorListener.onError(player, what, extra);
        }
        return true;
    }
}
