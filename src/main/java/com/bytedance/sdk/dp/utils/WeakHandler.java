/*
 * Forwards each message this Android Handler receives to a listener that it holds only through a
 * weak reference, so a pending handler does not keep the listener alive. The constructor wraps the
 * listener with ZeusTransformUtils before storing it, and handleMessage casts it back the same way
 * before calling it.
 */
package com.bytedance.sdk.dp.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.pangle.transform.ZeusTransformUtils;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    private final WeakReference<MessageListener> callbackRef;

    public WeakHandler(Looper looper, MessageListener callback) {
        super(looper);
        callback = (MessageListener)
                ZeusTransformUtils.wrapperContextForParams(callback, MessageListener.class, "com.byted.dpsdklivesp");
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener listener = (MessageListener) ZeusTransformUtils.preCheckCast(
                callbackRef.get(), MessageListener.class, "com.byted.dpsdklivesp");
        // Once the listener has been garbage collected, get returns null and any messages still
        // queued are dropped without error.
        if (listener != null && msg != null) {
            listener.handleMsg(msg);
        }
    }

    public interface MessageListener {
        void handleMsg(Message msg);
    }
}
