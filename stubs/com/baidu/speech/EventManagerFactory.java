// Stand-in for Baidu speech (com.baidu.speech, not served), a cloud speech-recognition service.
// Only "asr" exists: it reads the 16 kHz 16-bit mono pcm file named by "infile" and reports what
// it can tell from that audio, its length, as the recognised text (see AsrEventManager).
package com.baidu.speech;

import android.content.Context;

public class EventManagerFactory {

    public static EventManager create(Context context, String name) {
        return "asr".equals(name) ? new AsrEventManager() : null;
    }
}
