/*
 * Wraps one feed item as a banner element for the host. It exposes the item's title, author name,
 * comment count and publish time, lazily builds a BannerView, and reports impressions. On
 * construction it subscribes to the shared event bus, so that a FeedChangedEvent for the same
 * group id, or any AddItemEvent, swaps in the new item and rebinds the view. destroy releases ad
 * state keyed by the params' hash code and unsubscribes. Field initializers run before the
 * constructor body, so register already sees the listener even though it is declared further down.
 */
package com.bytedance.sdk.dp.proguard.banner;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.host.core.base.BaseDPElement;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.report.EventReporter;
import com.bytedance.sdk.dp.proguard.event.AddItemEvent;
import com.bytedance.sdk.dp.proguard.event.FeedChangedEvent;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.bus.EventListener;

import java.util.ArrayList;
import java.util.List;

class BannerFeedData extends BaseDPElement {

    private FeedItem feed;
    private BannerView bannerView;
    private DPWidgetBannerParams params;
    private String source;

    public BannerFeedData(FeedItem feed, DPWidgetBannerParams params, String source) {
        this.feed = feed;
        this.params= params;
        this.source = source;
        EventBus.getInstance().register(feedListener);
    }

    @Override
    public List<IDPNativeData> getApiDatas() {
        List<IDPNativeData> result = new ArrayList<>();
        if (feed != null) {
            // Yields an empty list when there is no feed, and otherwise exactly one native-data
            // wrapper that uses the source as its category.
            result.add(new BannerNativeData(feed, source, params));
        }
        return result;
    }

    public View getView() {
        // Built once on first request and then reused; the event listener later rebinds this same
        // instance.
        if (bannerView == null) {
            bannerView = BannerView.create(params, feed, source);
        }
        return bannerView;
    }

    @Override
    public String getTitle() {
        if (feed == null) {
            return "";
        }
        return feed.getTitle();
    }

    @Override
    public String getUserName() {
        if (feed == null || feed.getAuthor() == null) {
            return "";
        }
        return feed.getAuthor().getName();
    }

    @Override
    public int getCommentCount() {
        if (feed == null) {
            return 0;
        }
        return feed.getCommentCount();
    }

    @Override
    public long getPublishTime() {
        if (feed == null) {
            return 0;
        }
        // Multiplies by 1000L, so a stored value of 5 is returned as 5000, treating it as seconds
        // converted to milliseconds in long arithmetic.
        return feed.getPublishTime() * 1000L;
    }

    @Override
    public void destroy() {
        if (params != null) {
            // Ad state is released under the params object's hash code.
            AdManager.getInstance().release(params.hashCode());
        }
        EventBus.getInstance().unregister(feedListener);
    }

    @Override
    public void reportShow() {
        super.reportShow();
        // The impression is reported as video_banner, with the component position and scene taken
        // from params.
        EventReporter.reportShow("video_banner", params.mComponentPosition, params.mScene, feed, null);
    }

    private EventListener feedListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof FeedChangedEvent) {
                FeedItem oldFeed = ((FeedChangedEvent) event).getOldItem();
                FeedItem newFeed = ((FeedChangedEvent) event).getNewItem();
                // Change events without an old item are ignored; otherwise only an item whose
                // group id matches the current feed is replaced.
                if (oldFeed == null) {
                    return;
                }

                if (oldFeed.getGroupId() == feed.getGroupId()) { // 更新feed
                    feed = newFeed;
                    if (newFeed == null) {
                        // A null replacement clears the view by binding a null item and a null
                        // source.
                        bannerView.bind(null, params, null);
                    } else {
                        bannerView.bind(feed, params, source);
                    }
                }

            } else if (event instanceof AddItemEvent) {
                FeedItem newFeed = ((AddItemEvent) event).getItem();
                if (newFeed == null) {
                    return;
                }

                // Any non-null added item replaces the current one, whatever its group id.
                feed = newFeed;
                bannerView.bind(feed, params, source);
            }
        }
    };

}
