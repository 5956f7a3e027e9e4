/*
 * Wraps two executors: a main-thread Handler and the shared ThreadPool. ResultCallback variants
 * run one call on either side; the AsyncJob variant chains them, running doInBackground on the
 * pool and then posting onPostExecute to the main thread.
 */
package com.valtator.yihui.common.rx;

import android.os.Handler;
import android.os.Looper;

import com.valtator.yihui.common.thread.ThreadPool;

/**
 * Runs callbacks and jobs on the app's thread pool or on the main thread. Callbacks get null.
 */
public class RxHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> void runOnMain(ResultCallback<T> callback) {
        MAIN.post(() -> callback.onResult(null));
    }

    public static <T> void runAsync(ResultCallback<T> callback) {
        ThreadPool.getInstance().execute(() -> callback.onResult(null));
    }

    public static <T> void runInBackground(ResultCallback<T> callback) {
        runAsync(callback);
    }

    public static <T> void execute(ResultCallback<T> callback) {
        runAsync(callback);
    }

    /**
     * If doInBackground throws, the post is never reached and onPostExecute is not called.
     */
    public static <T> void runAsync(AsyncJob<T> job) {
        ThreadPool.getInstance().execute(() -> {
            T result = job.doInBackground();
            MAIN.post(() -> job.onPostExecute(result));
        });
    }

    public static <T> void execute(AsyncJob<T> job) {
        runAsync(job);
    }
}
