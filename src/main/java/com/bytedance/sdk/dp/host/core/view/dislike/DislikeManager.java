/*
 * Singleton that builds, places and shows a DislikeDialog for an anchor view. show creates the
 * dialog with a callback that reports the anchor's current screen bounds and, on selection,
 * notifies the caller and dismisses the dialog. It then measures the content and passes its height
 * to layoutDialog, which writes the placement into the dialog's DislikeState before showAt reads
 * its top.
 */
package com.bytedance.sdk.dp.host.core.view.dislike;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.utils.ScreenUtils;

/**
 * Shows the dislike popup next to the control that was tapped: below it when the popup fits
 * there, otherwise above it, with the arrow pointing at the control's centre.
 */
public class DislikeManager {

    private static volatile DislikeManager instance;

    private DislikeManager() {
    }

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that read it outside the lock.
     */
    public static DislikeManager getInstance() {
        if (instance == null) {
            synchronized (DislikeManager.class) {
                if (instance == null) {
                    instance = new DislikeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Choosing a reason calls callback and closes the popup; nothing is shown without an activity
     * or an anchor.
     */
    public void show(Activity activity, final View anchor, DPDislikeRelativeLayout.DislikeCallback callback) {
        final DPDislikeRelativeLayout.DislikeCallback listener = (DPDislikeRelativeLayout.DislikeCallback) ZeusTransformUtils.wrapperContextForParams(callback, DPDislikeRelativeLayout.DislikeCallback.class, "com.byted.dpsdklivesp");
        if (activity == null || activity.isFinishing() || anchor == null) {
            return;
        }
        // A one-element array lets the anonymous callback, created before the dialog exists, reach
        // the dialog afterwards to dismiss it.
        final DislikeDialog[] shown = new DislikeDialog[1];
        DislikeDialog dialog = new DislikeDialog(activity, new DislikeDialog.DislikeCallback() {
            @Override
            public DislikePosition createPosition() {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                DislikePosition position = new DislikePosition();
                position.x = location[0];
                position.y = location[1];
                position.width = anchor.getWidth();
                position.height = anchor.getHeight();
                return position;
            }

            @Override
            public void onSelect() {
                if (listener != null) {
                    listener.call();
                }
                if (shown[0] != null) {
                    shown[0].dismiss();
                }
            }
        }, anchor);
        shown[0] = dialog;
        dialog.updateLayoutWidth();
        // The content is measured first, so the side it opens on is chosen from its real height.
        dialog.dialogLayout.measure(
                View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(activity), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // dialog.flipEnabled decides whether a popup that is already above the anchor keeps that
        // side.
        layoutDialog(activity, dialog, anchor, dialog.flipEnabled, dialog.getContentHeight());
        dialog.showAt(0, dialog.getPosition().top);
    }

    /**
     * Works out where a popup of the given height goes and stores it in the dialog's state: top
     * is its top edge in screen coordinates, fromBottom says it opens above the anchor, and
     * flipped that it moved there because it did not fit below. With flip set, a popup that is
     * above the anchor stays there as long as it fits.
     */
    public void layoutDialog(Context context, DislikeDialog dialog, View anchor, boolean flip, int height) {
        if (dialog == null || anchor == null) {
            return;
        }
        DislikeState state = dialog.getPosition();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int anchorBottom = location[1] + anchor.getHeight();
        // Example on a 2000 px screen: an anchor at y 1500 and 100 tall gives anchorBottom 1600.
        // With a 20 px top arrow and a 500 px popup, 2120 does not fit below; 1500 - 20 - 500 =
        // 980 is at least 0, so the popup fits above and top becomes 980.
        boolean fitsBelow = anchorBottom + dialog.getTopArrowHeight() + height <= screenHeight;
        boolean fitsAbove = location[1] - dialog.getBottomArrowHeight() - height >= 0;
        // Without flip, or when the popup was below, it goes above only if it fails below and fits
        // above; if it fits neither way it stays below. With flip and fromBottom already set, it
        // stays above whenever it fits there.
        boolean above = flip && state.fromBottom ? fitsAbove : !fitsBelow && fitsAbove;
        state.flipped = above && !fitsBelow;
        state.fromBottom = above;
        state.top = above ? location[1] - dialog.getBottomArrowHeight() - height : anchorBottom;
        // Arrow positions are measured from the right edge, to the centre of the anchor.
        int arrowRight = screenWidth - (location[0] + anchor.getWidth() / 2);
        if (above) {
            dialog.setBottomArrowPosition(arrowRight);
        } else {
            dialog.setTopArrowPosition(arrowRight);
        }
        // Arrows are made visible only when the popup opens below the anchor.
        dialog.setArrowsVisible(!above);
        dialog.setFromBottom(above);
    }

    /**
     * Where a popup stands: its top edge, whether it opens above the anchor, and whether it was
     * moved there for lack of room below.
     */
    public static class DislikeState {
        public boolean fromBottom;
        public boolean flipped;
        public int top;
    }
}
