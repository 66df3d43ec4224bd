package com.bytedance.sdk.dp.proguard.monitor2;

/**
 * Base of the adapter wrappers: keeps the express listener and the last play position and total
 * that the SDK's progress callbacks reported.
 */
public abstract class AdData extends AdModel {

    private AdModel.AdListener listener;
    protected long currentPosition;
    protected long totalDuration;
    protected long position;
    protected long progress;

    public AdModel.AdListener getListener() {
        return listener;
    }

    public void setListener(AdModel.AdListener listener) {
        this.listener = listener;
    }
}
