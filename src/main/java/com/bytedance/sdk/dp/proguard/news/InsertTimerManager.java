/*
 * Keeps one process-wide registry of interstitial display tasks, keyed by each ad slot's listener
 * key. All tasks share a single background HandlerThread. register creates a task for a slot
 * unless one already exists, setCanShow and onInteraction forward page state to a task found by
 * id, and unregister removes and releases it. Construction starts the thread and a message loop
 * that re-posts itself every 500 ms.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 封装插屏广告主动展示逻辑
 */
public class InsertTimerManager implements Handler.Callback {

    /**
     * Marked volatile so that the double-checked lock in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile InsertTimerManager instance;

    public Map<Integer, InsertTimerTask> tasks = new ConcurrentHashMap<>();
    private final HandlerThread thread = new HandlerThread("InsertTimerThread");
    private final Handler handler;

    private InsertTimerManager() {
        thread.start();
        // The handler runs on the background thread's looper, so every task timer and
        // handleMessage run there rather than on the main thread.
        handler = new Handler(thread.getLooper(), this);
        handler.sendEmptyMessage(1);
    }

    public static InsertTimerManager getInstance() {
        if (instance == null) {
            synchronized (InsertTimerManager.class) {
                if (instance == null) {
                    instance = new InsertTimerManager();
                }
            }
        }
        return instance;
    }

    public void setCanShow(int id, boolean canShow) {
        InsertTimerTask Task = findTask(id);
        if (Task == null) {
            return;
        }
        Task.setCanShow(canShow);
    }

    public void onInteraction(int id, boolean isInteraction) {
        InsertTimerTask Task = findTask(id);
        if (Task == null) {
            return;
        }
        Task.onInteraction(isInteraction);
    }

    public void register(AdSlot adSlot) {
        if (adSlot == null) {
            return;
        }
        // An existing task under the same key is reused, so registering a slot twice keeps one
        // task and its timers.
        InsertTimerTask task = getTask(adSlot);
        if (task == null) {
            task = new InsertTimerTask(handler, adSlot);
        }
        tasks.put(adSlot.getListenerKey(), task);
    }

    public InsertTimerTask getTask(AdSlot adSlot) {
        if (adSlot == null) {
            return null;
        }
        return (InsertTimerTask) ZeusTransformUtils.preCheckCast(tasks.get(adSlot.getListenerKey()), InsertTimerTask.class, "com.byted.dpsdklivesp");
    }

    /**
     * Only positive ids are looked up, and 0 or a negative id gives null. As a result, setCanShow
     * and onInteraction do nothing for such ids.
     */
    public InsertTimerTask findTask(int id) {
        if (id > 0) {
            return (InsertTimerTask) ZeusTransformUtils.preCheckCast(tasks.get(id), InsertTimerTask.class, "com.byted.dpsdklivesp");
        }
        return null;
    }

    public void unregister(AdSlot adSlot) {
        if (adSlot == null) {
            return;
        }
        // Removing the task before releasing it means later lookups by this key find nothing.
        InsertTimerTask task = (InsertTimerTask) ZeusTransformUtils.preCheckCast(tasks.remove(adSlot.getListenerKey()), InsertTimerTask.class, "com.byted.dpsdklivesp");
        if (task != null) {
            task.release();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            onTick();
        }
        // Message 1 is re-posted after 500 ms whatever the incoming message was, so once started
        // the loop runs for the life of the thread.
        handler.sendEmptyMessageDelayed(1, 500);
        return true;
    }

    private void onTick() {
    }
}
