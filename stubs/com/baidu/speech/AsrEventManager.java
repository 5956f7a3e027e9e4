// Stand-in for Baidu speech's "asr" manager (see EventManagerFactory). "asr.start" reads the pcm
// file in "infile" on its own thread and reports, on the main thread, asr.ready, an asr.partial
// per second of audio and at the end ("<n> ms of audio"), asr.finish and asr.exit; "asr.stop" and
// "asr.cancel" end the session without further events.
package com.baidu.speech;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

class AsrEventManager implements EventManager {
    private static final int BYTES_PER_MS = 16000 * 2 / 1000;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private AtomicBoolean stopped = new AtomicBoolean();

    @Override
    public void send(String name, String params, byte[] data, int offset, int length) {
        stopped.set(true);
        if ("asr.start".equals(name)) {
            AtomicBoolean session = stopped = new AtomicBoolean();
            new Thread(() -> recognize(params, session)).start();
        }
    }

    @Override
    public void registerListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
    }

    private void recognize(String params, AtomicBoolean stopped) {
        post("asr.ready", "{}", stopped);
        long bytes = 0;
        try (InputStream in = new FileInputStream(new JSONObject(params).getString("infile"))) {
            byte[] buffer = new byte[BYTES_PER_MS * 1000];
            for (int n = in.read(buffer); n > 0 && !stopped.get(); n = in.read(buffer)) {
                bytes += n;
                post("asr.partial", result(bytes / BYTES_PER_MS), stopped);
            }
            post("asr.finish", new JSONObject().put("error", 0).put("desc", "Speech Recognize success.").toString(), stopped);
        } catch (Exception e) {
            post("asr.finish", "{\"error\":2,\"desc\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}", stopped);
        }
        post("asr.exit", "{}", stopped);
    }

    /**
     * Partial results hold only the length of audio read so far, e.g. 64000 bytes at 32 bytes per
     * ms give "2000 ms of audio", whereas Baidu's recogniser returns the words it recognised.
     */
    private static String result(long ms) {
        String text = ms + " ms of audio";
        try {
            return new JSONObject().put("results_recognition", new JSONArray().put(text))
                    .put("result_type", "partial_result").put("best_result", text).put("error", 0).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void post(String name, String params, AtomicBoolean stopped) {
        main.post(() -> {
            if (!stopped.get()) {
                for (EventListener listener : listeners) {
                    listener.onEvent(name, params, null, 0, 0);
                }
            }
        });
    }
}
