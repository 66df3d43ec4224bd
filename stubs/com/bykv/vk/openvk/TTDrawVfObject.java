/*
 * Stand-in for the ad SDK's full-screen ("draw") video ad: a feed ad with a dislike dialog and a
 * draw video listener, which is never called, since the stand-in plays nothing.
 */
package com.bykv.vk.openvk;

import android.app.Activity;
import android.content.Context;

public class TTDrawVfObject extends TTVfObject {

    TTDrawVfObject(Context context, VfSlot slot, String requestId, int index) {
        super(context, slot, requestId, index);
    }

    public interface DrawVideoListener {
        void onClick();

        void onClickRetry();
    }

    public TTVfDislike getDislikeDialog(Activity activity) {
        return new TTVfDislike(activity);
    }

    /**
     * Drops the listener in this stub; the SDK's draw ad calls it on taps.
     */
    public void setDrawVideoListener(DrawVideoListener listener) {
    }
}
