/*
 * Window type that reports focus changes to one listener, passing itself so that one listener can
 * serve several windows.
 */
package com.bytedance.sdk.dp.host.core.view.dislike;

/**
 * A dislike popup window, which tells its listener when its focus changes.
 */
public interface DislikeWindow {

    void setWindowListener(DislikeWindowListener listener);

    interface DislikeWindowListener {
        void onFocusChanged(DislikeWindow window);
    }
}
