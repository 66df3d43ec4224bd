/*
 * RelativeLayout that calls a LayoutCallback after every layout pass, so the owner can read sizes
 * once they are final. It also declares the DislikeCallback that the popup calls when a reason is
 * chosen.
 */
package com.bytedance.sdk.dp.host.core.view.dislike;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The dislike popup's content; it tells its layout callback after each layout.
 */
public class DPDislikeRelativeLayout extends RelativeLayout {

    private LayoutCallback layoutCallback;

    public DPDislikeRelativeLayout(Context context) {
        super(context);
    }

    public DPDislikeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(LayoutCallback callback) {
        this.layoutCallback = callback;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The callback runs after super, so children already have their final bounds; it runs on
        // every pass, not only when changed is true.
        super.onLayout(changed, l, t, r, b);
        if (layoutCallback != null) {
            layoutCallback.call();
        }
    }

    /**
     * Called when the user chose to dislike the item.
     */
    public interface DislikeCallback {
        void call();
    }

    /**
     * Called when the content has been laid out.
     */
    public interface LayoutCallback {
        void call();
    }
}
