/*
 * Gives a task's priority as an int, so the pool's queue can order waiting tasks.
 */
package com.bytedance.sdk.dp.utils.thread;

/**
 * A task with a priority; the pool runs higher priorities first.
 */
public interface TTPriority {

    int getPriority();
}
