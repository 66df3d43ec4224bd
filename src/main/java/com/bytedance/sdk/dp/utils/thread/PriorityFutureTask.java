/*
 * A FutureTask that carries a priority and a type so tasks can be ordered. compareTo casts its
 * argument through ZeusTransformUtils and delegates to comparePriority, which places higher
 * priorities first.
 */
package com.bytedance.sdk.dp.utils.thread;

import com.bytedance.pangle.transform.ZeusTransformUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class PriorityFutureTask<V> extends FutureTask<V> implements TTPriority, Comparable {

    private int priority;
    /**
     * Stored as given and only read back through getType; it plays no part in ordering.
     */
    private int type;

    @Override
    public int compareTo(Object another) {
        return comparePriority((PriorityFutureTask) ZeusTransformUtils.preCheckCast(another, PriorityFutureTask.class, "com.byted.dpsdklivesp"));
    }


    public PriorityFutureTask(Callable<V> callable, int priority, int type) {
        super((Callable) ZeusTransformUtils.wrapperContextForParams(callable, Callable.class, "com.byted.dpsdklivesp"));
        this.priority = priority;
        this.type = type;
    }

    /**
     * Reversed order: this at 8 against another at 3 returns -1, so an ascending sort puts 8
     * before 3.
     */
    public int comparePriority(PriorityFutureTask another) {
        //大的排前面
        if (this.getPriority() < another.getPriority()) {
            return 1;
        } else if (this.getPriority() > another.getPriority()) {
            return -1;
        } else {
            return 0;
        }
    }

    public int getPriority() {
        return priority;
    }

    public int getType() {
        return type;
    }
}
