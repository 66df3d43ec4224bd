package com.bytedance.sdk.dp.proguard.event;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.util.CollectionUtils;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TaskHandler {
    private final Queue<DelayedMessage> pendingTasks = new ConcurrentLinkedQueue<>();
    private final Queue<Message> pendingMessages = new ConcurrentLinkedQueue<>();
    private volatile Handler handler;
    private final Object lock = new Object();
    private final HandlerThread thread;

    static class DelayedMessage {
        Message msg;
        long time;

        DelayedMessage(Message msg, long time) {
            this.msg = msg;
            this.time = time;
        }
    }

    static final CollectionUtils.QueueMatcher<DelayedMessage, Runnable> taskMatcher = new CollectionUtils.QueueMatcher<DelayedMessage, Runnable>() {
        @Override
        public boolean matches(DelayedMessage task, Runnable t) {
            Runnable t2 = (Runnable) ZeusTransformUtils.wrapperContextForParams(t, Runnable.class, "com.byted.dpsdklivesp");
            return t2 == null ? (task == null || task.msg == null || task.msg.getCallback() == null)
                    : (task != null && task.msg != null && t2.equals(task.msg.getCallback()));
        }
    };

    static final CollectionUtils.QueueMatcher<Message, Runnable> messageMatcher = new CollectionUtils.QueueMatcher<Message, Runnable>() {
        @Override
        public boolean matches(Message msg, Runnable t) {
            Runnable t2 = (Runnable) ZeusTransformUtils.wrapperContextForParams(t, Runnable.class, "com.byted.dpsdklivesp");
            return t2 == null ? (msg == null || msg.getCallback() == null)
                    : (msg != null && t2.equals(msg.getCallback()));
        }
    };

    public TaskHandler(String name) {
        thread = new LooperThread(name);
    }

    public void start() {
        thread.start();
    }

    private Message buildMessage(Runnable action) {
        Runnable action2 = (Runnable) ZeusTransformUtils.wrapperContextForParams(action, Runnable.class, "com.byted.dpsdklivesp");
        return Message.obtain(handler, action2);
    }

    final public boolean post(Runnable r) {
        return enqueueMessage(buildMessage((Runnable) ZeusTransformUtils.wrapperContextForParams(r, Runnable.class, "com.byted.dpsdklivesp")), 0);
    }

    final public boolean postDelayed(Runnable r, long delay) {
        return enqueueMessage(buildMessage((Runnable) ZeusTransformUtils.wrapperContextForParams(r, Runnable.class, "com.byted.dpsdklivesp")), delay);
    }

    public final void removeCallbacks(Runnable r) {
        Runnable r2 = (Runnable) ZeusTransformUtils.wrapperContextForParams(r, Runnable.class, "com.byted.dpsdklivesp");
        if (!pendingTasks.isEmpty() || !pendingMessages.isEmpty()) {
            CollectionUtils.removeMatching(pendingTasks, r2, taskMatcher);
            CollectionUtils.removeMatching(pendingMessages, r2, messageMatcher);
        }
        if (handler != null) {
            handler.removeCallbacks(r2);
        }
    }


    public final boolean enqueueMessage(Message msg, long delayMillis) {
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        return enqueueMessageAtTime(msg, SystemClock.uptimeMillis() + delayMillis);
    }

    public final boolean enqueueMessageAtTime(Message msg, long uptimeMillis) {
        if (handler == null) {
            synchronized (lock) {
                if (handler == null) {
                    pendingTasks.add(new DelayedMessage(msg, uptimeMillis));
                    return true;
                }
            }
        }
        return handler.sendMessageAtTime(msg, uptimeMillis);
    }

    class LooperThread extends HandlerThread {

        LooperThread(String name) {
            super(name);
        }

        @Override
        public void onLooperPrepared() {
            super.onLooperPrepared();
            synchronized (lock) {
                handler = new Handler();
            }
            //从任务队列中消费任务、数据等
            handler.post(new PendingDrainer());

            //先make handler，再loop，保证loop时其他线程能够直接拿到handler。
            while (true) {
                try {
                    Looper.loop();
                } catch (Throwable thr) {

                }
            }
        }
    }

    class PendingDrainer implements Runnable {

        @Override
        public void run() {
            drainMessages();
            drainTasks();
        }

        void drainTasks() {
            while (!pendingTasks.isEmpty()) {
                DelayedMessage task = (DelayedMessage) ZeusTransformUtils.preCheckCast(pendingTasks.poll(), DelayedMessage.class, "com.byted.dpsdklivesp");
                if (handler != null) {
                    handler.sendMessageAtTime(task.msg, task.time);
                }
            }
        }

        void drainMessages() {
            while (!pendingMessages.isEmpty()) {
                if (handler != null) {
                    handler.sendMessageAtFrontOfQueue((Message) ZeusTransformUtils.preCheckCast(pendingMessages.poll(), Message.class, "com.byted.dpsdklivesp"));
                }
            }
        }
    }

}
