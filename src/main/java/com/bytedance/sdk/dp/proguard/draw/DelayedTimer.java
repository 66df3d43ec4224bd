/*
 * One-shot main-thread timer that delivers one of two callbacks after a delay and can be paused
 * and resumed without losing elapsed time. start posts message 20 or 21, pause removes it and
 * records how much delay is left, and resume reposts it with that remainder. handleMessage maps 20
 * to onDelayed and 21 to onResumed.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bytedance.pangle.transform.ZeusTransformUtils;

class DelayedTimer implements Handler.Callback {
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private TimerListener listener;

    /**
     * Zero means nothing is paused; otherwise it holds the message code that pause removed, so
     * resume knows which message to repost.
     */
    private int pendingWhat = 0; //上次中止执行的消息what

    private long startTime;
    private long remainingDelay;


    interface TimerListener {
        void onDelayed();

        void onResumed();
    }

    public DelayedTimer() {
    }

    public boolean isPending() {
        return pendingWhat != 0;
    }

    /**
     * what 1 posts message 20 and what 2 posts 21; any other value records the listener and times
     * but posts nothing.
     */
    public void start(TimerListener listener, int what, int delay) {
        this.listener = ((TimerListener) ZeusTransformUtils.wrapperContextForParams((TimerListener) listener, TimerListener.class, "com.byted.dpsdklivesp"));
        this.startTime = SystemClock.uptimeMillis();
        this.remainingDelay = delay;
        if (what == 1) {
            handler.sendEmptyMessageDelayed(20, delay);
        } else if (what == 2) {
            handler.sendEmptyMessageDelayed(21, delay);
        }
    }

    public void pause() {
        if (handler.hasMessages(20)) {
            handler.removeMessages(20);
            this.pendingWhat = 20;

            long current = SystemClock.uptimeMillis();
            // Subtracting elapsed time gives the remainder: a 3000 ms delay paused after 1200 ms
            // leaves 1800. Because resume resets startTime, a second pause 500 ms after resuming
            // leaves 1300.
            this.remainingDelay = remainingDelay - (current - startTime);
        } else if (handler.hasMessages(21)) {
            handler.removeMessages(21);
            this.pendingWhat = 21;

            long current = SystemClock.uptimeMillis();
            this.remainingDelay = remainingDelay - (current - startTime);
        }
    }

    public void resume() {
        startTime = SystemClock.uptimeMillis();
        long delay = remainingDelay;
        // The remainder goes negative if the pause came after the deadline, so it is clamped to
        // fire at once.
        if (delay < 0) {
            delay = 0;
        }

        if (pendingWhat == 21) {
            handler.sendEmptyMessageDelayed(21, delay);
        } else if (pendingWhat == 20) {
            handler.sendEmptyMessageDelayed(20, delay);
        }

        // Cleared even when nothing was pending, so isPending reports false after any resume.
        this.pendingWhat = 0;
    }

    public void reset() {
        this.pendingWhat = 0;
        this.startTime = 0L;
        this.remainingDelay = 0L;
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        reset();
        listener = null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 20) {
            handler.removeMessages(20);
            if (listener != null) {
                listener.onDelayed();
            }
        } else if (msg.what == 21) {
            handler.removeMessages(21);
            if (listener != null) {
                listener.onResumed();
            }
        }

        return true;
    }
}
