/*
 * Wraps one feed item and its inner-push params as a DP element. getView builds a PushView lazily,
 * and the getters return the item's fields, or empty and zero values when the item is null.
 * getApiDatas wraps the item as PushNativeData. showInnerPush makes the view appear only if
 * getView has already built it, and destroy releases the AdManager entry keyed by the params' hash
 * code.
 */
package com.bytedance.sdk.dp.proguard.push;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.host.core.base.BaseDPElement;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.report.EventReporter;

import java.util.ArrayList;
import java.util.List;

class InnerPushCard extends BaseDPElement {

    private FeedItem feedItem;
    private DPWidgetInnerPushParams params;
    private String category;

    private PushView pushView;

    public InnerPushCard(FeedItem feedItem, DPWidgetInnerPushParams params, String category) {
        this.feedItem = feedItem;
        this.params = params;
        this.category = category;
    }

    public View getView() {
        // The view is built once and cached, so later calls return the same instance.
        if (pushView == null) {
            pushView = PushView.create(params, feedItem, category);
        }
        return pushView;
    }

    @Override
    public String getTitle() {
        return feedItem == null ? "" : feedItem.getTitle();
    }

    @Override
    public String getUserName() {
        return feedItem == null || feedItem.getAuthor() == null ? "" : feedItem.getAuthor().getName();
    }

    @Override
    public int getCommentCount() {
        return feedItem == null ? 0 : feedItem.getCommentCount();
    }

    @Override
    public long getPublishTime() {
        // The item's publish time is scaled by 1000 in long arithmetic, so 1700000000 becomes
        // 1700000000000.
        return feedItem == null ? 0 : feedItem.getPublishTime() * 1000L;
    }

    @Override
    public List<IDPNativeData> getApiDatas() {
        // The result is an empty list, never null, when there is no item.
        List<IDPNativeData> list = new ArrayList<>();
        if (feedItem != null) {
            list.add(new PushNativeData(feedItem, category, params));
        }
        return list;
    }

    @Override
    public void destroy() {
        if (params != null) {
            AdManager.getInstance().release(params.hashCode());
        }
    }

    @Override
    public void reportShow() {
        super.reportShow();

        EventReporter.reportShow("video_inner_push", params.mComponentPosition, params.mScene, feedItem, null);
    }

    @Override
    public void showInnerPush() {
        super.showInnerPush();

        if (pushView != null) {
            pushView.show();
        }
    }
}
