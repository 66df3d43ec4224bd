/*
 * Stand-in for the preload module's load action: a task and what to do with it (0 start, 1 stop).
 */
package com.bytedance.vcloud.preload;

public class MediaLoadAction {

    public final MediaLoadTask task;
    public final int action;

    public MediaLoadAction(MediaLoadTask task, int action) {
        this.task = task;
        this.action = action;
    }

    @Override
    public String toString() {
        return "MediaLoadAction{action=" + action + ", task=" + task + "}";
    }
}
