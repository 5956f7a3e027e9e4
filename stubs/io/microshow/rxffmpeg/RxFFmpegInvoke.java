// Stand-in for RxFFmpeg (io.microshow.rxffmpeg, not served; the real library bundles ffmpeg as a
// native library): runs the given command with the system's ffmpeg binary, reads its progress
// from the log against the duration, and reports on the main thread. exit() stops the run.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.schedulers.Schedulers;

/**
 * Unlike the library, which runs ffmpeg in-process, each run here starts a separate ffmpeg from
 * the system path with "-nostdin -y" added and any leading "ffmpeg" dropped. Percent done comes
 * from the log: total is the "-t" value or any smaller "Duration:", so "-t 10" with
 * "time=00:00:05.00" gives 5000 ms and 50. exit() destroys that process, which ends the run
 * through onError with a CancellationException.
 */
public class RxFFmpegInvoke {
    static final String TAG = "RxFFmpeg";
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private boolean debug;
    private Process process;
    private volatile boolean cancelled;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public synchronized void exit() {
        if (process != null) {
            cancelled = true;
            process.destroy();
        }
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(final String[] command) {
        Handler main = new Handler(Looper.getMainLooper());
        return Flowable.<RxFFmpegProgress>create(emitter -> run(command, emitter), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(main::post));
    }

    private void run(String[] command, FlowableEmitter<RxFFmpegProgress> emitter) throws Exception {
        List<String> args = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y"));
        int first = command.length > 0 && "ffmpeg".equals(command[0]) ? 1 : 0;
        args.addAll(Arrays.asList(command).subList(first, command.length));
        long total = -1;
        int t = args.indexOf("-t");
        if (t > 0 && t + 1 < args.size()) {
            total = (long) (Double.parseDouble(args.get(t + 1)) * 1000);
        }
        Process p;
        synchronized (this) {
            cancelled = false;
            p = process = new ProcessBuilder(args).redirectErrorStream(true).start();
        }
        String last = "";
        StringBuilder line = new StringBuilder();
        try (Reader in = new InputStreamReader(p.getInputStream())) {
            int c;
            do {
                c = in.read();
                if (c != -1 && c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                if (line.length() == 0) {
                    continue;
                }
                last = line.toString();
                line.setLength(0);
                if (debug) {
                    Log.d(TAG, last);
                }
                Matcher m = DURATION.matcher(last);
                if (m.find() && (total < 0 || millis(m) < total)) {
                    total = millis(m);
                }
                m = TIME.matcher(last);
                if (m.find() && total > 0) {
                    long done = millis(m);
                    emitter.onNext(new RxFFmpegProgress((int) Math.min(100, done * 100 / total), done));
                }
            } while (c != -1);
        } catch (IOException e) {
            if (!cancelled) {
                throw e;
            }
        }
        int code = p.waitFor();
        synchronized (this) {
            if (process == p) {
                process = null;
            }
            if (cancelled) {
                emitter.onError(new CancellationException());
                return;
            }
        }
        if (code == 0) {
            emitter.onComplete();
        } else {
            emitter.onError(new RuntimeException(last + " (ffmpeg exit " + code + ")"));
        }
    }

    private static long millis(Matcher m) {
        return (long) ((Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60
                + Double.parseDouble(m.group(3))) * 1000);
    }
}
