/*
 * A single process-wide executor with a fixed thread count: the number of cores, but never fewer
 * than two. Tasks that find every thread busy wait in an unbounded priority queue.
 */
package com.bytedance.sdk.dp.utils.thread;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's background pool. Waiting tasks are taken by priority, so a task must be a
 * PriorityRunnable.
 */
public final class ThreadPool {

    private static final ThreadPool INSTANCE = new ThreadPool();

    private final ThreadPoolExecutor executor;

    private ThreadPool() {
        int cores = Math.max(2, Runtime.getRuntime().availableProcessors());
        // Because the queue is unbounded, the pool never grows beyond its core size. Waiting tasks
        // leave the queue in the order PriorityRunnable defines.
        executor = new ThreadPoolExecutor(cores, cores, 30L, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(), new NamedThreadFactory(5, "dpsdk-pool-"));
        // Idle threads, core threads included, end after 30 seconds, so an idle pool holds no
        // threads.
        executor.allowCoreThreadTimeOut(true);
    }

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(PriorityRunnable task) {
        executor.execute(task);
    }
}
