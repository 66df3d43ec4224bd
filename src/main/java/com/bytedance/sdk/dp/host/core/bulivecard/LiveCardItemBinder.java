package com.bytedance.sdk.dp.host.core.bulivecard;

import android.view.View;

import com.bytedance.sdk.dp.proguard.card.ItemDelegate;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

/**
 * Lets a caller bind a feed item to a live card item view.
 */
public interface LiveCardItemBinder {

    /**
     * 绑定itemView
     *
     * @param itemView     itemView
     * @param itemDelegate item数据委托者
     * @param item         item数据
     */
    void bindItem(View itemView, ItemDelegate itemDelegate, FeedItem item);
}
