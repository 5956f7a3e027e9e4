/*
 * A fixed-size pool built once, when the class loads, and shared through getInstance.
 */
package com.valtator.yihui.common.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's one background executor.
 */
public class ThreadPool extends ThreadPoolExecutor {

    /**
     * At least two threads, even on a single-core device: one processor gives 2, eight give 8.
     */
    private static final int SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());
    private static final ThreadPool INSTANCE = new ThreadPool();

    private ThreadPool() {
        // Core and max are equal and the queue is unbounded, so extra tasks wait in the queue and
        // are never rejected for lack of threads.
        super(SIZE, SIZE, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Idle threads, core ones included, end after 30 seconds and are recreated on demand.
        allowCoreThreadTimeOut(true);
    }

    public static ThreadPool getInstance() {
        return INSTANCE;
    }
}
