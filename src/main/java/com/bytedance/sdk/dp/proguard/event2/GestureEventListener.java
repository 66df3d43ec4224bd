/*
 * Hands PlayerEvents to a callback on the main thread. onEvent wraps each event in a message with
 * what 111 and sends it to a WeakHandler on the main looper, and handleMsg later unwraps it and
 * calls the callback. An event handled while no callback is set is dropped, not kept for later.
 */
package com.bytedance.sdk.dp.proguard.event2;

import android.os.Looper;
import android.os.Message;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.utils.WeakHandler;

public final class GestureEventListener implements WeakHandler.MessageListener {
    private final WeakHandler handler;
    private Callback callback;

    public static GestureEventListener newInstance() {
        return new GestureEventListener();
    }

    private GestureEventListener() {
        this.handler = new WeakHandler(Looper.getMainLooper(), this);
    }

    public void setCallback(Callback callback) {
        // The stored value is whatever ZeusTransformUtils.wrapperContextForParams returns for the
        // callback, not the argument itself.
        this.callback = (Callback) ZeusTransformUtils.wrapperContextForParams(callback, Callback.class, "com.byted.dpsdklivesp");
    }

    public void onEvent(PlayerEvent event) {
        // The callback is not called here but later, when the main looper handles the message.
        this.handler.sendMessage(this.handler.obtainMessage(111, event));
    }

    @Override
    public void handleMsg(Message msg) {
        // The callback is read when the message is handled, so a callback set after onEvent but
        // before handling still gets the event; messages with another what or a non-PlayerEvent
        // object are ignored.
        if (this.callback != null && msg.what == 111 && ZeusTransformUtils.instanceOf(msg.obj, PlayerEvent.class)) {
            this.callback.onEvent((PlayerEvent) ZeusTransformUtils.preCheckCast(msg.obj, PlayerEvent.class, "com.byted.dpsdklivesp"));
        }

    }

    public interface Callback {
        void onEvent(PlayerEvent event);
    }
}
