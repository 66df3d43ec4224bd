/*
 * Builds non-daemon threads with readable, numbered names and a priority chosen by the factory's
 * priority argument. Each factory takes a pool number from a counter shared by all instances, then
 * numbers its own threads, so names stay distinct across factories.
 */
package com.bytedance.sdk.dp.utils.thread;

import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * Static, so every factory created in the process draws the next pool number from it.
     */
    private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final String namePrefix;
    private final int priority;

    NamedThreadFactory(int priority, String namePrefix){
        this.priority = priority;
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        if (TextUtils.isEmpty(namePrefix)) {
            // For example, the first factory built with an empty prefix names its threads
            // dpsdk-factory-1-thread-1, dpsdk-factory-1-thread-2, and so on.
            this.namePrefix = "dpsdk-factory-" + POOL_NUMBER.getAndIncrement() + "-thread-";
        } else {
            this.namePrefix = namePrefix + POOL_NUMBER.getAndIncrement() + "-thread-";
        }
    }

    @Override
    public Thread newThread(Runnable r) {
        r = (Runnable)
                ZeusTransformUtils.wrapperContextForParams(r, Runnable.class, "com.byted.dpsdklivesp");
        // A stack size of 0 tells the Thread constructor to ignore the size; the new thread also
        // inherits the creating thread's priority here.
        Thread t = new Thread(group, r,
                namePrefix + threadNumber.getAndIncrement(),
                0);
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        // A factory priority of 1 gives minimum priority; otherwise an inherited non-normal
        // priority becomes 3 and a normal one stays 5.
        if (priority == 1) {
            t.setPriority(Thread.MIN_PRIORITY);
        } else if(t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(3);
        } else {
            t.setPriority(Thread.NORM_PRIORITY);
        }
        return t;
    }
}
