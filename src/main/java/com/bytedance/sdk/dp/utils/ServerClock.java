/*
 * Keeps one process-wide offset and adds it to System.currentTimeMillis on every read. Until
 * update is called the offset is 0, so local time is returned.
 */
package com.bytedance.sdk.dp.utils;

/**
 * The server's time, kept as an offset from the local clock; the offset comes from the
 * "timestamp" header of the server's answers.
 */
public final class ServerClock {

    private static final ServerClock INSTANCE = new ServerClock();

    /**
     * volatile, so an offset written on one thread is seen by readers on others.
     */
    private volatile long diffMs;

    private ServerClock() {
    }

    public static ServerClock getInstance() {
        return INSTANCE;
    }

    public void update(long diffMs) {
        this.diffMs = diffMs;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis() + diffMs;
    }

    public long getServerTime() {
        return currentTimeMillis();
    }
}
