/*
 * Holds Runnables until runPending executes them in insertion order and removes the ones that ran.
 * The list is created on the first add, so an unused queue has a null list, which isEmpty reports
 * as empty. The running flag makes a runPending call made from inside a task return at once
 * instead of running the same tasks twice.
 */
package com.bytedance.sdk.dp.proguard.player;

import com.bytedance.pangle.transform.ZeusTransformUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class TaskQueue {
    private List<Runnable> pendingTasks;
    private boolean running;

    TaskQueue() {
    }

    public void runPending() {
        if (!this.running) {
            if (!this.isEmpty()) {
                this.running = true;
                // Iterating a copy keeps the loop safe when a task adds to, or clears, the pending
                // list while running.
                List<Runnable> tasks = new ArrayList<>(this.pendingTasks);
                Iterator<Runnable> iterator = tasks.iterator();

                while (iterator.hasNext()) {
                    Runnable task = iterator.next();
                    ((Runnable) ZeusTransformUtils.preCheckCast(task, Runnable.class, "com.byted.dpsdklivesp")).run();
                }

                // Only the tasks that ran are removed; one added while they ran waits for the next
                // call.
                this.pendingTasks.removeAll(tasks);
                this.running = false;
            }
        }
    }

    public void clear() {
        if (!this.isEmpty()) {
            this.pendingTasks.clear();
        }
    }

    /**
     * Stores the wrapped Runnable returned by ZeusTransformUtils; duplicates are kept and run once
     * per add.
     */
    public void add(Runnable runnable) {
        runnable = (Runnable) ZeusTransformUtils.wrapperContextForParams(runnable, Runnable.class, "com.byted.dpsdklivesp");
        if (this.pendingTasks == null) {
            this.pendingTasks = new ArrayList<>();
        }

        this.pendingTasks.add(runnable);
    }

    public boolean isEmpty() {
        return this.pendingTasks == null || this.pendingTasks.isEmpty();
    }
}
