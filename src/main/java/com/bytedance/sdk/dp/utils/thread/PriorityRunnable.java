/*
 * A Runnable that orders itself so higher priorities sort first, with priority 5 as the default.
 */
package com.bytedance.sdk.dp.utils.thread;

import com.bytedance.pangle.transform.ZeusTransformUtils;

import java.util.UUID;

public abstract class PriorityRunnable implements TTPriority, Comparable, Runnable {

    /**
     * 默认优先级
     */
    private int priority = 5;

    /**
     * 任务唯一标识
     */
    private String uniqueId;

    public PriorityRunnable() {
        // Pairing a random UUID with a nanosecond timestamp gives a string such as uuid-123456789.
        uniqueId = UUID.randomUUID().toString() + "-" + System.nanoTime();
    }

    @Override
    public int compareTo(Object another) {
        return comparePriority((PriorityRunnable) ZeusTransformUtils.preCheckCast(another, PriorityRunnable.class, "com.byted.dpsdklivesp"));
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Uses getPriority rather than the field, so a subclass overriding getPriority changes the
     * ordering.
     */
    public int comparePriority(PriorityRunnable another) {
        if (this.getPriority() < another.getPriority()) {
            return 1;
        } else if (this.getPriority() > another.getPriority()) {
            return -1;
        } else {
            return 0;
        }
    }
}
