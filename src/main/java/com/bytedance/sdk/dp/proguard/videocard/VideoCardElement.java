/*
 * Wraps one loaded video card for the host. getView builds the card view on first use from both
 * item lists. reportShow logs a video_short_card show with the first source video. destroy
 * releases the card's ads from AdManager.
 */
package com.bytedance.sdk.dp.proguard.videocard;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.host.core.base.BaseDPElement;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.report.EventReporter;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.List;

/**
 * The loaded video card handed to the host: the server's videos (sourceItems) and the same videos
 * with ad placeholders put in (items), shown by a VideoCardView of the card style.
 */
class VideoCardElement extends BaseDPElement {

    /**
     * The server's videos without placeholders; the first entry is the one reported on show.
     */
    private final List<FeedItem> sourceItems;
    /**
     * The list handed to the card view for display, ad placeholders included.
     */
    private final List<Object> items;
    private final DPWidgetVideoCardParams params;
    private final int cardStyle;
    private final AdSlot adSlot;
    private final String category;
    /**
     * Cached card view, built on the first getView call.
     */
    private View cardView;

    VideoCardElement(List<FeedItem> sourceItems, List<Object> items, DPWidgetVideoCardParams params,
                     int cardStyle, AdSlot adSlot, String category) {
        this.sourceItems = sourceItems;
        this.items = items;
        this.params = params;
        this.cardStyle = cardStyle;
        this.adSlot = adSlot;
        this.category = category;
    }

    @Override
    public View getView() {
        // The view is built once and reused on later calls.
        if (cardView == null) {
            // The raw List cast lets the FeedItem list pass where create expects its list type.
            cardView = VideoCardView.create(InnerManager.getContext(), params, (List) sourceItems, items,
                    cardStyle, adSlot, category);
        }
        return cardView;
    }

    @Override
    public void reportShow() {
        super.reportShow();
        // An empty or null source list reports a null item.
        EventReporter.reportShow("video_short_card", params.mComponentPosition, params.mScene,
                sourceItems != null && !sourceItems.isEmpty() ? sourceItems.get(0) : null, null);
    }

    @Override
    public void destroy() {
        if (params != null) {
            // The card's ads were registered under the params' hash code (CardAdLoader).
            AdManager.getInstance().release(params.hashCode());
        }
    }
}
