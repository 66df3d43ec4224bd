/*
 * A feed item that always reports itself as an ad and adds nothing else.
 */
package com.bytedance.sdk.dp.proguard.model;

/**
 * A slot in a content list where an ad is shown.
 */
public class AdPlaceholderItem extends FeedItem {

    @Override
    public boolean isAd() {
        return true;
    }
}
