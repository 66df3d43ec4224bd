/*
 * Feeds the news list through a multi-type adapter whose delegate finder picks a binder for each
 * item from its type and flags. Headers get a header binder. Feed items split into ad and disliked
 * binders, and otherwise by compact style and image mode into image or text binders; cards and
 * banner state each get their own binder. Every binder except the header binder receives the scene
 * name, params, callback and ad slot passed to the constructor. Helper methods replace and remove
 * items and set flags on feed items found by group id.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.content.Context;
import android.view.View;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.adapter3.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.card.DelegateFinder;
import com.bytedance.sdk.dp.proguard.card.ItemDelegate;
import com.bytedance.sdk.dp.proguard.model.NewsCard;
import com.bytedance.sdk.dp.proguard.model.NewsHeader;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

public class NewsAdapter extends MultiTypeAdapter {

    public NewsAdapter(Context context, ItemListener callback, AdSlot adSlot, DPWidgetNewsParams params, String sceneName) {
        super(new DelegateFinder() {
            // Captured once when the finder is created and then handed to every configured binder.
            private final ItemListener cb = (ItemListener) ZeusTransformUtils.wrapperContextForParams((ItemListener) ZeusTransformUtils.wrapperContextForParams(callback, ItemListener.class, "com.byted.dpsdklivesp"), ItemListener.class, "com.byted.dpsdklivesp");

            @Override
            public ItemDelegate<?> getDelegate(Object item) {
                // Header binders return at once, so they never get the scene, params, callback or
                // ad slot.
                if (ZeusTransformUtils.instanceOf(item, NewsHeader.class)) {
                    return new NewsHeaderBinder((NewsHeader) ZeusTransformUtils.preCheckCast(item, NewsHeader.class, "com.byted.dpsdklivesp"));
                }
                BaseBinder delegate = null;
                if (ZeusTransformUtils.instanceOf(item, FeedItem.class)) {
                    FeedItem feedItem = (FeedItem) ZeusTransformUtils.preCheckCast(item, FeedItem.class, "com.byted.dpsdklivesp");
                    // The order of checks matters: an ad item is never treated as disliked or
                    // hidden, and a disliked item gets the disliked binder even when it is not
                    // visible.
                    if (feedItem.isAd()) {
                        delegate = new AdItemBinder(feedItem, params.mRoundCornerStyle);
                    } else {
                        if (feedItem.isDisliked()) {
                            delegate = new DislikedItemBinder(feedItem, params.mRoundCornerStyle);
                        } else {
                            // A feed item that is not visible gets no binder, so the delegate
                            // stays null for it.
                            if (feedItem.isVisible()) {
                                if (feedItem.isCompactStyle()) {
                                    // Compact style maps image mode 1 to single image and 3 to
                                    // three images; anything else, including mode 2, gives a text
                                    // binder.
                                    if (feedItem.getImageMode() == 1) {
                                        delegate = new CompactSingleImageBinder(feedItem, params.mRoundCornerStyle);
                                    } else if (feedItem.getImageMode() == 3) {
                                        delegate = new CompactThreeImageBinder(feedItem, params.mRoundCornerStyle);
                                    } else {
                                        delegate = new TextItemBinder(feedItem, params.mRoundCornerStyle);
                                    }
                                } else {
                                    // Non-compact style adds mode 2 as a large image; for example,
                                    // mode 0 or 4 gives a text binder.
                                    if (feedItem.getImageMode() == 1) {
                                        delegate = new SingleImageBinder(feedItem, params.mRoundCornerStyle);
                                    } else if (feedItem.getImageMode() == 3) {
                                        delegate = new ThreeImageBinder(feedItem, params.mRoundCornerStyle);
                                    } else if (feedItem.getImageMode() == 2) {
                                        delegate = new LargeImageBinder(feedItem, params.mRoundCornerStyle);
                                    } else {
                                        delegate = new TextItemBinder(feedItem, params.mRoundCornerStyle);
                                    }
                                }
                            }
                        }
                    }
                } else if (ZeusTransformUtils.instanceOf(item, NewsCard.class)) {
                    delegate = new NewsCardBinder((NewsCard) ZeusTransformUtils.preCheckCast(item, NewsCard.class, "com.byted.dpsdklivesp"), params.mRoundCornerStyle);
                } else if (ZeusTransformUtils.instanceOf(item, BannerState.class)) {
                    delegate = new BannerBinder((BannerState) ZeusTransformUtils.preCheckCast(item, BannerState.class, "com.byted.dpsdklivesp"));
                }
                // The four values are set after construction, so binder constructors cannot rely
                // on them.
                if (ZeusTransformUtils.instanceOf(delegate, BaseBinder.class)) {
                    delegate.setScene(sceneName);
                    delegate.setParams(params);
                    delegate.setCallback(cb);
                    delegate.setAdSlot(adSlot);
                }
                return delegate;
            }
        });
    }

    /**
     * Hears the dislike control of a news card; anchor is the control, or null to remove at once.
     */
    public interface ItemListener {

        void onDislike(View anchor, Object item);
    }

    /**
     * Puts item at position in place of the one there.
     */
    public void updateItem(Object item, int position) {
        // Nothing changes when either the new item or the current item at that position is null.
        // Otherwise the old entry is removed by value and the new one is inserted at the same
        // index.
        Object old = getItem(position);
        if (old == null || item == null) {
            return;
        }
        removeItem(old);
        insertItem(position, item);
    }

    /**
     * Removes the given item, or, when it is null, whatever item sits at that position.
     */
    public void removeItemAt(Object item, int position) {
        removeItem(item != null ? item : getItem(position));
    }

    /**
     * Sets the flag on the first feed item with this group id. Ids of 0 or below are ignored, and
     * this method triggers no list refresh.
     */
    public void setDisliked(long id, boolean flag) {
        if (id > 0 && getItems() != null) {
            FeedItem findItem = findFeedItem(id);
            if (findItem != null) {
                findItem.setDisliked(flag);
            }
        }
    }

    /**
     * Same lookup rules as setDisliked, applied to the visibility flag that getDelegate checks.
     */
    public void setVisible(long id, boolean flag) {
        if (id > 0 && getItems() != null) {
            FeedItem findItem = findFeedItem(id);
            if (findItem != null) {
                findItem.setVisible(flag);
            }
        }
    }

    /**
     * Scans the list in order comparing group ids and skips non-feed items. The first match wins,
     * and no match gives null.
     */
    private FeedItem findFeedItem(long id) {
        if (getItems() != null) {
            for (Object item : getItems()) {
                if (ZeusTransformUtils.instanceOf(item, FeedItem.class)) {
                    FeedItem feedItem = (FeedItem) ZeusTransformUtils.preCheckCast(item, FeedItem.class, "com.byted.dpsdklivesp");
                    if (feedItem.getGroupId() == id) {
                        return feedItem;
                    }
                }
            }
        }
        return null;
    }
}
