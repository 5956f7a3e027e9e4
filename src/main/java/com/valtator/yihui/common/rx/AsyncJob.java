package com.valtator.yihui.common.rx;

/**
 * Work run by RxHelper: doInBackground on a worker thread, then onPostExecute with its result on
 * the main thread.
 */
public abstract class AsyncJob<T> {

    /**
     * Runs on a pool thread, so it must not touch views.
     */
    public abstract T doInBackground();

    public abstract void onPostExecute(T result);
}
