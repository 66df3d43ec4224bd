/*
 * Binds the ad cell of the news list. On each bind it places the ad's view in the cell's frame and
 * hooks the ad's activity callbacks, so a chosen dislike reason reaches the list's dislike
 * listener. The ad comes from AdManager with the slot NewsAdapter handed in, and only while none
 * is held. When no ad is returned, the frame is left empty.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.card.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.monitor2.AdLayoutHelper;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;

/**
 * The list ad cell: takes one ready ad of the list slot on its first bind, keeps it for later
 * binds, and removes the cell when a dislike reason is chosen on the ad.
 */
class AdItemBinder extends BaseBinder<FeedItem> {

    /**
     * Kept across binds so a recycled cell shows the same ad; it stays null until AdManager
     * returns one, so every bind before that asks again.
     */
    private AdModel adModel;

    AdItemBinder(FeedItem item, boolean roundCorner) {
        super(item);
    }

    @Override
    public int getItemType() {
        return ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_news_item_ad, "layout", "ttdp_news_item_ad");
    }

    @Override
    public void onBind(ItemViewHolder viewHolder) {
        FrameLayout frame = (FrameLayout) ZeusTransformUtils.preCheckCast(viewHolder.getView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_item_ad_frame, "id", "ttdp_news_item_ad_frame")), FrameLayout.class, "com.byted.dpsdklivesp");
        if (adModel == null) {
            adModel = AdManager.getInstance().obtainAd(adSlot);
        }
        // With no ad yet, the frame is emptied so the cell shows no view left over from an earlier
        // bind.
        if (adModel == null) {
            frame.removeAllViews();
            return;
        }
        View adView = adModel.getAdView();
        // The view is moved only when it is not already in this frame. A view can have one parent,
        // so it is first detached from any other group, such as the frame of another recycled
        // cell, before it is added here.
        if (adView != null && adView.getParent() != frame) {
            if (adView.getParent() != null) {
                ((ViewGroup) ZeusTransformUtils.preCheckCast(adView.getParent(), ViewGroup.class, "com.byted.dpsdklivesp")).removeView(adView);
            }
            frame.removeAllViews();
            frame.addView(adView);
            AdLayoutHelper.fixLayout(frame);
        }
        // The ad gets the host Activity when the cell's context is one; otherwise it gets null.
        Context context = ZeusTransformUtils.getContext(viewHolder.itemView, "com.byted.dpsdklivesp");
        adModel.setActivityListener(ZeusTransformUtils.instanceOf(context, Activity.class)
                ? (Activity) ZeusTransformUtils.preCheckCast(context, Activity.class, "com.byted.dpsdklivesp") : null,
                new AdModel.AdActivityParams() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value) {
                        // A chosen reason takes the ad out of the list at once.
                        if (dislikeListener != null) {
                            // The listener is passed a null view and this binder's item.
                            dislikeListener.onDislike(null, item);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onRefuse() {
                    }
                });
    }
}
