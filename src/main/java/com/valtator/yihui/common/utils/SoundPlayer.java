/*
 * Plays short sounds from one static SoundPool. getInstance creates the shared instance once, but
 * every call loads the sk_stop resource again and stores its new id. play maps a type to a sound
 * id.
 */
package com.valtator.yihui.common.utils;

import android.content.Context;
import android.media.SoundPool;

import com.valtator.yihui.R;

public class SoundPlayer {

    /**
     * The pool allows at most 10 sounds to play at the same time.
     */
    private static SoundPool soundPool = new SoundPool(10, 1, 5);
    private static SoundPlayer instance;
    private static int defaultSoundId = 1;
    private static int loadedSoundId = 2;
    private static int alternateSoundId = 3;


    public  static SoundPlayer getInstance(Context context) {
        if(instance == null) {
            instance = new SoundPlayer();
        }
        // Each call loads the sound again, so type 2 plays the sound loaded by the most recent
        // getInstance call.
        loadedSoundId = SoundPlayer.soundPool.load(context, R.raw.sk_stop,1);
        return instance;
    }

    private static int mapSoundToId(int soundType) {
        // Type 2 uses the loaded id and type 3 the alternate id; type 1 and any other value fall
        // back to the default id.
        switch (soundType){
            case 1:
                return defaultSoundId;
            case 2:
                return loadedSoundId;
            case 3:
                return alternateSoundId;
            default:
                return defaultSoundId;
        }
    }

    public static void play(int soundType) {
        int soundId = mapSoundToId(soundType);
        // Plays at full volume on both channels, priority 1, with no loop and at normal rate.
        soundPool.play(soundId,1.0f,1.0f,1,0,1.0f);
    }

}
