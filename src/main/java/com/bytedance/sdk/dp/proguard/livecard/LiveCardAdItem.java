/*
 * Places one ad inside a rounded frame in a live card list and keeps the loaded ad across binds.
 * onBind first reuses the ad held in adModel or offered by adCardCallback.getAd. If there is none,
 * it clears the frame and asks AdManager for one, stores the first returned model through putAd
 * and attaches it only if the same holder is still bound. attachAdView moves the ad view into the
 * frame, and bindAdModel wires a LiveCardAdPlayListener for playback events plus an activity
 * listener whose error path hands the item back to cardListener. onRecycled drops the model and
 * the holder, so the next bind asks the callback again.
 */
package com.bytedance.sdk.dp.proguard.livecard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetLiveCardParams;
import com.bytedance.sdk.dp.host.core.bulivecard.LiveCardItemBinder;
import com.bytedance.sdk.dp.host.core.view.DPCornerFrameLayout;
import com.bytedance.sdk.dp.proguard.monitor2.AdLoadCallbacks;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;
import com.bytedance.sdk.dp.proguard.monitor2.AdRequest;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.card.ItemDelegate;
import com.bytedance.sdk.dp.proguard.card.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.util.AdCardCallback;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.List;
import java.util.Map;

public class LiveCardAdItem extends ItemDelegate<FeedItem> {
    /**
     * Package-private because LiveCardAdPlayListener reads it on each playback event, both to
     * report and to find the host listener.
     */
    AdSlot adConfig;
    private AdModel adModel;
    /**
     * Assigned on every bind and used by attachAdView, so attachAdView must only run after onBind
     * has set it.
     */
    private DPCornerFrameLayout cornerLayout;
    private DPWidgetLiveCardParams cardParams;
    private AdCardCallback<LiveCardAdItem, AdModel> adCardCallback;
    private LiveCardItemBinder cardListener;
    /**
     * Holder of the latest bind, cleared on recycle; the load callback compares against it before
     * attaching.
     */
    private ItemViewHolder boundHolder;

    public LiveCardAdItem(FeedItem data, DPWidgetLiveCardParams cardParams, AdSlot adConfig,
                          AdCardCallback<LiveCardAdItem, AdModel> adCardCallback, LiveCardItemBinder cardListener) {
        super(data);
        LiveCardItemBinder finalCardListener = (LiveCardItemBinder) ZeusTransformUtils.wrapperContextForParams(cardListener,
                LiveCardItemBinder.class, "com.byted.dpsdklivesp");
        this.cardParams = cardParams;
        this.adConfig = adConfig;
        this.adCardCallback = adCardCallback;
        this.cardListener = finalCardListener;
    }

    @Override
    public int getItemType() {
        // The layout resource id doubles as the view type, so every ad item shares one type and
        // one layout.
        return ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_item_live_card_ad, "layout", "ttdp_item_live_card_ad");
    }

    @Override
    public void onBind(ItemViewHolder holder) {
        boundHolder = holder;
        cornerLayout = (DPCornerFrameLayout) ZeusTransformUtils.preCheckCast(holder.getView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_live_card_item_ad_card, "id",
                "ttdp_live_card_item_ad_card")), DPCornerFrameLayout.class, "com.byted.dpsdklivesp");
        cornerLayout.setRadius(ScreenUtils.dp2px(2.0F));
        // The callback is asked only when nothing is cached here, for example after onRecycled has
        // cleared adModel.
        if (adModel == null) {
            adModel = (AdModel) ZeusTransformUtils.preCheckCast(adCardCallback.getAd(this), AdModel.class, "com.byted.dpsdklivesp");
        }
        if (adModel != null) {
            attachAdView(holder);
            // Stored again after a reuse, so the callback is given the model this item now shows.
            adCardCallback.putAd(this, adModel);
        } else {
            // Empties the frame so a reused layout shows no earlier item's ad while the request is
            // pending.
            cornerLayout.removeAllViews();
            AdRequest request = AdRequest.create()
                    .setFeedItem((FeedItem) ZeusTransformUtils.preCheckCast(data, FeedItem.class, "com.byted.dpsdklivesp"));
            AdManager.getInstance().loadAd(adConfig, request, new AdLoadCallbacks.AdLoadCallback() {
                @Override
                public void onAdLoaded(List<AdModel> models) {
                    models = (List<AdModel>) ZeusTransformUtils.wrapperContextForParams(models, List.class, "com.byted.dpsdklivesp");
                    if (models != null && !models.isEmpty()) {
                        // Only the first model is used; a null or empty list leaves the item
                        // without an ad until the next bind.
                        adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams((AdModel) ZeusTransformUtils.preCheckCast(models.get(0), AdModel.class, "com.byted.dpsdklivesp"),
                                AdModel.class, "com.byted.dpsdklivesp");
                        adCardCallback.putAd(LiveCardAdItem.this, adModel);
                        // The holder captured at bind time is used only if it is still bound to
                        // this item; otherwise the ad stays cached for a later bind.
                        if (boundHolder == holder) {
                            attachAdView(holder);
                        }
                    }
                }

                // On failure the frame stays empty and nothing else happens.
                @Override
                public void onAdLoadFailed(int code, String reason) {

                }
            });
        }
    }

    @Override
    public void onRecycled(ItemViewHolder holder) {
        // After this reset the next bind asks adCardCallback again, and a load that finishes late
        // no longer matches boundHolder, so it does not attach.
        super.onRecycled(holder);
        adModel = null;
        boundHolder = null;
    }

    /**
     * Called only when adModel is non-null. The ad view is re-parented only when it is not already
     * in the frame: its old parent loses all of its children, not just the ad view, and the frame
     * is cleared first so that it holds one child.
     */
    private void attachAdView(ItemViewHolder holder) {
        View adView = adModel.getAdView();
        if (adView != null && adView.getParent() != cornerLayout) {
            if (adView.getParent() != null) {
                ViewGroup viewParent = (ViewGroup) ZeusTransformUtils.preCheckCast(adView.getParent(), ViewGroup.class, "com.byted.dpsdklivesp");
                viewParent.removeAllViews();
            }
            cornerLayout.removeAllViews();
            cornerLayout.addView(adView);
        }
        // The model's callbacks are bound again even when the view was already in place, so they
        // use the current holder's context.
        bindAdModel(adModel, holder);
    }

    private void bindAdModel(AdModel model, ItemViewHolder holder) {
        model = (AdModel) ZeusTransformUtils.wrapperContextForParams(model, AdModel.class, "com.byted.dpsdklivesp");
        if (model != null && holder != null) {
            final Map extras = model.getMediaExtra();
            model.setPlayCallback(new LiveCardAdPlayListener(LiveCardAdItem.this, model, extras));

            // The Activity is passed only when the row's context is an Activity; otherwise null is
            // passed.
            model.setActivityListener(ZeusTransformUtils.instanceOf(ZeusTransformUtils.getContext(holder.itemView, "com.byted.dpsdklivesp"), Activity.class) ?
                            (Activity) ZeusTransformUtils.preCheckCast(ZeusTransformUtils.getContext(holder.itemView, "com.byted.dpsdklivesp"), Activity.class,
                                    "com.byted.dpsdklivesp") : null,
                    new AdModel.AdActivityParams() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onClick() {

                        }

                        @Override
                        public void onClose() {

                        }

                        @Override
                        public void onError(int code, String msg) {
                            // On an ad error the item and its FeedItem go back to cardListener
                            // with a null first argument; the show, click and close events are
                            // ignored.
                            if (cardListener != null) {
                                cardListener.bindItem(null,
                                        LiveCardAdItem.this,
                                        (FeedItem) ZeusTransformUtils.preCheckCast(data, FeedItem.class,
                                                "com.byted.dpsdklivesp"));
                            }

                        }
                    });
        }
    }
}
