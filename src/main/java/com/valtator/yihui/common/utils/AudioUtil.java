/*
 * Recording is driven by a small state machine guarded by this object's lock. startRecord creates
 * a .rec file in the open page's folder and starts a RecordThread. That thread reads the
 * microphone and appends to the file while the status is START. pauseRecord only flips the status,
 * which makes the thread leave its loop; resuming starts a fresh thread that appends to the same
 * file. stopRecord renames the file from the bytes written. Status changes and elapsed time reach
 * the RecordCallback as posts to the main thread.
 */
package com.valtator.yihui.common.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.service.MediaService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Records the microphone beside the open page and plays recordings back. A recording is 16 kHz
 * 16-bit mono pcm, kept in the page's folder as &lt;duration ms&gt;_&lt;start time&gt;.pcm; it is
 * played through MediaService from a wav copy.
 */
public class AudioUtil {
    public static final int SAMPLE_RATE = 16000;
    /**
     * 16000 samples of 2 bytes each is 32 bytes per millisecond. Dividing a byte count by it gives
     * milliseconds, so 320000 bytes is 10000 ms.
     */
    private static final int BYTES_PER_MS = SAMPLE_RATE * 2 / 1000;
    private static final AudioUtil instance = new AudioUtil();

    /**
     * Transitions run NO_READY to START, START to and from PAUSE, and START or PAUSE to STOP. From
     * STOP or NO_READY, startRecord begins a new file.
     */
    public enum REC_STATUS {
        STATUS_NO_READY,
        STATUS_START,
        STATUS_PAUSE,
        STATUS_STOP
    }

    public interface RecordCallback {
        void onRecordRestart();

        void onRecordPause();

        void onRecordStop();

        void onRecording();

        void onRecordTime(long time);
    }

    /**
     * Volatile because the recording thread polls it in its loop without taking the lock.
     */
    private volatile REC_STATUS status = REC_STATUS.STATUS_NO_READY;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because both the main thread and the recording thread read it.
     */
    private volatile RecordCallback recordCallback;
    private MediaPlayer.OnCompletionListener completionListener;
    private File recordFile;
    private long startTime;
    /**
     * Counts pcm bytes across pauses; it is reset only when a new recording starts.
     */
    private long recordedBytes;
    /**
     * Each started RecordThread gets a new number. A thread whose number is no longer current
     * stops writing, so after a quick pause and resume only the newest thread appends.
     */
    private int generation;

    public static AudioUtil getInstance() {
        return instance;
    }

    public REC_STATUS getStatus() {
        return status;
    }

    public REC_STATUS getRecStatus() {
        return getStatus();
    }

    public void setRecordCallback(RecordCallback callback) {
        this.recordCallback = callback;
    }

    /**
     * Starts a recording of the open page, or resumes a paused one.
     */
    public synchronized void startRecord() {
        // A second start while recording is ignored.
        if (status == REC_STATUS.STATUS_START) {
            return;
        }
        if (status == REC_STATUS.STATUS_PAUSE) {
            status = REC_STATUS.STATUS_START;
            // Resume appends to the same file with a new thread. The previous thread has left its
            // loop on seeing PAUSE, or will break on the generation check.
            new RecordThread(recordFile, true, ++generation).start();
            notifyStatus(true);
            return;
        }
        // The page's folder, built with an empty file-name part.
        File dir = new File(UserSession.getFilePath(UserSession.getBaseDir(), UserSession.getNotebookId(), UserSession.getPageId(), ""));
        dir.mkdirs();
        startTime = System.currentTimeMillis();
        recordedBytes = 0;
        // The file keeps the .rec name until stopRecord renames it.
        recordFile = new File(dir, startTime + ".rec");
        status = REC_STATUS.STATUS_START;
        new RecordThread(recordFile, false, ++generation).start();
        notifyStatus(false);
    }

    public synchronized void pauseRecord() {
        // Only a running recording can pause; pausing while paused or stopped does nothing.
        if (status != REC_STATUS.STATUS_START) {
            return;
        }
        status = REC_STATUS.STATUS_PAUSE;
        notifyStatus(false);
    }

    /**
     * Ends the recording and names its file after its length and start time.
     */
    public synchronized void stopRecord() {
        // Stopping before any start, or twice, does nothing.
        if (status != REC_STATUS.STATUS_START && status != REC_STATUS.STATUS_PAUSE) {
            return;
        }
        // The recording thread writes under this lock, so it stops before the next write.
        status = REC_STATUS.STATUS_STOP;
        // Duration comes from the bytes written, so paused time is not counted. Example: 480000
        // bytes / 32 gives 15000, and the file becomes "15000_<startTime>.pcm".
        long duration = recordedBytes / BYTES_PER_MS;
        recordFile.renameTo(new File(recordFile.getParentFile(), duration + "_" + startTime + ".pcm"));
        notifyStatus(false);
    }

    /**
     * Tells the callback, on the main thread, the status just taken.
     */
    private void notifyStatus(final boolean resumed) {
        // Status is captured now because the posted runnable runs later and must report this
        // change, not a newer one.
        final REC_STATUS now = status;
        mainHandler.post(() -> {
            RecordCallback callback = recordCallback;
            if (callback == null) {
                return;
            }
            if (now == REC_STATUS.STATUS_PAUSE) {
                callback.onRecordPause();
            } else if (now == REC_STATUS.STATUS_STOP) {
                callback.onRecordStop();
            } else if (resumed) {
                callback.onRecordRestart();
            } else {
                callback.onRecording();
            }
        });
    }

    /**
     * Ends a recording and any playback.
     */
    public void stop() {
        // stopRecord does nothing when idle, but playback is stopped either way.
        stopRecord();
        MediaService.getInstance().stop();
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    /**
     * Writes the pcm as a wav file at wavPath and plays it.
     */
    public void playPcm(String pcmPath, String wavPath) {
        // If conversion fails, the error is logged and nothing is played.
        try {
            pcmToWav(pcmPath, wavPath);
        } catch (IOException e) {
            LogUtils2.error("pcm to wav: " + e.getMessage());
            return;
        }
        // The listener from setOnCompletionListener is handed over before the wav is loaded.
        MediaService.getInstance().setCompletionListener(completionListener);
        MediaService.getInstance().loadSource(wavPath);
    }

    /**
     * Builds the canonical 44-byte wav header in a zeroed array, then copies the pcm bytes after
     * it unchanged.
     */
    static void pcmToWav(String pcmPath, String wavPath) throws IOException {
        File pcm = new File(pcmPath);
        long dataLength = pcm.length();
        byte[] header = new byte[44];
        writeText(header, 0, "RIFF");
        // The RIFF size counts everything after this field: the data plus the 36 remaining header
        // bytes.
        writeInt(header, 4, (int) (dataLength + 36));
        writeText(header, 8, "WAVE");
        writeText(header, 12, "fmt ");
        // A fmt chunk length of 16 is followed by format 1 (PCM) and 1 channel. The high bytes of
        // these two-byte fields stay 0 from the zeroed array.
        writeInt(header, 16, 16);
        header[20] = 1;
        header[22] = 1;
        writeInt(header, 24, SAMPLE_RATE);
        // The byte rate is 16000 * 2 = 32000, the block align is 2 bytes per frame, and each
        // sample has 16 bits.
        writeInt(header, 28, SAMPLE_RATE * 2);
        header[32] = 2;
        header[34] = 16;
        writeText(header, 36, "data");
        writeInt(header, 40, (int) dataLength);
        try (InputStream in = new FileInputStream(pcm); OutputStream out = new FileOutputStream(wavPath)) {
            out.write(header);
            byte[] buffer = new byte[8192];
            // read returns -1 at end of file, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * Copies the first four characters, one byte each, as the ASCII chunk ids.
     */
    private static void writeText(byte[] header, int offset, String text) {
        for (int i = 0; i < 4; i++) {
            header[offset + i] = (byte) text.charAt(i);
        }
    }

    /**
     * Writes little-endian, with byte i taking bits 8i to 8i+7. Example: 16000 = 0x3E80 is written
     * as 80 3E 00 00.
     */
    private static void writeInt(byte[] header, int offset, int value) {
        for (int i = 0; i < 4; i++) {
            header[offset + i] = (byte) (value >> (8 * i));
        }
    }

    /**
     * One thread runs per start or resume. It reads the microphone until the status leaves START
     * or its generation is no longer current.
     */
    private class RecordThread extends Thread {
        private final File file;
        private final boolean append;
        private final int run;

        RecordThread(File file, boolean append, int run) {
            this.file = file;
            this.append = append;
            this.run = run;
        }

        @Override
        public void run() {
            // The buffer is at least SAMPLE_RATE / 5 = 3200 bytes, which is 100 ms of audio.
            int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 5);
            AudioRecord record = null;
            // On resume, append mode adds to the existing file instead of truncating it.
            try (OutputStream out = new FileOutputStream(file, append)) {
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                record.startRecording();
                byte[] buffer = new byte[bufferSize];
                long lastSecond = -1;
                while (status == REC_STATUS.STATUS_START) {
                    int n = record.read(buffer, 0, buffer.length);
                    // Empty or error reads are skipped; the loop then re-checks the status.
                    if (n <= 0) {
                        continue;
                    }
                    // The check and the write happen under the same lock as stopRecord, so the
                    // file cannot be renamed between them.
                    synchronized (AudioUtil.this) {
                        if (status != REC_STATUS.STATUS_START || run != generation) {
                            break;
                        }
                        out.write(buffer, 0, n);
                        recordedBytes += n;
                    }
                    // lastSecond starts at -1, so the first chunk reports a time. After that, one
                    // report is made per whole second, for example when the count passes 32000
                    // bytes.
                    long second = recordedBytes / BYTES_PER_MS / 1000;
                    RecordCallback callback = recordCallback;
                    if (second != lastSecond && callback != null) {
                        lastSecond = second;
                        final long time = recordedBytes / BYTES_PER_MS;
                        mainHandler.post(() -> callback.onRecordTime(time));
                    }
                }
            } catch (Exception e) {
                LogUtils2.error("record: " + e.getMessage());
                // Only a thread that is still current and recording ends the session. Audio
                // already captured is kept through stopRecord; an empty file is deleted and the
                // stop is still reported.
                synchronized (AudioUtil.this) {
                    if (run == generation && status == REC_STATUS.STATUS_START) {
                        if (recordedBytes > 0) {
                            stopRecord();
                        } else {
                            status = REC_STATUS.STATUS_STOP;
                            file.delete();
                            notifyStatus(false);
                        }
                    }
                }
            } finally {
                // The microphone is released whether the loop ended normally or with an error.
                if (record != null) {
                    record.release();
                }
            }
        }
    }
}
