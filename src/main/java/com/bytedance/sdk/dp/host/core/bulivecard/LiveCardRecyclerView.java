/*
 * Keeps at most one live card previewing in a vertical list, tracked by selectedPosition (-1 means
 * none). When scrolling settles, selectMostVisibleItem stops the previously selected card and
 * starts the first on-screen item that has a card frame and is at least 80% visible. During a
 * scroll, a selected card that falls below that threshold is stopped and the selection cleared.
 * Each card is reached through the item's ttdp_live_card_item_frame view and its first child,
 * wrapped by LiveCardViewWrapper.
 */
package com.bytedance.sdk.dp.host.core.bulivecard;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;

public class LiveCardRecyclerView extends RecyclerView {

    private int selectedPosition = -1;
    /**
     * Only stored and read back through setInit and getInit; nothing in this class acts on it.
     */
    private boolean init = true;

    public LiveCardRecyclerView(Context context, AttributeSet attrs) {
        super((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"), (AttributeSet) ZeusTransformUtils.wrapperContextForParams(attrs, AttributeSet.class, "com.byted.dpsdklivesp"));
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // 0 = scroll idle
        if (state == 0) {
            // Selecting only at idle starts a card once per scroll, not on every scroll frame.
            selectMostVisibleItem();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        LayoutManager lm = getLayoutManager();
        if (!ZeusTransformUtils.instanceOf(lm, LinearLayoutManager.class)) {
            return;
        }
        // 1 = vertical orientation
        if (((LinearLayoutManager) ZeusTransformUtils.preCheckCast(lm, LinearLayoutManager.class, "com.byted.dpsdklivesp")).getOrientation() == 1) {
            if (this.selectedPosition < 0) {
                return;
            }
            View selectedView = lm.findViewByPosition(this.selectedPosition);
            // An item that has left the screen gives a null view, which counts as not visible. The
            // selection is then cleared, but setPlayingAt finds no view to stop.
            if (!isMostlyVisible(selectedView)) {
                setPlayingAt(this.selectedPosition, false);
                this.selectedPosition = -1;
            }
        }
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    public boolean getInit() {
        return this.init;
    }

    public void selectMostVisibleItem() {
        LayoutManager lm = getLayoutManager();
        if (!ZeusTransformUtils.instanceOf(lm, LinearLayoutManager.class)) {
            return;
        }
        if (((LinearLayoutManager) ZeusTransformUtils.preCheckCast(lm, LinearLayoutManager.class, "com.byted.dpsdklivesp")).getOrientation() == 1) {
            int begPos = ((LinearLayoutManager) ZeusTransformUtils.preCheckCast(lm, LinearLayoutManager.class, "com.byted.dpsdklivesp")).findFirstVisibleItemPosition();
            int endPos = ((LinearLayoutManager) ZeusTransformUtils.preCheckCast(lm, LinearLayoutManager.class, "com.byted.dpsdklivesp")).findLastVisibleItemPosition();
            int position = -1;
            // Takes the first qualifying item from the top, not the one with the largest visible
            // share. For example, if item 3 is 50% shown and item 4 is fully shown, item 4 is
            // chosen. position stays -1 if no item qualifies.
            for (int i = begPos; i <= endPos; i++) {
                if (hasCardFrame(i) && isMostlyVisible(lm.findViewByPosition(i))) {
                    position = i;
                    break;
                }
            }
            // Playback changes only when the selection changes. Both calls return early for -1, so
            // an empty result just clears the selection.
            if (this.selectedPosition != position) {
                setPlayingAt(this.selectedPosition, false);
                playCardAt(position);
                this.selectedPosition = position;
            }
            return;
        }
    }

    private boolean hasCardFrame(int position) {
        LayoutManager lm = getLayoutManager();
        if (lm == null) {
            return false;
        }
        View itemView = lm.findViewByPosition(position);
        if (itemView == null) {
            return false;
        }
        // Items without this frame are not live cards and are skipped by the selection loop.
        FrameLayout cardFrame = (FrameLayout) ZeusTransformUtils.preCheckCast(itemView.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_live_card_item_frame,"id", "ttdp_live_card_item_frame")), FrameLayout.class, "com.byted.dpsdklivesp");
        return cardFrame != null;
    }

    // True when at least 80% of the view's height is visible on screen.
    public boolean isMostlyVisible(View itemView) {
        if (itemView == null) {
            return false;
        }
        int totalHeight = itemView.getHeight();
        Rect r = new Rect();
        // The rect holds the on-screen part of the view, so its height is the visible height. A
        // 500 px item with 420 px shown gives 0.84 and passes; with 390 px shown it gives 0.78 and
        // fails.
        itemView.getGlobalVisibleRect(r);
        return (((double) (r.bottom - r.top)) * 1.0d) / ((double) totalHeight) >= 0.8d;
    }

    public void refreshSelected() {
        // Restarts the current selection's preview; has no effect when selectedPosition is -1.
        playCardAt(this.selectedPosition);
    }

    public void playCardAt(int position) {
        if (position < 0) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        if (lm == null) {
            return;
        }
        View itemView = lm.findViewByPosition(position);
        if (itemView == null) {
            return;
        }
        FrameLayout cardFrame = (FrameLayout) ZeusTransformUtils.preCheckCast(itemView.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_live_card_item_frame,"id", "ttdp_live_card_item_frame")), FrameLayout.class, "com.byted.dpsdklivesp");
        if (cardFrame == null) {
            return;
        }
        LiveCardViewWrapper.wrap(cardFrame.getChildAt(0)).startPreview();
        // A directly requested position also becomes the selection, so later scroll checks and
        // setPlaying act on it.
        this.selectedPosition = position;
    }

    public void setPlaying(boolean playing) {
        setPlayingAt(this.selectedPosition, playing);
    }

    public void setPlayingAt(int position, boolean playing) {
        if (position < 0) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        if (lm == null) {
            return;
        }
        View itemView = lm.findViewByPosition(position);
        if (itemView == null) {
            return;
        }
        FrameLayout cardFrame = (FrameLayout) ZeusTransformUtils.preCheckCast(itemView.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_live_card_item_frame,"id", "ttdp_live_card_item_frame")), FrameLayout.class, "com.byted.dpsdklivesp");
        if (cardFrame == null) {
            return;
        }
        // The playing flag is passed through unchanged, and selectedPosition is left as it is.
        LiveCardViewWrapper.wrap(cardFrame.getChildAt(0)).stopPreview(playing);
    }
}
