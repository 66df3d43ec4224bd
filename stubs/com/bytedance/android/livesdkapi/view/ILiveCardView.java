/*
 * Stand-in for the live SDK's live card (a View showing one room, with an optional preview).
 */
package com.bytedance.android.livesdkapi.view;

public interface ILiveCardView {
    void bindRoom(String roomId, String streamData, String enterFrom, String enterMethod,
            boolean mute, boolean autoPlay, boolean showCover);

    void startPreview();

    void stopPreview(boolean release);

    boolean enablePreview();
}
