/*
 * Stand-in for the live SDK's init-finished callback.
 */
package com.bytedance.android.openlive;

public interface ILiveInitCallback {
    void onLiveInitFinish();
}
