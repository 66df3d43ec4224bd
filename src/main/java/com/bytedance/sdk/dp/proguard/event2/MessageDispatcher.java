/*
 * Wraps an Android HandlerThread so callers can post runnables, now or at a later uptime, before
 * the thread's Looper exists. Until onLooperPrepared creates the Handler, sendMessageAtTime stores
 * each message with its absolute target time in delayedQueue. Once the Handler is set, a FlushTask
 * posted as its first message hands the buffered messages to the real queue, and later posts go
 * straight to the Handler. handlerLock orders buffering against Handler creation, removeCallbacks
 * clears a runnable from the buffers as well as from the Handler, and start must be called before
 * any message can run.
 */
package com.bytedance.sdk.dp.proguard.event2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.util.CollectionUtils;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MessageDispatcher {
    /**
     * Holds messages sent before the Handler exists, each with the absolute uptime it was due, so
     * a late looper start does not push the due time back.
     */
    private final Queue<DelayedMessage> delayedQueue = new ConcurrentLinkedQueue<>();
    private final Queue<Message> messageQueue = new ConcurrentLinkedQueue<>();
    private final Object handlerLock = new Object();
    /**
     * Volatile so the Handler assigned on the looper thread is seen by posting threads without
     * taking handlerLock on the fast path.
     */
    private volatile Handler handler;
    private final HandlerThread thread;

    public MessageDispatcher(String name) {
        this.thread = new MessageDispatcher.LooperThread(name);
    }

    /**
     * While the Handler is still null the message has no target; Handler.sendMessageAtTime sets
     * the target when the buffered message is flushed later.
     */
    private Message obtainMessage(Runnable runnable) {
        Runnable runnable2 = (Runnable) ZeusTransformUtils.wrapperContextForParams(runnable, Runnable.class, "com.byted.dpsdklivesp");
        return Message.obtain(this.handler, runnable2);
    }

    public final void removeCallbacks(Runnable r) {
        Runnable r2 = (Runnable) ZeusTransformUtils.wrapperContextForParams(r, Runnable.class, "com.byted.dpsdklivesp");

        // The buffer scans are skipped when both buffers are empty; clearing both buffers and the
        // live Handler removes the runnable whether it was posted before or after the looper was
        // ready.
        if (!this.delayedQueue.isEmpty() || !this.messageQueue.isEmpty()) {
            CollectionUtils.removeMatching(this.delayedQueue, r2, MessageDispatcher.delayedRemovalMatcher);
            CollectionUtils.removeMatching(this.messageQueue, r2, MessageDispatcher.messageRemovalMatcher);
        }

        if (this.handler != null) {
            this.handler.removeCallbacks(r2);
        }

    }

    /**
     * Starts the looper thread; until it runs, every post is only buffered.
     */
    public void start() {
        this.thread.start();
    }

    public final boolean post(Runnable r) {
        return this.sendMessageDelayed(this.obtainMessage((Runnable) ZeusTransformUtils.wrapperContextForParams(r, Runnable.class, "com.byted.dpsdklivesp")), 0L);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return this.sendMessageDelayed(this.obtainMessage((Runnable) ZeusTransformUtils.wrapperContextForParams(r, Runnable.class, "com.byted.dpsdklivesp")), delayMillis);
    }

    public final boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        // Handler 尚未创建时先缓存，待 Looper 就绪后统一发送
        if (this.handler == null) {
            // The second check under handlerLock pairs with the assignment in onLooperPrepared,
            // made under the same lock, so nothing is buffered after the Handler exists and the
            // FlushTask posted after that assignment finds every buffered entry.
            synchronized (this.handlerLock) {
                if (this.handler == null) {
                    this.delayedQueue.add(new MessageDispatcher.DelayedMessage(msg, uptimeMillis));
                    return true;
                }
            }
        }
        return this.handler.sendMessageAtTime(msg, uptimeMillis);
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        // Negative delays are treated as zero: postDelayed(r, -100) at uptime 5000 targets 5000,
        // so the runnable runs as soon as the queue allows.
        if (delayMillis < 0L) {
            delayMillis = 0L;
        }

        return this.sendMessageAtTime(msg, SystemClock.uptimeMillis() + delayMillis);
    }

    static final CollectionUtils.QueueMatcher<MessageDispatcher.DelayedMessage, Runnable> delayedRemovalMatcher = new CollectionUtils.QueueMatcher() {
        @Override
        public boolean matches(Object obj1, Object obj2) {

            return this.matches((DelayedMessage) ZeusTransformUtils.preCheckCast(obj1, DelayedMessage.class, "com.byted.dpsdklivesp"),
                    (Runnable) ZeusTransformUtils.preCheckCast(obj2, Runnable.class, "com.byted.dpsdklivesp"));
        }

        public boolean matches(DelayedMessage item, Runnable matcher) {
            Runnable matcher2 = (Runnable) ZeusTransformUtils.wrapperContextForParams(matcher, Runnable.class, "com.byted.dpsdklivesp");
            // A null runnable matches entries that have no callback; otherwise an entry matches
            // when the runnable equals its message's callback, and null entries or null messages
            // do not match.
            return matcher2 == null ? (item == null || item.message == null || item.message.getCallback() == null) : (item != null && item.message != null && matcher2.equals(item.message.getCallback()));
        }
    };

    static final CollectionUtils.QueueMatcher<Message, Runnable> messageRemovalMatcher = new CollectionUtils.QueueMatcher() {
        @Override
        public boolean matches(Object obj1, Object obj2) {

            return this.matches((Message) ZeusTransformUtils.preCheckCast(obj1, Message.class, "com.byted.dpsdklivesp"),
                    (Runnable) ZeusTransformUtils.preCheckCast(obj2, Runnable.class, "com.byted.dpsdklivesp"));
        }
        public boolean matches(Message item, Runnable matcher) {
            Runnable matcher2 = (Runnable) ZeusTransformUtils.wrapperContextForParams(matcher, Runnable.class, "com.byted.dpsdklivesp");
            return matcher2 == null ? (item == null || item.getCallback() == null) : (item != null && matcher2.equals(item.getCallback()));
        }
    };

    /**
     * Pairs a buffered message with the absolute SystemClock uptime at which it was due.
     */
    static class DelayedMessage {
        Message message;
        long time;

        DelayedMessage(Message message, long time) {
            this.message = message;
            this.time = time;
        }
    }

    class FlushTask implements Runnable {
        FlushTask() {
        }

        void flushDelayedMessages() {
            while(!MessageDispatcher.this.delayedQueue.isEmpty()) {
                // Each entry is re-sent with its original absolute time, so a message posted with
                // a 30000 ms delay at uptime 1000 still targets 31000, and entries already past
                // due run at once in time order.
                MessageDispatcher.DelayedMessage delayedMessage = (MessageDispatcher.DelayedMessage) ZeusTransformUtils.preCheckCast(MessageDispatcher.this.delayedQueue.poll(), MessageDispatcher.DelayedMessage.class, "com.byted.dpsdklivesp");
                if (MessageDispatcher.this.handler != null) {
                    MessageDispatcher.this.handler.sendMessageAtTime(delayedMessage.message, delayedMessage.time);
                }
            }

        }

        void flushMessageQueue() {
            while(!MessageDispatcher.this.messageQueue.isEmpty()) {
                if (MessageDispatcher.this.handler != null) {
                    // Each message goes to the front of the looper queue, so these run before
                    // anything already queued, the last one polled running first.
                    MessageDispatcher.this.handler.sendMessageAtFrontOfQueue((Message) ZeusTransformUtils.preCheckCast(MessageDispatcher.this.messageQueue.poll(), Message.class, "com.byted.dpsdklivesp"));
                }
            }
        }

        @Override
        public void run() {
            // Runs on the looper thread as the Handler's first message, after the Handler has been
            // assigned.
            this.flushMessageQueue();
            this.flushDelayedMessages();
        }
    }

    class LooperThread extends HandlerThread {
        LooperThread(String name) {
            super(name);
        }

        /**
         * HandlerThread calls this on its own thread after the Looper is prepared, so the
         * no-argument Handler below binds to this thread's Looper.
         */
        @Override
        public void onLooperPrepared() {
            super.onLooperPrepared();
            synchronized(MessageDispatcher.this.handlerLock) {
                MessageDispatcher.this.handler = new Handler();
            }

            // Posting FlushTask as the first message moves buffered work to the live queue as soon
            // as the loop starts.
            MessageDispatcher.this.handler.post(new MessageDispatcher.FlushTask());

            // 吞掉消息处理中的异常并重新进入循环，保证线程不退出
            while (true) {
                // Because this method never returns, HandlerThread's own call to Looper.loop is
                // never reached; the loop entered here is the one that dispatches every message.
                while (true) {
                    try {
                        Looper.loop();
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }
}
