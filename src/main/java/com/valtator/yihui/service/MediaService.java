/*
 * Wraps a single MediaPlayer inside a service whose instance is created lazily and shared through
 * a static field. loadSource replaces the player, attaches completion and error forwarders and
 * starts preparing asynchronously. When preparation finishes, MediaPreparedForwarder starts
 * playback. The forwarders read the service's listener fields each time an event arrives. The
 * control methods check isPlaying first, and isPlaying creates an idle player when none exists.
 */
package com.valtator.yihui.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.io.IOException;

public class MediaService extends Service {
    private static MediaService instance = null;
    public MediaPlayer player;
    MediaPlayer.OnCompletionListener completionListener;
    MediaPlayer.OnErrorListener errorListener;
    /**
     * Created once per service instance and attached to every new player in loadSource.
     */
    MediaPlayer.OnPreparedListener preparedListener = new MediaPreparedForwarder(this);

    public static MediaService getInstance() {
        if (instance == null)
            synchronized (MediaService.class) {
                if (instance == null)
                    instance = new MediaService();
            }
        return instance;
    }

    private void attachCompletionListener() {
        if (player != null) {
            player.setOnCompletionListener(new MediaCompletionForwarder(this));
        }
    }

    private void attachErrorListener() {
        if (player != null) {
            player.setOnErrorListener(new MediaErrorForwarder(this));
        }
    }

    /**
     * Creates a fresh player when the field is null, so pause, play, reset and stop always have a
     * player to call. Any exception here is reported as false.
     */
    public boolean isPlaying() {
        try {
            if (player == null)
                player = new MediaPlayer();
            return player.isPlaying();
        } catch (Exception ex) {
            return false;
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    public void play() {
        if (!isPlaying()) {
            player.start();
        }
    }

    public void reset() {
        // Resets only when not playing, so a playing source has to be paused or stopped first.
        if (!isPlaying()) {
            player.reset();
        }
    }

    public void stop() {
        if (isPlaying()) {
            player.stop();
        }
    }

    public void release() {
        try {
            if (player != null) {
                if (player.isPlaying())
                    player.stop();
                player.release();
                // Clearing the field lets isPlaying and loadSource create a new player later.
                player = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    public long getCurrentPosition() {
        // Returns 0 when no player exists, and unlike isPlaying it does not create one.
        return player == null ? 0 : player.getCurrentPosition();
    }

    /**
     * Always returns 0. Only IOException from setDataSource is caught and printed; any other
     * exception propagates to the caller.
     */
    public long loadSource(String source) {
        try {
            if (player != null) {
                release();
            }
            player = new MediaPlayer();
            // The attach helpers do nothing when the player is null, so they must run after the
            // new player is assigned.
            attachCompletionListener();
            attachErrorListener();
            player.reset();
            player.setDataSource(source);
            player.prepareAsync();
            player.setOnPreparedListener(preparedListener);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return 0L;
    }

    /**
     * MediaCompletionForwarder reads this field at every completion, so it can be set or replaced
     * at any time, including after loadSource.
     */
    public void setCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }
}
